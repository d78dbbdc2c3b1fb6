/*
 * Always runs on the main looper, whatever thread creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程中设置加载好的图片；ImageView 已被复用到别的路径时不设置
 */
public final class ImageHandler extends Handler {
    public ImageHandler(ImageLoader loader) {
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        ImageLoader.LoadRequest request = (ImageLoader.LoadRequest) msg.obj;
        // The tag must be set to the path before loading starts; a view whose tag is null or a
        // different path is left as it is.
        if (request.path.equals(request.imageView.getTag())) {
            request.imageView.setImageBitmap(request.bitmap);
        }
    }
}
