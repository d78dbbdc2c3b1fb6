package unnamed;

import com.lormeno.user.bean.AboutUsBean;

public interface AboutUsListener extends ApiListener {
    void onAboutUsLoaded(AboutUsBean bean);
}
