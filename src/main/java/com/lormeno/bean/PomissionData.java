/*
 * Wrapper with string fields c and m and a list d of PomissionBean tree nodes.
 */
package com.lormeno.bean;

import java.util.List;

public class PomissionData {

	public String c;
	public String m;
	public List<PomissionBean> d;

}
