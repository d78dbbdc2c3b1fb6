/*
 * Response of the comment-list request: a BaseResponse whose Data holds one page of Record
 * comments with paging numbers and a rows string. Each Record can embed its own page of answers as
 * AnswerRecords. That AnswerRecord type is separate from the one in CommentAnswerListBean despite
 * the shared name. Records and answers are mutable through setters, so entries in a loaded list
 * can be updated in place.
 */
package com.lormeno.bean;

import java.util.List;

public class CommentListBean extends BaseResponse {
	
	Data data;

	public CommentListBean(Data data) {
		super();
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	/**
	 * Unlike the answer page, this Data also carries rows, kept as a String.
	 */
	public static class Data {
		int curr_page;
		List<Record> records;
		int pages;
		int prev;
		int next;
		String rows;
		public Data(int curr_page, List<Record> records, int pages, int prev, int next, String rows) {
			this.curr_page = curr_page;
			this.records = records;
			this.pages = pages;
			this.prev = prev;
			this.next = next;
			this.rows = rows;
		}
		public int getCurr_page() {
			return curr_page;
		}
		public List<Record> getRecords() {
			return records;
		}
		public int getPages() {
			return pages;
		}
		public int getPrev() {
			return prev;
		}
		public int getNext() {
			return next;
		}
		public String getRows() {
			return rows;
		}

	}


	public static class Record {
		/**
		 * job has neither a constructor argument nor a setter, so records built by this
		 * constructor leave it null.
		 */
		public String job;
		public String id;
		public String ctime;
		public String utime;
		public String uid;
		public String title;
		public String content;
		public String status;
		/**
		 * All counts are strings, so an update means parsing and rewriting. For example,
		 * answer_count "2" becomes "3" via setAnswer_count(String.valueOf(Integer.parseInt("2") +
		 * 1)). parseInt throws NumberFormatException on null or non-numeric text.
		 */
		public String fav_count;
		public String up_count;
		public String answer_count;
		public String follow_count;
		public String connect_key;
		public boolean is_helpup;
		public boolean is_top;
		public String nickname;
		public String avatar;
		/**
		 * Package-private, so outside this package it is reached only through getAnswerlist and
		 * setAnswerlist.
		 */
		AnswerRecords answerlist;
		/**
		 * Seventeen positional arguments, most of them Strings, so a swapped pair still compiles;
		 * keep to the declared order.
		 */
		public Record(String id, String ctime, String utime, String uid, String title, String content, String status,
				String fav_count, String up_count, String answer_count, String follow_count, String connect_key,
				 boolean is_helpup, boolean is_top, String nickname, String avatar, AnswerRecords answerlist) {
			super();
			this.id = id;
			this.ctime = ctime;
			this.utime = utime;
			this.uid = uid;
			this.title = title;
			this.content = content;
			this.status = status;
			this.fav_count = fav_count;
			this.up_count = up_count;
			this.answer_count = answer_count;
			this.follow_count = follow_count;
			this.connect_key = connect_key;
			this.is_helpup = is_helpup;
			this.is_top = is_top;
			this.nickname = nickname;
			this.avatar = avatar;
			this.answerlist = answerlist;
		}
		public String getJob() {
			return job;
		}
		public String getId() {
			return id;
		}
		public String getCtime() {
			return ctime;
		}
		public String getUtime() {
			return utime;
		}
		public String getUid() {
			return uid;
		}
		public String getTitle() {
			return title;
		}
		public String getContent() {
			return content;
		}
		public String getStatus() {
			return status;
		}
		public String getFav_count() {
			return fav_count;
		}
		public String getUp_count() {
			return up_count;
		}
		public String getAnswer_count() {
			return answer_count;
		}
		public String getFollow_count() {
			return follow_count;
		}
		public String getConnect_key() {
			return connect_key;
		}
		public boolean is_helpup() {
			return is_helpup;
		}
		public boolean is_top() {
			return is_top;
		}
		public String getNickname() {
			return nickname;
		}
		public String getAvatar() {
			return avatar;
		}
		public AnswerRecords getAnswerlist() {
			return answerlist;
		}
		/**
		 * Setters cover most fields, but job, is_top, nickname and avatar have none, so those keep
		 * whatever value they were first given.
		 */
		public void setId(String id) {
			this.id = id;
		}
		public void setCtime(String ctime) {
			this.ctime = ctime;
		}
		public void setUtime(String utime) {
			this.utime = utime;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setFav_count(String fav_count) {
			this.fav_count = fav_count;
		}
		public void setUp_count(String up_count) {
			this.up_count = up_count;
		}
		public void setAnswer_count(String answer_count) {
			this.answer_count = answer_count;
		}
		public void setFollow_count(String follow_count) {
			this.follow_count = follow_count;
		}
		public void setConnect_key(String connect_key) {
			this.connect_key = connect_key;
		}
		public void setIs_helpup(boolean is_helpup) {
			this.is_helpup = is_helpup;
		}
		public void setAnswerlist(AnswerRecords answerlist) {
			this.answerlist = answerlist;
		}

		
	}
	
	/**
	 * A nested page of answers attached to one Record.
	 */
	public static class AnswerRecords {
		int curr_page;
		List<AnswerRecord> records;
		int pages;
		int prev;
		int next;
		/**
		 * Only records is set. curr_page, pages, prev and next stay 0, so an answer page assembled
		 * locally reports no paging.
		 */
		public AnswerRecords(List<AnswerRecord> records) {
			this.records = records;
		}
		public int getCurr_page() {
			return curr_page;
		}
		public List<AnswerRecord> getRecords() {
			return records;
		}
		public int getPages() {
			return pages;
		}
		public int getPrev() {
			return prev;
		}
		public int getNext() {
			return next;
		}
		

	}


	/**
	 * An answer inside a comment. Its constructor takes is_helpup and is_top before nickname and
	 * avatar, a different order from CommentAnswerListBean.AnswerRecord.
	 */
	public static class AnswerRecord {
		public String id;
		public String ctime;
		public String utime;
		public String uid;
		public String ask_id;
		public String content;
		public String status;
		public String fav_count;
		public String up_count;
		public String down_count;
		public String follow_count;
		public String nickname;
		public String avatar;
		public boolean is_helpup;
		public boolean is_top;
		public AnswerRecord(String id, String ctime, String utime, String uid, String ask_id, String content,
				String status, String fav_count, String up_count, String down_count, String follow_count,
				boolean is_helpup, boolean is_top, String nickname, String avatar) {
			super();
			this.id = id;
			this.ctime = ctime;
			this.utime = utime;
			this.uid = uid;
			this.ask_id = ask_id;
			this.content = content;
			this.status = status;
			this.fav_count = fav_count;
			this.up_count = up_count;
			this.down_count = down_count;
			this.follow_count = follow_count;
			this.is_helpup = is_helpup;
			this.is_top = is_top;
			this.nickname = nickname;
			this.avatar = avatar;
		}
		public String getId() {
			return id;
		}
		public String getCtime() {
			return ctime;
		}
		public String getUtime() {
			return utime;
		}
		public String getUid() {
			return uid;
		}
		public String getAsk_id() {
			return ask_id;
		}
		public String getContent() {
			return content;
		}
		public String getStatus() {
			return status;
		}
		
		public String getFav_count() {
			return fav_count;
		}
		public String getUp_count() {
			return up_count;
		}
		public String getDown_count() {
			return down_count;
		}
		public String getFollow_count() {
			return follow_count;
		}
		
		public boolean is_helpup() {
			return is_helpup;
		}
		public boolean is_top() {
			return is_top;
		}
		public String getNickname() {
			return nickname;
		}
		public String getAvatar() {
			return avatar;
		}
		/**
		 * Setters exist for every field except is_top, nickname and avatar.
		 */
		public void setId(String id) {
			this.id = id;
		}
		public void setCtime(String ctime) {
			this.ctime = ctime;
		}
		public void setUtime(String utime) {
			this.utime = utime;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public void setAsk_id(String ask_id) {
			this.ask_id = ask_id;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setFav_count(String fav_count) {
			this.fav_count = fav_count;
		}
		public void setUp_count(String up_count) {
			this.up_count = up_count;
		}
		public void setDown_count(String down_count) {
			this.down_count = down_count;
		}
		
		public void setFollow_count(String follow_count) {
			this.follow_count = follow_count;
		}
		/**
		 * To show a like locally, set is_helpup to true and rewrite up_count, for example from "7"
		 * to "8"; unliking reverses both.
		 */
		public void setIs_helpup(boolean is_helpup) {
			this.is_helpup = is_helpup;
		}
		
	}
	
	

}
