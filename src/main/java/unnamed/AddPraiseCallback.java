/*
 * Handles the result of liking a lesson on the play screen. Success leaves the screen as it is.
 * Both failure forms end in the two-argument onFail, which clears the praised flag, shows the
 * decremented count, resets the icon and toasts the message.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.activity.WeCardPlayActivity;

/**
 * 微课点赞的结果: 失败时撤回已显示的赞
 */
public final class AddPraiseCallback implements ActionView {
    private WeCardPlayActivity activity;

    public AddPraiseCallback(WeCardPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFail(String errorMsg) {
        // Drops its own message and shows a fixed try-again string instead, with an empty error
        // code.
        onFail("", activity.getString(R.string.net_abnormal_pls_try_again));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        WeCardPlayActivity.setPraised(activity, false);
        // The count text is built from the value the activity returns after decrementing, so the
        // display matches the activity's count.
        BaseActivity.setValueForNuLL(WeCardPlayActivity.getPraiseCountView(activity),
                "" + WeCardPlayActivity.decrementPraiseCount(activity));
        WeCardPlayActivity.getPraiseIcon(activity).setImageResource(R.drawable.icon_item_praise);
        ToastUtils.showTextToast(activity, errorMsg);
    }
}
