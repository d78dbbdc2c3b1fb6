package com.lormeno.bean;

import java.io.Serializable;

/**
 * 正在播放的音频（IMusic.getMusicInfo() 的返回值）
 */
public class MusicInfo implements Serializable {
}
