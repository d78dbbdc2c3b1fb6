package unnamed;

import android.content.Intent;

import com.lormeno.R;
import com.lormeno.activity.WelcomeLoginActivity;

import org.greenrobot.eventbus.EventBus;

final class MeLogoutCallback implements ActionView {
    private MeLogoutRunnable localMeLogoutRunnable;

    MeLogoutCallback(MeLogoutRunnable paramMeLogoutRunnable) {
        this.localMeLogoutRunnable = paramMeLogoutRunnable;
    }

    @Override
    public final void onSuccess() {
        this.localMeLogoutRunnable.fragment.hideLoading();
        ApiCalls.logout();
        UpdateEvent localUpdateEvent = new UpdateEvent("loginout");
        EventBus.getDefault().post(localUpdateEvent);
        if (this.localMeLogoutRunnable.fragment.getActivity() != null) {
            Intent localIntent = new Intent(this.localMeLogoutRunnable.fragment.getActivity(), WelcomeLoginActivity.class);
            this.localMeLogoutRunnable.fragment.startActivity(localIntent);
            this.localMeLogoutRunnable.fragment.getActivity().finish();
            this.localMeLogoutRunnable.fragment.getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onSuccess(String paramString) {
        this.localMeLogoutRunnable.fragment.hideLoading();
        if (this.localMeLogoutRunnable.fragment.getActivity() != null)
            ToastUtils.showTextToast(this.localMeLogoutRunnable.fragment.getActivity(), this.localMeLogoutRunnable.fragment.getString(R.string.network_not_connected));
    }

    @Override
    public final void onFail(String paramString1, String paramString2) {
        this.localMeLogoutRunnable.fragment.hideLoading();
        if (this.localMeLogoutRunnable.fragment.getActivity() != null)
            ToastUtils.showTextToast(this.localMeLogoutRunnable.fragment.getActivity(), paramString2);
    }
}
