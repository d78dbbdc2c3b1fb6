/*
 * Item holder for adapter rows. It inflates the layout without attaching it, tags the root with
 * itself, and caches child views by id so that findViewById runs once per id. The setters chain by
 * returning this. setImageUrl sends a cached bitmap through the image loader's UI handler and
 * queues a load task otherwise.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {

    private final SparseArray<View> viewCache = new SparseArray();

    public View itemView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag lets an adapter get this holder back from a recycled view.
        this.itemView.setTag(this);
    }

    public final <T extends View> T getView(int id) {
        View cacheView = (View)viewCache.get(id);
        // A null result from findViewById is cached too, so the lookup runs again on the next call
        // for that id.
        if (cacheView == null) {
            cacheView = itemView.findViewById(id);
            viewCache.put(id, cacheView);
        }
        return (T) cacheView;
    }

    public final ViewHolder setImageResource2(int viewId, int imageResId) {
        ImageView view = (ImageView)getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public final ViewHolder setText2(int viewId, String text) {
        TextView view = (TextView)getView(viewId);
        view.setText(text);
        return this;
    }

    public final ViewHolder setImageUrl(int viewId, String url) {
        ImageLoader mImageLoader = ImageLoader.getInstance(3, ImageLoader.LoadPriority.LIFO);
        ImageView imageView = (ImageView)getView(viewId);
        imageView.setTag(url);
        // The shared loader gets its UI handler here on first use.
        if (mImageLoader.uiHandler == null) {
            mImageLoader.uiHandler = new ImageHandler(mImageLoader);
        }
        Bitmap bitmap = mImageLoader.getBitmapFromCache(url);
        if (bitmap != null) {
            // cached bitmap: hand it to the UI handler directly
            ImageLoader.LoadRequest request = mImageLoader.new LoadRequest((byte) 0);
            request.bitmap = bitmap;
            request.imageView = imageView;
            request.path = url;
            Message message = Message.obtain();
            message.obj = request;
            mImageLoader.uiHandler.sendMessage(message);
        } else {
            // On a cache miss, an ImageLoadTask for this view and URL is queued on the loader.
            mImageLoader.addTask(new ImageLoadTask(mImageLoader, imageView, url));
        }
        return this;
    }
}
