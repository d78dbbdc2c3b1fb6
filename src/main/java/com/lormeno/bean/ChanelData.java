/*
 * Wraps strings m and c with a list d of ChanelBean entries.
 */
package com.lormeno.bean;

import java.util.List;

public class ChanelData {
	public String m;
	public String c;
	public List<ChanelBean> d;
}
