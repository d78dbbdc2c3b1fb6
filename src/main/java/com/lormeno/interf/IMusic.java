/*
 * Playback control: play, stop, pause, resume, seek by msec, release, and report the current
 * MusicInfo.
 */
package com.lormeno.interf;

import com.lormeno.bean.MusicInfo;

public interface IMusic {

	public void play();
	
	public void stop();
	
	public void pause();
	
	public void continuePlay();
	
	public void seekTo(int msec);
	
	public void onDestroy();
	
	public MusicInfo getMusicInfo();
}
