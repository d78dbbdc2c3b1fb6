/*
 * Feeds tutor entries to a list widget through BaseAdapter. getView inflates item_video_tutor only
 * when no recycled row is given, and caches its three views in a TutorViewHolder stored as the
 * row's tag. It then fills avatar, name and title from the tutor at that position. Each filled row
 * gets a TutorClickListener that opens that tutor's details. The tutors field is public and set by
 * callers.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lormeno.R;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;

import java.util.List;

public final class TutorAdapter extends BaseAdapter {
  /**
   * Null until a caller assigns it; getCount then reports 0 rows.
   */
  public List<VideoDetailBean.Tutor> tutors = null;
  Activity activity;

  public TutorAdapter(Activity activity) {
    this.activity = activity;
  }

  /**
   * Null or empty text clears the view, so a recycled row does not keep an old value. Other text
   * is shown trimmed, e.g. " Dr " becomes "Dr".
   */
  private static void setTextOrEmpty(TextView textView, String text) {
    if (TextUtils.isEmpty(text)) {
      textView.setText("");
    } else {
      textView.setText(text.trim());
    }
  }

  @Override
  public final int getCount() {
    return tutors != null && tutors.size() > 0 ? tutors.size() : 0;
  }

  @Override
  public final Object getItem(int position) {
    // Throws if tutors is null or the position is out of range.
    return tutors.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // The position doubles as the id, so ids change whenever the list order changes.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    final VideoDetailBean.Tutor t = tutors.get(position);
    // A null entry leaves convertView untouched and returns it exactly as it was passed in.
    if (t != null) {
      TutorViewHolder holder;

      if (convertView == null) {
        holder = new TutorViewHolder();
        // Inflated with a null parent, so the item layout's root layout parameters are ignored.
        convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_video_tutor, null);
        holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.img_avatar);
        holder.nameView = (TextView) convertView.findViewById(R.id.textView_name);
        holder.titleView = (TextView) convertView.findViewById(R.id.textView_title);
        // The tag keeps the holder, so recycled rows skip the findViewById lookups.
        convertView.setTag(holder);
      } else {
        holder = (TutorViewHolder) convertView.getTag();
      }

      // 头像。
      holder.avatarView.setImageURI(t.getAvatar());
      // 姓名。
      setTextOrEmpty(holder.nameView, t.getName());
      // 职称。
      setTextOrEmpty(holder.titleView, t.getTitle());

      // A fresh listener is attached every time, so a recycled row opens the tutor it now shows.
      convertView.setOnClickListener(new TutorClickListener(this, t));
    }

    return convertView;
  }

  /*
   * ViewHolder
   */
  final class TutorViewHolder {
    SimpleDraweeView avatarView;
    TextView nameView;
    TextView titleView;
  }
}
