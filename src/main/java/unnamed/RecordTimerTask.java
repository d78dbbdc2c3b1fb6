/*
 * One tick of the recording timer. Each run adds 100 to RecordActivity's static progress, updates
 * the complete button, the time colour and the time text, and reposts the activity's update task
 * after 100 ms. Once progress passes 180000 it finishes recording instead.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.course_maker.activity.RecordActivity;

public final class RecordTimerTask implements Runnable {

    private RecordActivity activity;

    public RecordTimerTask(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RecordActivity.setCurrentProgress(RecordActivity.getCurrentProgress() + 100);
        // The complete button stays disabled and gray up to 3000. Starting from 0, the 31st tick
        // (3100) enables it.
        if (RecordActivity.getCurrentProgress() <= 3000) {
            RecordActivity.getCompleteButton(activity).setEnabled(false);
            RecordActivity.getCompleteButton(activity).setImageResource(R.drawable.selector_record_commit_press_gray);
        } else {
            RecordActivity.getCompleteButton(activity).setEnabled(true);
            RecordActivity.getCompleteButton(activity).setImageResource(R.drawable.selector_record_commit);
        }
        // From 170000 onward the time text turns red, ahead of the 180000 limit.
        if (RecordActivity.getCurrentProgress() >= 170000) {
            RecordActivity.getTimeText(activity).setTextColor(this.activity.getResources().getColor(R.color.red_text));
        } else {
            RecordActivity.getTimeText(activity).setTextColor(this.activity.getResources().getColor(R.color.gray_text));
        }
        // Past 180000 the update task is not reposted, so ticking stops; from 0 this is the 1801st
        // tick, at 180100.
        if (RecordActivity.getCurrentProgress() > 180000) {
            activity.finishRecording();
        } else {
            RecordActivity.getTimeText(activity).setText(com.bokecc.sdk.mobile.drm.a.convertMilliSecondToMinute2(RecordActivity.getCurrentProgress()));
            RecordActivity.getSeekBar(activity).setProgress(RecordActivity.getCurrentProgress());
            RecordActivity.getHandler(activity).postDelayed(RecordActivity.getUpdateTask(activity), 100);
        }
        // The voice length is written on every tick, including the final one.
        RecordActivity.getCurrentBean(activity).setVoiceLength(RecordActivity.getCurrentProgress());
    }
}
