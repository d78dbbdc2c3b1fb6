/*
 * Backs an AdapterView list of answer rows showing nickname, text, like count, like state and a
 * top label, and hooks each row's like area to a CommentLikeClickListener. getView puts a
 * CommentTag holding the row's view holder and record on that area, so the listener and its
 * request callbacks update the same row. The static applyHelpUp and cancelHelpUp keep the shown
 * count, the icon selection and the record fields in step; they make the change on click and undo
 * it when a request fails. A null items list gives zero rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeno.R;
import com.lormeno.bean.CommentAnswerListBean;

import java.util.List;

public final class CommentAnswerAdapter extends BaseAdapter {

    Context context;

    /**
     * Both request callbacks call this with true once a like or unlike succeeds, so it must be set
     * before such a request completes.
     */
    public OnHelpUpChangedListener helpUpListener;

    public List<CommentAnswerListBean.AnswerRecord> items;

    /**
     * Reassigned to the current row's holder on every getView call; anything done later for a row
     * goes through CommentTag instead.
     */
    private CommentViewHolder holder = null;

    static final class CommentViewHolder {
        TextView contentView;
        TextView nicknameView;

        TextView upCountView;
        ImageView likeIcon;

        LinearLayout clickArea;

        TextView topLabel;
    }

    /**
     * Set as the tag of a row's click area so the listener gets both the record and the views of
     * that row.
     */
    static final class CommentTag {
        public CommentAnswerListBean.AnswerRecord record;
        public CommentViewHolder holder;
    }

    public interface OnHelpUpChangedListener {
        void onHelpUpChanged(boolean result);
    }

    public CommentAnswerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Lowers the count by one and marks the row unliked in both views and record; count 5 gives
     * text and up_count "4".
     */
    static void cancelHelpUp(CommentViewHolder holder, int count, CommentAnswerListBean.AnswerRecord record){
        holder.likeIcon.setSelected(false);
        holder.upCountView.setText((count - 1) + "");
        record.setUp_count((count - 1) + "");
        record.setIs_helpup(false);
    }

    static void applyHelpUp(CommentViewHolder holder, int count, CommentAnswerListBean.AnswerRecord record){
        holder.likeIcon.setSelected(true);
        holder.upCountView.setText((count + 1) + "");
        record.setUp_count((count + 1) +  "");
        record.setIs_helpup(true);
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_answer_item, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.comment);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.name);
            holder.upCountView = (TextView) convertView.findViewById(
                    R.id.favour_text);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.favour_icon);
            convertView.findViewById(R.id.favour_line);
            holder.clickArea = (LinearLayout) convertView.findViewById(R.id.ll_favour);
            holder.topLabel = (TextView) convertView.findViewById(R.id.comment_seal);
            // Caching the holder on the row view lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        CommentAnswerListBean.AnswerRecord item = items.get(position);
        holder.nicknameView.setText(item.getNickname());
        holder.contentView.setText(item.getContent());
        holder.upCountView.setText(item.getUp_count());
        //点赞
        if (item.is_helpup()) {
            holder.likeIcon.setSelected(true);
        } else {
            holder.likeIcon.setSelected(false);
        }

        CommentTag tag = new CommentTag();
        tag.holder = holder;
        tag.record = item;
        // A fresh tag and listener on each bind keep the click area tied to the record now shown,
        // even after recycling.
        holder.clickArea.setTag(tag);
        holder.clickArea.setOnClickListener(new CommentLikeClickListener(this));

        // INVISIBLE keeps the label's space in the layout for rows that are not on top.
        if (item.is_top()) {
            holder.topLabel.setVisibility(View.VISIBLE);
        } else {
            holder.topLabel.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
