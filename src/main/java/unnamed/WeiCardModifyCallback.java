/*
 * Reacts to saving a card edit. Success shows modify_success, posts an UpdateEvent tagged
 * "weicardrefresh" on the default EventBus so subscribers can reload the card list, then closes
 * the activity. A failure toasts the server message.
 */
package unnamed;

import android.widget.Toast;

import com.lormeno.R;
import com.lormeno.user.activity.WeiCardModifyActivity;

import org.greenrobot.eventbus.EventBus;

public final class WeiCardModifyCallback implements ActionView {
    private WeiCardModifyActivity activity;

    public WeiCardModifyCallback(WeiCardModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(activity, activity.getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
        //刷新微名片列表
        UpdateEvent event = new UpdateEvent("weicardrefresh");
        EventBus.getDefault().post(event);
        activity.finish();
    }

    @Override
    public final void onSuccess(String msg) {

    }

    @Override
    public final void onFail(String errCode, String errMsg) {
        // errMsg is shown as given, and the activity stays open.
        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
    }

}
