/*
 * Shows a RecyclerView grid of chosen image thumbnails from a list of ImageAudioBean. Each bind
 * puts a new ImageItemClickListener on the check icon, and that listener reports the item's image
 * path through the DoneListener given at construction. setImages swaps in the whole list and
 * redraws every row.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;

import java.util.List;

public final class ImageGridAdapter extends RecyclerView.Adapter {

    List<ImageAudioBean> images;
    private Activity activity;
    DoneListener callback;

    public final void setImages(List<ImageAudioBean> _images) {
        this.images = _images;
        this.notifyDataSetChanged();
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;

        public ImageViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(
                    R.id.img_homework_tag_grid_item_thumbnail);
            checkIcon = (ImageView) view.findViewById(R.id.homework_check_icon);
        }
    }

    public ImageGridAdapter(Activity act, DoneListener listener) {
        activity = act;
        this.callback = listener;
    }

    @Override
    public final int getItemCount() {
        // A null list and an empty list both give zero items.
        return (images == null || images.size() == 0) ? 0 : images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder vHolder = (ImageViewHolder) holder;
        com.bokecc.sdk.mobile.drm.a.loadLocalImg(
                activity,
                images.get(position).getImagePath(),
                vHolder.thumbnail
        );

        // Only the check icon takes clicks. The position is fixed when the row is bound and is
        // renewed by the full redraw that setImages triggers.
        vHolder.checkIcon.setOnClickListener(
                new ImageItemClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so inflate does not apply the layout params of the item's root
        // element.
        @SuppressLint("InflateParams")
        View view = View.inflate(parent.getContext(), R.layout.homework_tag_grid_item, null);
        return new ImageViewHolder(view);
    }
}
