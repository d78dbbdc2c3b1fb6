/*
 * Receives banner slides for the home fragment and hands the slide list to the banner setup. Both
 * other callbacks are empty, so those outcomes leave the banner unchanged.
 */
package unnamed;

import com.lormeno.bean.SlideBean;
import com.lormeno.main_list.fragment.HomeFragment;

import java.util.List;

public final class HomeSlideCallback implements ApiCalls.SlideCallback {
    private HomeFragment fragment;

    public HomeSlideCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSlide(SlideBean slideBean) {
        SlideBean.Data data = slideBean.getData();
        // Without data nothing is set up, while a null slide list is still passed on.
        if (data != null) {
            List<SlideBean.Slide> slide = data.getSlide();
            HomeFragment.setupBanner(fragment, slide);
        }
    }

    @Override
    public final void onSuccess(String e) {
    }

    @Override
    public final void onFail(String e, String message) {
    }
}
