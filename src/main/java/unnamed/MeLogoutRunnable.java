/*
 * Shows the fragment's logout tip first, then calls logout$4a10f827 with the fragment and a
 * MeLogoutCallback wrapping this runnable.
 */
package unnamed;

import com.lormeno.user.fragment.MeFragment;

public final class MeLogoutRunnable implements Runnable {
    final MeFragment fragment;

    public MeLogoutRunnable(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void run() {
        this.fragment.showLogoutTip();
        com.bokecc.sdk.mobile.drm.a.logout$4a10f827(this.fragment, new MeLogoutCallback(this));
    }
}
