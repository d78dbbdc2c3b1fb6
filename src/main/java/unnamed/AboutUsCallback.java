/*
 * Saves the about-us response through UpdatePrefs when it carries data. The string success and
 * failure callbacks do nothing.
 */
package unnamed;

import com.lormeno.user.bean.AboutUsBean;

/**
 * 获取关于我们的回调
 */
public class AboutUsCallback implements ResultCallback{

    public void onSuccess(AboutUsBean response) {
        // A null response or one without data is skipped, so nothing is stored.
        if(response == null || response.getData() == null)
            return;
        UpdatePrefs.saveHelpCallInfo(response);
    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onFail(String errorCode, String errorMessage) {

    }
}
