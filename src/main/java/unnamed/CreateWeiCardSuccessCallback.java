/*
 * Reacts to the result of creating a card. On success it shows a toast, posts a weicardrefresh
 * UpdateEvent on the default EventBus and closes the screen; failures only show a toast.
 */
package unnamed;

import android.widget.Toast;

import com.lormeno.R;
import com.lormeno.user.activity.CreateWeiCardActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建微名片的回调接口
 */
public final class CreateWeiCardSuccessCallback implements ActionView{

    private CreateWeiCardActivity activity;

    public CreateWeiCardSuccessCallback(CreateWeiCardActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(activity, activity.getResources().getString(R.string.submit_success), Toast.LENGTH_SHORT).show();
        UpdateEvent event = new UpdateEvent("weicardrefresh");
        // Subscribers to the default bus receive the weicardrefresh event and can reload their
        // card data, even though this screen finishes right after.
        EventBus.getDefault().post(event);
        activity.finish();
    }

    @Override
    public final void onSuccess(String message) {
        ToastUtils.showTextToast(activity, activity.getString(R.string.net_abnormal_pls_try_again));
    }

    @Override
    public final void onFail(String errorCode, String errorMessage) {
        ToastUtils.showTextToast(activity, errorMessage);
    }
}
