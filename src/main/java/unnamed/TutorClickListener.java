/*
 * Opens TeacherInfoActivity for one tutor, started from the adapter's activity with the Tutor
 * object as the "teacher" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lormeno.activity.TeacherInfoActivity;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;

final class TutorClickListener implements View.OnClickListener {
  private TutorAdapter adapter;
  private VideoDetailBean.Tutor tutor;

  TutorClickListener(TutorAdapter adapter, VideoDetailBean.Tutor t) {
    this.adapter = adapter;
    this.tutor = t;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(adapter.activity, TeacherInfoActivity.class);
    // This putExtra call compiles only if Tutor is Serializable or Parcelable.
    intent.putExtra("teacher", this.tutor);
    adapter.activity.startActivity(intent);
  }
}
