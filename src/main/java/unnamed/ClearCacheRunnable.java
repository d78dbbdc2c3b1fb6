/*
 * Starts a background clear of the image disk cache, then shows the clean-success toast and resets
 * the fragment's cache size label.
 */
package unnamed;

import android.widget.Toast;

import com.lormeno.AppContext;
import com.lormeno.R;
import com.lormeno.user.fragment.MeFragment;

public final class ClearCacheRunnable implements Runnable {
    private MeFragment fragment;

    public ClearCacheRunnable(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void run() {
        AppContext.executeInBackground(new ClearDiskCacheRunnable(this));
        Toast.makeText(this.fragment.getContext(), this.fragment.getStringOrEmpty(R.string.app_clean_succ), Toast.LENGTH_LONG).show();
        // The label is written as "0MB" directly instead of being measured again.
        MeFragment.getCacheSizeView(this.fragment).setText("0MB");
    }
}
