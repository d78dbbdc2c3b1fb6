/*
 * Runs on an ImageLoader pool thread. It picks a target size and reads only the image bounds, then
 * doubles the sample size while the image halved once more would still reach the target in both
 * dimensions. Finally it decodes the image, stores it in loader.cache and posts a LoadRequest to
 * uiHandler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.ImageView;

/**
 * 后台解码一张本地图片（按 ImageView 大小采样），放入缓存后通知 uiHandler
 */
public final class ImageLoadTask implements Runnable {
    private ImageLoader loader;
    private ImageView imageView;
    private String path;

    public ImageLoadTask(ImageLoader loader, ImageView imageView, String path) {
        this.loader = loader;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public final void run() {
        // A view not yet measured (width 0) falls back to a third of the screen width, and its
        // height falls back to that width.
        int reqWidth = imageView.getWidth() > 0 ? imageView.getWidth()
                : imageView.getResources().getDisplayMetrics().widthPixels / 3;
        int reqHeight = imageView.getHeight() > 0 ? imageView.getHeight() : reqWidth;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 image with a 500x500 target gives 2000x1500 and then 1000x750. At
        // 500x375 the height is below 500, so sampleSize stops at 4 and the bitmap is 1000x750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode returns silently, so the view keeps whatever it showed before.
        if (bitmap == null) {
            return;
        }
        loader.cache.put(path, bitmap);
        // The byte argument carries nothing; LoadRequest is an inner class, so it is created
        // through the loader instance.
        ImageLoader.LoadRequest request = loader.new LoadRequest((byte) 0);
        request.bitmap = bitmap;
        request.imageView = imageView;
        request.path = path;
        Message message = Message.obtain();
        message.obj = request;
        loader.uiHandler.sendMessage(message);
    }
}
