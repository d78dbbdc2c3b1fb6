package unnamed;

import com.lormeno.user.bean.InvitationCodeBean;

/**
 * Passes invitation-code results through to a second InvitationCodeCallback of the same type. A
 * null target can be given, and then every event is quietly dropped.
 */
public final class InvitationCodeListenerForwarder implements InvitationCodeCallback {

    private InvitationCodeCallback listener;

    /**
     * The wrapped callback is stored as given.
     */
    public InvitationCodeListenerForwarder(InvitationCodeCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(InvitationCodeBean invitationCodeBean) {
        if (this.listener != null) {
            this.listener.onSuccess(invitationCodeBean);
        }
    }

    @Override
    public final void onFail(String e) {
        if (this.listener != null) {
            this.listener.onFail(e);
        }
    }

    @Override
    public final void onFail(String e, String m) {
        if (this.listener != null) {
            this.listener.onFail(e, m);
        }
    }

}
