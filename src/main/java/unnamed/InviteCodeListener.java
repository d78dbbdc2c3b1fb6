/*
 * Receives the result of the invitation-code request for the invite page. When data is present, it
 * stores the code in the activity and shows the code with its expiry time; the other outcomes show
 * a toast.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.business.activity.InviteMemberActivity;
import com.lormeno.user.bean.InvitationCodeBean;

/**
 * 获取邀请码后显示邀请码和有效期
 */
public final class InviteCodeListener implements InvitationCodeCallback {
    private InviteMemberActivity activity;

    public InviteCodeListener(InviteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(InvitationCodeBean response) {
        InvitationCodeBean.Data data = response.getData();
        // The data and its list must both be present; if either is null, the page keeps its
        // previous text and no toast appears.
        if (data != null && data.getList() != null) {
            // The text shown is whatever setInviteCode returns, not the raw code from the
            // response.
            String code = InviteMemberActivity.setInviteCode(activity, data.getList().getCode());
            InviteMemberActivity.getCodeText(activity).setText(code);
            InviteMemberActivity.getExpiryText(activity).setText(
                    activity.getString(R.string.invite_expiry, data.getList().getExpired_time()));
        }
    }

    @Override
    public final void onSuccess(String msg) {
        // The msg argument is not shown; a fixed retry message is toasted instead.
        ToastUtils.showTextToast(activity, activity.getString(R.string.net_abnormal_pls_try_again));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        ToastUtils.showTextToast(activity, errorMsg);
    }
}
