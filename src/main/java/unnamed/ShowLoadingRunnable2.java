package unnamed;

import android.app.Activity;

import com.lormeno.activity.BaseActivity;
import com.lormeno.fragment.BaseFragment;

public final class ShowLoadingRunnable2 implements Runnable {

    private Activity activity;
    private String text;

    public ShowLoadingRunnable2(BaseFragment fragment, Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        ((BaseActivity)activity).showLoadingDialog(text);
    }
}
