/*
 * Reports recorder events in RecordActivity: onDone shows a long toast with the upload tip and
 * then stops the recorder, while onMessage shows the given text as a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.lormeno.R;
import com.lormeno.course_maker.activity.RecordActivity;

public final class RecordFinishCallback implements DoneListener {
    
    private RecordActivity activity;
    
    public RecordFinishCallback(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        Toast.makeText(this.activity, this.activity.getString(R.string.record_upload_tip), Toast.LENGTH_LONG).show();
        RecordActivity.getRecorder(this.activity).stop();
    }

    @Override
    public final void onMessage(String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
    }
}
