/*
 * A thin AudioPagerAdapter subclass whose setData passes the image and audio list to setPhotoList;
 * everything else is inherited.
 */
package unnamed;

import android.app.Activity;

import com.lormeno.adapter.AudioPagerAdapter;
import com.lormeno.bean.ImageAudioBean;

import java.util.ArrayList;

/**
 * 录音页的大图翻页（即 AudioPagerAdapter）
 */
public final class PhotoPagerAdapter extends AudioPagerAdapter {

    public PhotoPagerAdapter(Activity activity) {
        super(activity);
    }

    public final void setData(ArrayList<ImageAudioBean> list) {
        setPhotoList(list);
    }
}
