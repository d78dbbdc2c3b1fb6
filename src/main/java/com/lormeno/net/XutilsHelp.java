/*
 * Static helpers that send xUtils POST requests. Each one first checks the network through
 * NetUtil.checkNet. It then builds form parameters, either through getRequestParams or, for
 * uploadFile, as multipart. Finally it posts them with an XutilsCallback. The overloads differ
 * only in which XutilsCallback constructor they use, which sets the dialog text, whether the
 * dialog shows, and whether server messages are toasted.
 */
package com.lormeno.net;

import android.app.Activity;

import unnamed.ToastUtils;

import java.util.Iterator;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class XutilsHelp {

	/**
	 * 发送网络请求的方法
	 * */
	public static void getDateByNet(Activity activity, String url, XutilHttpListenet mXutilHttpListenet) {

		// When offline, only a toast is shown. No callback is built, so the listener gets no START
		// or any other event.
		if (!NetUtil.checkNet(activity)) {
			ToastUtils.showTextToast(activity, "无法连接服务器，请检查网络！");
		} else {
			// A null map yields a request with no body parameters.
			x.http().post(getRequestParams(url, null, true), new XutilsCallback(activity, mXutilHttpListenet));
		}
	}

	public static void getDateByNet(Activity activity, String url, Map<String, Object> map, XutilHttpListenet mXutilHttpListenet) {

		if (!NetUtil.checkNet(activity)) {
			ToastUtils.showTextToast(activity, "无法连接服务器，请检查网络！");
		} else {
			x.http().post(getRequestParams(url, map, true), new XutilsCallback(activity, mXutilHttpListenet));
		}
	}


	/**
	 * Same as the map overload, but the loading dialog shows the given text.
	 */
	public static void getDateByNet(Activity activity,String messages, String url, Map<String, Object> value, XutilHttpListenet mXutilHttpListenet) {

		if (!NetUtil.checkNet(activity)) {
			ToastUtils.showTextToast(activity, "无法连接服务器，请检查网络！");
		} else {
			x.http().post(getRequestParams(url, value, true), new XutilsCallback(activity,messages, mXutilHttpListenet));
		}
	}


	/**
	 * Passing isShow as false sends the request with no loading dialog.
	 */
	public static void getDateByNet(Activity activity, String url, Map<String, Object> value, boolean isShow, XutilHttpListenet mXutilHttpListenet) {

		if (!NetUtil.checkNet(activity)) {
			ToastUtils.showTextToast(activity, "无法连接服务器，请检查网络！");
		} else {
			x.http().post(getRequestParams(url, value, true), new XutilsCallback(activity, isShow, mXutilHttpListenet));
		}
	}

	public static void getDateByNet(Activity activity, String url, Map<String, Object> map, XutilHttpListenet mXutilHttpListenet, boolean isUpload) {

		if (!NetUtil.checkNet(activity)) {
			ToastUtils.showTextToast(activity, "无法连接服务器，请检查网络！");
		} else {
			x.http().post(getRequestParams(url, map, isUpload), new XutilsCallback(activity, mXutilHttpListenet));
		}
	}
	/**
	 * Builds a plain, non-multipart form POST with a connect timeout of 10 * 1000 ms, which is 10
	 * seconds.
	 */
	public static RequestParams getRequestParams(String url, Map<String, Object> map, boolean isUpload) {
		RequestParams params = new RequestParams(url);
		params.setHeader("x-requested-with", "APPHttpRequest");
		params.setMultipart(false);
		params.setConnectTimeout(10 * 1000);

		if (map != null) {

			Iterator<String> it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next().toString();
				Object value = map.get(key);
				// Each value is sent as its toString, so Integer 2 under "page" becomes page=2.
				// Values must therefore be non-null.
				String str = value.toString();
				params.addBodyParameter(key, str);
			}
		}
		return params;
	}

	/**
	 * Passing isMessages as false stops the server's "m" text from being toasted on a non-zero
	 * code.
	 */
	public static void getDateByNet(Activity activity, String url, boolean isMessages,Map<String, Object> map, XutilHttpListenet mXutilHttpListenet) {

		if (!NetUtil.checkNet(activity)) {
			ToastUtils.showTextToast(activity, "无法连接服务器，请检查网络！");
		} else {
			x.http().post(getRequestParams(url, map, true), new XutilsCallback(activity, mXutilHttpListenet,isMessages));
		}
	}

	/**
	 * 文件上传
	 * 
	 * @param activity
	 * @param url
	 * @param map
	 * @param mXutilHttpListenet
	 * @param isUpload
	 */
	public static void uploadFile(Activity activity, String url, Map<String, Object> map, XutilHttpListenet mXutilHttpListenet, boolean isUpload) {

		if (!NetUtil.checkNet(activity)) {
			ToastUtils.showTextToast(activity, "无法连接服务器，请检查网络！");
		} else {
			RequestParams params = new RequestParams(url);
			params.setHeader("x-requested-with", "APPHttpRequest");
			// 如果采用Multipart表单上传文件, 并且请求参数中不需要中文, 可以设置此选项以提升上传速度
			params.setMultipart(true);
			// 100 * 60 * 1000 ms is 6,000,000 ms, a connect timeout of 100 minutes.
			params.setConnectTimeout(100 * 60 * 1000);

			if (map != null) {

				Iterator<String> it = map.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next().toString();
					Object value = map.get(key);
					// The value object itself is passed with no content type, so xUtils can send
					// an object such as a File as a part rather than as its string.
					params.addBodyParameter(key, value, null);
				}
			}
			x.http().post(params, new XutilsCallback(activity,"正在上传...", mXutilHttpListenet));
		}
	}

}
