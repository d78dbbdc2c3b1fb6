/*
 * Pages through images for a publish screen, each page having a play button over the picture.
 * Tapping play hides the button and reports the page to the listener; tapping the image shows it
 * again and reports a stop. setmPosition records which page is playing and refreshes; because each
 * page is tagged with its position, getItemPosition rebuilds only that page. The shared isPlaying
 * flag decides whether that page's play button is hidden when it is built.
 */
package com.lormeno.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormeno.R;
import com.lormeno.bean.ImageAudioBean;
import com.lormeno.interf.PublishPagerListener;
import com.lormeno.utils.GlideLoader;
import com.lormeno.view.customview.GeometricImageView;

import java.util.ArrayList;

public class PublishPagerAdapter extends PagerAdapter {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private ArrayList<ImageAudioBean> photoList;
    private PublishPagerListener mPublishPagerListener;
    /**
     * Visible to the host; the page click handlers set it as well as setmPosition.
     */
    private int mChildCount = 0;
    public boolean isPlaying = false;
    /**
     * Position of the page treated as playing; -1 matches no page.
     */
    private int mPosition = -1;
    private int tag = 0;
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * The refresh rebuilds the page at mPosition so its play button matches the new isPlaying
     * value.
     */
    public void setmPosition(int mPosition,boolean isPlaying) {
        this.mPosition = mPosition;
        this.isPlaying = isPlaying;
        notifyDataSetChanged();
    }

    public void setmPublishPagerListener(PublishPagerListener mPublishPagerListener) {
        this.mPublishPagerListener = mPublishPagerListener;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    private boolean isPlay = false;

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setPhotoList(ArrayList<ImageAudioBean> photoList) {
        if (photoList != null) {
            if (this.photoList == null) {
                this.photoList = new ArrayList<>();
            } else {
                this.photoList.clear();
            }
            this.photoList.addAll(photoList);
            notifyDataSetChanged();
        }
    }

    public PublishPagerAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        mInflater = LayoutInflater.from(this.mActivity);
    }

    @Override
    public int getCount() {
        Log.d("wh", "getCount()");
        return photoList != null && photoList.size() > 0 ? photoList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Log.d("wh", "isViewFromObject()");
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("wh", "destroyItem()");
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v = mInflater.inflate(R.layout.item_publishpager,null);
        // The position tag is what getItemPosition reads to decide whether this page must be
        // rebuilt.
        v.setTag(Integer.valueOf(position));
        final GeometricImageView mCivPlay = (GeometricImageView) v.findViewById(R.id.publish_pageradapter_ivplay);
        final ImageAudioBean IAB = photoList.get(position);
       // The play button is hidden only on the page at mPosition while playback is on; every other
       // page keeps it visible.
       if(isPlaying){//正在播放!
           if(mPosition ==position){
               mCivPlay.setVisibility(View.GONE);
           }else{
               mCivPlay.setVisibility(View.VISIBLE);
           }
       }else{//未播放
           mCivPlay.setVisibility(View.VISIBLE);
       }
        mCivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlaying = true;
                mCivPlay.setVisibility(View.GONE);
                // The listener must be set before a tap, since it is called without a null check.
                mPublishPagerListener.onclickPlay(position,IAB);
            }
        });
        final GeometricImageView mCivShow = (GeometricImageView) v.findViewById(R.id.publish_pageradapter_ivimg);
        mCivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlaying = false;
                mCivPlay.setVisibility(View.VISIBLE);
                    mPublishPagerListener.onclickStop(position,IAB);

            }
        });

        Log.d("wh", "photoList.get(position).getImagePath()=="+photoList.get(position).getImagePath());
        if(tag==1){
            GlideLoader.loadImg(mActivity, IAB.getImagePath(), mCivShow, R.mipmap.icon_default_square_bg);
        }else{
            GlideLoader.loadImg(mActivity, photoList.get(position).getImagePath(), mCivShow, R.mipmap.icon_default_square_bg);
        }
        container.addView(v);
        return v;
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        // Returning POSITION_NONE makes the ViewPager destroy and rebuild this page on the next
        // refresh; all other pages are kept as they are.
        return mPosition == (Integer) view.getTag() ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
