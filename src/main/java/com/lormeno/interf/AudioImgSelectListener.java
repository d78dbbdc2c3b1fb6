/*
 * Callbacks for adding an item, and for removing or selecting an ImageAudioBean at a list
 * position.
 */
package com.lormeno.interf;

import com.lormeno.bean.ImageAudioBean;

/**
 * @Description:选择录音图片时的回调
 */
public interface AudioImgSelectListener {
    public void onclickAddImg();

    public void onclickRemove(ImageAudioBean bean, int position);

    public void onclickSelected(ImageAudioBean bean, int position);
}
