/*
 * Turns share-result messages into toasts on the invite page: the what code 4, 5 or 6 picks the
 * canceled, failed or completed text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lormeno.R;
import com.lormeno.business.activity.InviteMemberActivity;

/**
 * 微信邀请的分享结果提示：4 取消，5 失败，6 成功
 */
public final class InviteMemberHandler extends Handler {
    private InviteMemberActivity activity;

    public InviteMemberHandler(InviteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other what value is ignored and shows no toast.
        switch (msg.what) {
            case 4:
                ToastUtils.showTextToast(activity, activity.getString(R.string.share_canceled));
                break;
            case 5:
                ToastUtils.showTextToast(activity, activity.getString(R.string.share_failed));
                break;
            case 6:
                ToastUtils.showTextToast(activity, activity.getString(R.string.share_completed));
                break;
        }
    }
}
