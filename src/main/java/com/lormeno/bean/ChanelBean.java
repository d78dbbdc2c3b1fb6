/*
 * Serializable channel entry whose childList holds further ChanelBean objects, so entries can form
 * a tree.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class ChanelBean implements Serializable{
	
	public String id;
	public String name;
	public int sortTag;
	public String channelId;
	public String channelName;
	public List<ChanelBean> childList;
	public ChanelBean() {
		super();
	}
	/**
	 * Sets only sortTag and channelName; id, name, channelId and childList stay null.
	 */
	public ChanelBean(int sortTag, String channelName) {
		super();
		this.sortTag = sortTag;
		this.channelName = channelName;
	}
	
	
	
}
