/*
 * Pages through a list of image-and-audio items, showing each item's local image on its own
 * inflated page. setPhotoList copies the given items into a private list and notifies the pager.
 * instantiateItem adds the new page view to the container and returns that view as the page key,
 * which isViewFromObject and destroyItem rely on.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.utils.GlideLoader;
import com.lormeno.view.customview.GeometricImageView;

import java.util.ArrayList;

public class AudioPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private LayoutInflater mInflater;

    public AudioPagerAdapter(Activity activity) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * 照片集合（私有）
     */
    private ArrayList<ImageAudioBean> photoList;

    /**
     * A null list is ignored and leaves the current pages; otherwise the old contents are replaced
     * by the new items.
     */
    public void setPhotoList(ArrayList<ImageAudioBean> list) {
        if (list != null) {
            if (photoList == null) {
                photoList = new ArrayList<>();
            } else {
                photoList.clear();
            }
            photoList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Zero until a list has been set.
        return (photoList != null && photoList.size() > 0) ? photoList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is inflated for each page; views are not recycled.
        View v = mInflater.inflate(R.layout.layout_picture_audioviewpager, null);
        GeometricImageView mImgView = (GeometricImageView) v.findViewById(R.id.audiopager_adapter_iv_img);
        GlideLoader.loadLocalImg(mActivity, photoList.get(position).getImagePath(), mImgView);
        container.addView(v);
        return v;
    }
}
