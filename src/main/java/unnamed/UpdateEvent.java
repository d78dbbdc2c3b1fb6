/*
 * Carries a string tag, an integer code and an optional Bundle of extras. UpdateHelper posts one
 * tagged upgrade_alert on EventBus.
 */
package unnamed;

import android.os.Bundle;

import com.lormeno.bean.PomissionBean;

public final class UpdateEvent {

    public String tag;

    public int code;

    public Bundle extras;

    public UpdateEvent(String tag, int code) {
        this.tag = tag;
        this.code = code;
    }

    public UpdateEvent(String tag) {
        this.tag = tag;
    }

    /**
     * The PomissionBean argument is not stored; only code and tag are kept.
     */
    public UpdateEvent(int code, PomissionBean pomissionBean, String tag) {
        this.code = code;
        this.tag = tag;
    }
}
