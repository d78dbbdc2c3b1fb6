/*
 * Play and stop callbacks, each carrying the position and the ImageAudioBean involved.
 */
package com.lormeno.interf;

import com.lormeno.bean.ImageAudioBean;

/**
 * @Description:在发布页面，选择了音频的点击播放点击暂停的回调
 */
public interface PublishPagerListener {
	public void onclickPlay(int position, ImageAudioBean bean);

	public void onclickStop(int position, ImageAudioBean bean);
}
