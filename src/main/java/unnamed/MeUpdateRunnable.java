/*
 * When run, calls MeFragment.refreshUserInfo for the held fragment; it keeps no other state.
 */
package unnamed;

import com.lormeno.user.fragment.MeFragment;

public final class MeUpdateRunnable implements Runnable {
    private MeFragment fragment;

    public MeUpdateRunnable(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void run() {
        MeFragment.refreshUserInfo(this.fragment);
    }
}
