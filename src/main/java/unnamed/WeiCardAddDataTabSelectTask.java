/*
 * Selects the first tab of the add-data activity's tab layout when run; getTabAt(0) must return a
 * tab, so at least one tab has to exist by then.
 */
package unnamed;

import com.lormeno.user.activity.WeiCardAddDataActivity;

public final class WeiCardAddDataTabSelectTask implements Runnable {
    private WeiCardAddDataActivity activity;

    public WeiCardAddDataTabSelectTask(WeiCardAddDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WeiCardAddDataActivity.getTabLayout(activity).getTabAt(0).select();
    }
}
