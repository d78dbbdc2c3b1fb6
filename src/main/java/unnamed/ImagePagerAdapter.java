/*
 * Pages through images in a ViewPager, where each page holds a summary image and a view image.
 * ImagePreviewClickListener hides the summary and sets previewing; ImageHideClickListener shows it
 * again and clears previewing; both report the position to the CountListener. setSelectedPosition
 * stores the selected page and whether it is previewing, then calls notifyDataSetChanged. Only
 * that page is rebuilt, because getItemPosition compares each page's tag with selectedPosition.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.view.customview.GeometricImageView;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {
    Activity activity;
    private ArrayList<ImageAudioBean> images;
    /**
     * Changed by the click listeners and by setSelectedPosition; instantiateItem reads it to
     * decide whether the selected page hides its summary.
     */
    public boolean previewing = false;
    private int selectedPosition = -1;
    public int displayMode = 0;
    /**
     * Only chooses which analytics event a summary click sends.
     */
    public boolean isPreview = false;
    /**
     * Must be set before any image is clicked, because both listeners call it directly.
     */
    public CountListener listener;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Activity activity, boolean isPreview) {
        this.activity = activity;
        this.isPreview = isPreview;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public final void setSelectedPosition(int position, boolean playing) {
        selectedPosition = position;
        previewing = playing;
        notifyDataSetChanged();
    }

    /**
     * Replaces the pages with a copy of the given list. Null is ignored.
     */
    public final void setImages(ArrayList<ImageAudioBean> photoList) {
        if (photoList != null) {
            if (this.images == null) {
                this.images = new ArrayList<>();
            } else {
                this.images.clear();
            }
            this.images.addAll(photoList);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("wh", "destroyItem()");
        container.removeView((View)object);
    }

    @Override
    public final int getCount() {
        Log.d("wh", "getCount()");
        return images != null && images.size() > 0 ? images.size() : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        // The tag is the Integer position that instantiateItem stored on the page.
        View view = (View) object;
        // only the page at the selected position is recreated on notifyDataSetChanged
        return selectedPosition == ((Integer) view.getTag()).intValue() ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the page is added to the container just before it is
        // returned.
        View layout = inflater.inflate(R.layout.item_image_pager, null);
        layout.setTag(position);
        GeometricImageView summaryIV = (GeometricImageView) layout.findViewById(R.id.item_summary_choose_iv_summary_);
        final ImageAudioBean bean = images.get(position);
        // While previewing, only the selected page hides its summary image. For example, with
        // selectedPosition 2, page 2 hides it while pages 1 and 3 show it.
        if (previewing) {
            if (selectedPosition == position) {
                summaryIV.setVisibility(View.GONE);
            } else {
                summaryIV.setVisibility(View.VISIBLE);
            }
        } else {
            summaryIV.setVisibility(View.VISIBLE);
        }
        summaryIV.setOnClickListener(new ImagePreviewClickListener(this, summaryIV, position, bean));
        GeometricImageView viewIV = (GeometricImageView) layout.findViewById(R.id.item_summary_choose_iv_summary_view);
        viewIV.setOnClickListener(new ImageHideClickListener(this, summaryIV, position, bean));
        Log.d("wh", "photoList.get(position).getImagePath()==" + images.get(position).getImagePath());
        // Both branches pass the same image path from the same bean to loadImg of class a,
        // together with the view image and the default background.
        if (displayMode == 1) {
            com.bokecc.sdk.mobile.drm.a.loadImg(this.activity, bean.getImagePath(), viewIV, R.drawable.icon_default_bg);
        } else {
            com.bokecc.sdk.mobile.drm.a.loadImg(this.activity, images.get(position).getImagePath(), viewIV, R.drawable.icon_default_bg);
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        Log.d("wh", "isViewFromObject()");
        return view == object;
    }
}
