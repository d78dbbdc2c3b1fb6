/*
 * Serializable chapter response whose d holds a list of Rco entries and a praiseStatus. Data and
 * Rco are inner classes, so they need an enclosing instance.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class ClassChapter implements Serializable{
	public Data d;
	public class Data implements Serializable {
		public List<Rco> rcoList;
		public String praiseStatus;
	}
	
	public class Rco implements Serializable {
		public String rcoId;
		public String type;
		public String rcoName;
		public String rcoUrl;
	}
}
