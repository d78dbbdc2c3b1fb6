/*
 * Wraps d, which holds two ChanelBean lists, yixuan and weixuan.
 */
package com.lormeno.bean;

import java.util.List;

public class CustomChanelBean {

	public Data d;
	
	public class Data{
		public List<ChanelBean> yixuan;
		public List<ChanelBean> weixuan;
	}
}
