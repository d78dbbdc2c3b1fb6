/*
 * Holds list d of Stuff entries, each with an id, type, name and url.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class ClassData implements Serializable{
	public List<Stuff> d;
	public class Stuff {
		public String stuffRcoId;
		public String type;
		public String stuffRcoName;
		public String stuffRcoUrl;
	}
}
