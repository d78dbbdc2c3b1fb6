/*
 * Response of the answer-list request: a BaseResponse with one page of AnswerRecord entries plus
 * paging numbers in Data. Records expose getters for all fields, and only the like flag and up
 * count can change after construction.
 */
package com.lormeno.bean;

import java.util.List;

public class CommentAnswerListBean extends BaseResponse {

	Data data;

	public CommentAnswerListBean(Data data) {
		super();
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		int curr_page;
		List<AnswerRecord> records;
		int pages;
		int prev;
		int next;
		public Data(int curr_page, List<AnswerRecord> AnswerRecords, int pages, int prev, int next) {
			this.curr_page = curr_page;
			this.records = AnswerRecords;
			this.pages = pages;
			this.prev = prev;
			this.next = next;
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


	public static class AnswerRecord {
		public String id;
		public String ctime;
		public String utime;
		public String uid;
		public String ask_id;
		public String content;
		public String status;
		/**
		 * Counts are kept as strings, so changing one means parsing it. For example, up_count "4"
		 * becomes "5" via Integer.parseInt plus one and String.valueOf.
		 */
		public String fav_count;
		public String up_count;
		public String down_count;
		public String follow_count;
		public String nickname;
		public String avatar;
		public boolean is_helpup;
		public boolean is_top;
		/**
		 * The constructor takes no is_top argument, so records built here have is_top false. Its
		 * arguments end with nickname, avatar, then is_helpup, an order that differs from
		 * CommentListBean.AnswerRecord.
		 */
		public AnswerRecord(String id, String ctime, String utime, String uid, String ask_id, String content,
				String status, String fav_count, String up_count, String down_count, String follow_count,
				String nickname, String avatar,  boolean is_helpup) {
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
			this.nickname = nickname;
			this.avatar = avatar;
			this.is_helpup = is_helpup;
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
		public String getNickname() {
			return nickname;
		}
		public String getAvatar() {
			return avatar;
		}
		public boolean is_helpup() {
			return is_helpup;
		}
		public boolean is_top() {
			return is_top;
		}
		/**
		 * These two setters let a like toggle be reflected in place, for instance
		 * setIs_helpup(true) together with setUp_count of the incremented count.
		 */
		public void setIs_helpup(boolean is_helpup) {
			this.is_helpup = is_helpup;
		}
		public void setUp_count(String up_count) {
			this.up_count = up_count;
		}

	}


}
