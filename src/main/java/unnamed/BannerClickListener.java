/*
 * Handles a tap on one home-screen banner slide by opening the slide's link in WebViewActivity and
 * logging a "banner" analytics event.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lormeno.activity.WebViewActivity;
import com.lormeno.bean.SlideBean;
import com.lormeno.main_list.fragment.HomeFragment;

public final class BannerClickListener implements View.OnClickListener {

    private HomeFragment.BannerHolder holder;
    private SlideBean.Slide slide;

    public BannerClickListener(HomeFragment.BannerHolder holder, SlideBean.Slide slide) {
        this.holder = holder;
        this.slide = slide;
    }

    @Override
    public final void onClick(View v) {
        String linkurl = slide.getLinkurl();
        // Slides with a null or empty link do nothing on tap, and no event is logged for them.
        if (!TextUtils.isEmpty(linkurl)) {
            Intent intent = new Intent(this.holder.fragment.getActivity(), WebViewActivity.class);
            // The activity is started from the holder's fragment, with the fixed "flag" value 4
            // and the link passed as the "url" extra.
            intent.putExtra("flag", 4);
            intent.putExtra("url", linkurl);
            this.holder.fragment.startActivity(intent);
            Analytics.onEvent(this.holder.fragment.getContext(), "banner");
        }
    }
}
