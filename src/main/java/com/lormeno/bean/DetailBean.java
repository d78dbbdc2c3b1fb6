/*
 * Serializable response whose d lists Detail entries, each with rco id, type, name, time and times
 * strings.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class DetailBean implements Serializable {
	public List<Detail> d;

	public class Detail implements Serializable {
		public String rcoId;
		public String rcoType;
		public String rcoName;
		public String time;
		public String times;
	}
}
