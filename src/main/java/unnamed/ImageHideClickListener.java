/*
 * Handles a click on a page's view image. It clears the pager's previewing flag, shows the summary
 * image again, and reports the position to the pager's CountListener through onDecrease.
 */
package unnamed;

import android.view.View;

import com.lormeno.bean.ImageAudioBean;
import com.lormeno.view.customview.GeometricImageView;

final class ImageHideClickListener implements View.OnClickListener {
    private ImagePagerAdapter adapter;
    private GeometricImageView view;
    private int position;
    private ImageAudioBean bean;

    ImageHideClickListener(ImagePagerAdapter adapter, GeometricImageView view, int position, ImageAudioBean bean) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        adapter.previewing = false;
        view.setVisibility(View.VISIBLE);
        adapter.listener.onDecrease(position);
    }
}
