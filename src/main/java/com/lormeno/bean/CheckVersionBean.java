/*
 * Response of the version check. It extends BaseResponse with a nested Data holding the update
 * code, download url, name, ptime, description content and a force flag, all read through getters.
 */
package com.lormeno.bean;

public class CheckVersionBean extends BaseResponse {
	public static final String UPDATE_APK_FILE_PATH_KEY = "update_file_path";
	public static final String UPDATE_APK_VERSION_CODE_KEY = "update_version_code";
	public static final String UPDATE_APK_VERSION_NAME_KEY = "update_version_name";
	public static final String UPDATE_APK_DATE_KEY = "update_date";
	public static final String UPDATE_APK_DESC_KEY = "update_desc";
	public static final String UPDATE_APK_FORCE_KEY = "update_force";

	Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		String code;
		String url;
		String name;
		String ptime;
		String content;
		/**
		 * A primitive, so it reads false whenever it is never assigned.
		 */
		boolean force;

		public String getCode() {
			return code;
		}

		public String getUrl() {
			return url;
		}

		public String getName() {
			return name;
		}

		public String getPtime() {
			return ptime;
		}

		public String getContent() {
			return content;
		}

		public boolean isForce() {
			return force;
		}
	}
}
