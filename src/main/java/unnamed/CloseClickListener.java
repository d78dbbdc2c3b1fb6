/*
 * Click listener that closes the given TeacherInfoActivity by calling finish, whichever view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import com.lormeno.activity.TeacherInfoActivity;

public final class CloseClickListener implements View.OnClickListener {
    private TeacherInfoActivity activity;

    public CloseClickListener(TeacherInfoActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
    
}
