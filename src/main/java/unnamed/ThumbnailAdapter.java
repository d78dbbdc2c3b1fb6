/*
 * Shows one thumbnail per image and audio item plus a trailing add button. The item whose image
 * path equals selectedPath gets a red background, and items with zero voice length show the
 * unrecorded overlay. setData and setSelected each redraw the whole list. Taps go to itemListener:
 * image to onItemPlay, delete to onItemClick, add to onClose.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.utils.GlideLoader;

import java.util.ArrayList;

/**
 * 录音页底部的缩略图列表：选中的图片加框，未录音的图片加遮罩，末尾是"添加图片"按钮
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    private Activity activity;
    public AudioItemListener itemListener;
    /** 没有图片时显示的项数（1：只显示"添加图片"按钮） */
    public int mode;
    private ArrayList<ImageAudioBean> photos = new ArrayList<>();
    private String selectedPath;

    public ThumbnailAdapter(Activity activity) {
        this.activity = activity;
    }

    public final void setData(ArrayList<ImageAudioBean> list) {
        photos.clear();
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // are not seen until setData is called again.
        photos.addAll(list);
        notifyDataSetChanged();
    }

    public final void setSelected(String imagePath) {
        selectedPath = imagePath;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // For example, 3 photos give 4 rows with the add button last; an empty list shows mode
        // rows instead.
        return photos.isEmpty() ? mode : photos.size() + 1;
    }

    @Override
    public final ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailHolder(LayoutInflater.from(activity).inflate(R.layout.thumbnail_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(ThumbnailHolder holder, final int position) {
        // The row at index photos.size() is the add button; with an empty list and mode 1,
        // position 0 lands here.
        if (position == photos.size()) {
            holder.imageView.setVisibility(View.GONE);
            holder.unrecordedView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.color.color_general_transparent);
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onClose();
                }
            });
            return;
        }
        final ImageAudioBean bean = photos.get(position);
        GlideLoader.loadLocalImg(activity, bean.getImagePath(), holder.imageView);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.addButton.setVisibility(View.GONE);
        // Visibility and background are set in both branches because holders are reused between
        // photo rows and the add row; otherwise stale state would show.
        holder.unrecordedView.setVisibility(bean.getVoiceLength() == 0 ? View.VISIBLE : View.GONE);
        // equals is called on the image path, so each bean needs a non-null image path.
        holder.itemView.setBackgroundResource(bean.getImagePath().equals(selectedPath)
                ? R.color.red_text : R.color.color_general_transparent);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; setData and setSelected rebind every row,
                // which keeps it current.
                itemListener.onItemPlay(bean, position);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemClick(bean, position);
            }
        });
    }

    /**
     * Caches the four child views of thumbnail_item so that binding does not look them up again.
     */
    static final class ThumbnailHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View unrecordedView;
        View deleteButton;
        View addButton;

        ThumbnailHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.thumbnail_image);
            unrecordedView = itemView.findViewById(R.id.thumbnail_unrecorded);
            deleteButton = itemView.findViewById(R.id.thumbnail_delete);
            addButton = itemView.findViewById(R.id.thumbnail_add);
        }
    }
}
