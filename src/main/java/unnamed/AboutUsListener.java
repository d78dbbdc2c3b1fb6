/*
 * Receives a loaded AboutUsBean; failure reporting comes from FailCallback.
 */
package unnamed;

import com.lormeno.user.bean.AboutUsBean;

public interface AboutUsListener extends FailCallback {
    void onAboutUsLoaded(AboutUsBean bean);
}
