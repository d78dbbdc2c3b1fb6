/*
 * Undoes an optimistic un-praise on the micro-lesson player when the request fails: it marks the
 * item praised again, raises the count shown, turns the icon red and shows the error. Success
 * needs no action.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.activity.WeCardPlayActivity;

/**
 * 微课取消赞的结果: 失败时恢复已取消的赞
 */
public final class DeletePraiseCallback implements ActionView {
    private WeCardPlayActivity activity;

    public DeletePraiseCallback(WeCardPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFail(String errorMsg) {
        // The one-argument failure ignores errorMsg and goes through the two-argument version with
        // an empty code and the generic retry text.
        onFail("", activity.getString(R.string.net_abnormal_pls_try_again));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        WeCardPlayActivity.setPraised(activity, true);
        BaseActivity.setValueForNuLL(WeCardPlayActivity.getPraiseCountView(activity),
                "" + WeCardPlayActivity.incrementPraiseCount(activity));
        WeCardPlayActivity.getPraiseIcon(activity).setImageResource(R.drawable.icon_item_paraise_red);
        ToastUtils.showTextToast(activity, errorMsg);
    }
}
