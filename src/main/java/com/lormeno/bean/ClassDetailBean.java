/*
 * Serializable classroom detail response: d carries the classroom fields and a list of Teacher
 * records.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class ClassDetailBean implements Serializable {
	public Data d;

	public class Data implements Serializable {
		public String classroomId;
		public String praiseStatus;
		public String name;
		public String description;
		public String creatDate;
		public List<Teacher> teacherList;
		public String publisher;
	}

	/**
	 * Each Teacher keeps every field, including its created and updated times, as a String.
	 */
	public class Teacher implements Serializable {
		public String id;
		public String teaName;
		public String teaTitle;
		public String description;
		public String teaFrom;
		public String useable;
		public String picHeadUrl;
		public String createdTime;
		public String createdBy;
		public String updatedTime;
		public String updatedBy;
	}
}
