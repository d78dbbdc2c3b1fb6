/*
 * Handles the result of deleting a card on the card list screen. Success removes the selected row
 * from the list adapter, and both failure outcomes show the delete_failure toast.
 */
package unnamed;

import com.lormeno.R;
import com.lormeno.user.activity.WeiCardActivity;

public final class WeiCardDeleteCallback implements ActionView {
    private WeiCardActivity activity;

    public WeiCardDeleteCallback(WeiCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // A negative selected position means no row is chosen, so nothing is removed; otherwise
        // the index must be below the item count or remove throws.
        if (WeiCardActivity.getSelectedPosition(activity) >= 0) {
            WecardListAdapter adapter = WeiCardActivity.getAdapter(activity);
            int k = WeiCardActivity.getSelectedPosition(activity);
            adapter.items.remove(k);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSuccess(String msg) {
        ToastUtils.showTextToast(activity, activity.getString(R.string.delete_failure));
    }

    @Override
    public final void onFail(String errCode, String errMsg) {
        ToastUtils.showTextToast(activity, activity.getString(R.string.delete_failure));
    }
}
