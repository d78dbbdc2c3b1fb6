/*
 * Handles a click on a page's summary image. It sends one of two analytics events depending on the
 * pager's isPreview flag, sets previewing, hides the summary image, and reports the position to
 * the CountListener through onIncrease.
 */
package unnamed;

import android.view.View;

import com.lormeno.bean.ImageAudioBean;
import com.lormeno.view.customview.GeometricImageView;

final class ImagePreviewClickListener implements View.OnClickListener {
    private ImagePagerAdapter adapter;
    private GeometricImageView view;
    private int position;
    private ImageAudioBean bean;

    ImagePreviewClickListener(ImagePagerAdapter adapter, GeometricImageView view, int position, ImageAudioBean bean) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.isPreview) {
            Analytics.onEvent(adapter.activity, "makeCourse_preview_view");
        } else {
            Analytics.onEvent(adapter.activity, "microvideo_playCount_click");
        }
        adapter.previewing = true;
        view.setVisibility(View.GONE);
        adapter.listener.onIncrease(position);
    }
}
