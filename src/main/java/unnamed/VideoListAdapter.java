/*
 * Lists videos in a RecyclerView with numbered titles and a marker for the one playing. It shows
 * at most three rows while collapsed and every row when collapsed is false. A row click goes
 * through VideoClickListener, which passes the position to itemClickListener. Changes to collapsed
 * or videos need a notify call on the adapter before they show.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;

import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter {
    public IndexListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    public List<VideoDetailBean.Video> videos = null;
    /**
     * True caps the row count at three; false shows the whole list.
     */
    public boolean collapsed = true;

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleView;
        ImageView playingIcon;

        public VideoViewHolder(View view) {
            super(view);
            itemView = view;
            titleView = (TextView) view.findViewById(R.id.multi_listen_title);
            playingIcon = (ImageView) view.findViewById(R.id.multi_listen_icon);
        }
    }

    public VideoListAdapter(Context act) {
        context = act;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (videos == null) return 0;
        else if (!collapsed) return videos.size();
        else {
            // For example, five videos give 3 rows when collapsed and 5 when expanded, while two
            // videos give 2 either way.
            if (videos.size() > 3) return 3;
            else return videos.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder vHolder = (VideoViewHolder) holder;
        VideoDetailBean.Video video = videos.get(position);

        if (video.getName() != null) {
            // The format string gets the row number counted from 1 and the name, so position 0 is
            // shown as 1.
            String title = String.format(
                    context.getString(R.string.multi_listen_title),
                    position + 1, video.getName()
            );
            if (TextUtils.isEmpty(title)) {
                vHolder.titleView.setText("- -");
            } else {
                vHolder.titleView.setText(title.trim());
            }
        }

        // Every bind sets both the icon visibility and the text color, so a recycled row never
        // keeps another video's playing look.
        if (video.isPlaying()) {
            vHolder.playingIcon.setVisibility(View.VISIBLE);
            vHolder.titleView.setTextColor(0xfff15857);
        } else {
            vHolder.playingIcon.setVisibility(View.GONE);
            vHolder.titleView.setTextColor(0xff333333);
        }

        vHolder.itemView.setOnClickListener(
                new VideoClickListener(this, video, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view to it.
        View view = inflater.inflate(R.layout.list_item_listen_multi, parent, false);
        return new VideoViewHolder(view);
    }
}
