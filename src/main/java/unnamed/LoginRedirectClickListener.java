/*
 * Click listener on a banner holder. It finishes the holder's outer SwitchActivity, then starts
 * WelcomeLoginActivity from it, replacing the current screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lormeno.activity.SwitchActivity;
import com.lormeno.activity.WelcomeLoginActivity;

public final class LoginRedirectClickListener implements View.OnClickListener {
    private SwitchActivity.BannerHolder holder;

    public LoginRedirectClickListener(SwitchActivity.BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.outer.finish();
        this.holder.outer.startActivity(new Intent(this.holder.outer, WelcomeLoginActivity.class));
    }

}
