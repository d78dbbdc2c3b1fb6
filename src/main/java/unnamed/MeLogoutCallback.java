/*
 * Handles a logout result on the fragment held by MeLogoutRunnable, hiding its loading state on
 * every path. Success calls ApiCalls.logout, posts a "loginout" UpdateEvent and opens
 * WelcomeLoginActivity. Both failure forms show a toast.
 */
package unnamed;

import android.content.Intent;

import com.lormeno.R;
import com.lormeno.activity.WelcomeLoginActivity;

import org.greenrobot.eventbus.EventBus;

final class MeLogoutCallback implements ActionView {
    private MeLogoutRunnable runnable;

    MeLogoutCallback(MeLogoutRunnable meLogoutRunnable) {
        this.runnable = meLogoutRunnable;
    }

    @Override
    public final void onSuccess() {
        this.runnable.fragment.hideLoading();
        ApiCalls.logout();
        UpdateEvent updateEvent = new UpdateEvent("loginout");
        EventBus.getDefault().post(updateEvent);
        // The event is posted before this check, so subscribers hear of the logout even when the
        // fragment is detached and no screen change happens.
        if (this.runnable.fragment.getActivity() != null) {
            Intent intent = new Intent(this.runnable.fragment.getActivity(), WelcomeLoginActivity.class);
            this.runnable.fragment.startActivity(intent);
            this.runnable.fragment.getActivity().finish();
            // Zero animation resources make the switch to the login screen happen with no
            // transition.
            this.runnable.fragment.getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onSuccess(String msg) {
        this.runnable.fragment.hideLoading();
        if (this.runnable.fragment.getActivity() != null)
            ToastUtils.showTextToast(this.runnable.fragment.getActivity(), this.runnable.fragment.getString(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        this.runnable.fragment.hideLoading();
        if (this.runnable.fragment.getActivity() != null)
            ToastUtils.showTextToast(this.runnable.fragment.getActivity(), errorMsg);
    }
}
