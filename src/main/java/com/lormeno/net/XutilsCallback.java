/*
 * Turns an xUtils string request into XutilHttpListenet events. Construction already shows the
 * optional loading dialog and reports START. onSuccess only stores the body. onFinished dismisses
 * the dialog and reports NONE, FINISH or EXIST, depending on the body and its "c" field.
 * Cancellation reports CANCEL instead.
 */
package com.lormeno.net;

import android.app.Activity;
import android.text.TextUtils;

import com.lormeno.enums.TaskResult;
import unnamed.ToastUtils;
import com.lormeno.view.dialog.DialogLoading;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public class XutilsCallback implements Callback.CacheCallback<String> {

	private Activity activity;
	/**
	 * Raw response body set by onSuccess; onFinished treats null or empty as NONE.
	 */
	public String result;
	private String messages;
	private DialogLoading dialogLoading = null;

	private XutilHttpListenet mXutilHttpListenet;
	/**
	 * When false, onStart creates no dialog, so dialogLoading stays null and both dismiss checks
	 * skip it.
	 */
	private boolean isShow = true;
	/**
	 * When false, a non-zero "c" still reports EXIST but no toast shows the server's "m" text.
	 */
	private boolean isMessages = true;

	public XutilsCallback(Activity activity, XutilHttpListenet mXutilHttpListenet) {
		this.activity = activity;
		this.mXutilHttpListenet = mXutilHttpListenet;
		// The options must be set before this call, because onStart reads isShow and messages.
		onStart();
	}
	
	public XutilsCallback(Activity activity, XutilHttpListenet mXutilHttpListenet,boolean isMessages) {
		this.activity = activity;
		this.mXutilHttpListenet = mXutilHttpListenet;
		this.isMessages = isMessages;
		onStart();
	}

	public XutilsCallback(Activity activity, boolean isShow, XutilHttpListenet mXutilHttpListenet) {
		this.activity = activity;
		this.mXutilHttpListenet = mXutilHttpListenet;
		this.isShow = isShow;
		onStart();
	}
	
	public XutilsCallback(Activity activity,String messages,XutilHttpListenet mXutilHttpListenet){
		this.activity = activity;
		this.messages = messages;
		this.mXutilHttpListenet = mXutilHttpListenet;
		onStart();
	}

	public void onStart() {
		if (isShow) {
			dialogLoading = new DialogLoading(this.activity);
			if(!TextUtils.isEmpty(messages))
				dialogLoading.setTextContent(messages);
			dialogLoading.show();
		}
		mXutilHttpListenet.onGetDateFinshClick(null, TaskResult.START);
	}

	@Override
	public boolean onCache(String result) {
		// Declining the cached body leaves onSuccess as the only place that sets result.
		return false;
	}

	@Override
	public void onSuccess(String result) {
		this.result = result;
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// Only HTTP status failures get a toast here. Result stays unset, so onFinished reports
		// NONE.
		if (ex instanceof HttpException) {
			HttpException httpEx = (HttpException) ex;
			int responseCode = httpEx.getCode();
			String responseMsg = httpEx.getMessage();
			String errorResult = httpEx.getResult();
			ToastUtils.showTextToast(activity, "服务器开小差了！");
		} else if (ex instanceof JSONException) {
		} else if (isOnCallback) {
			// 其他错误
		}
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

		if (dialogLoading != null)
			dialogLoading.dismiss();
		mXutilHttpListenet.onGetDateFinshClick(null, TaskResult.CANCEL);
	}

	@Override
	public void onFinished() {
		
		if (dialogLoading != null)
			dialogLoading.dismiss();
		
		// Example: {"c":"0"} gives FINISH with the whole body. {"c":"5","m":"x"} gives EXIST with
		// "5" and, if isMessages is true, a toast of "x".
		if(TextUtils.isEmpty(result))
			mXutilHttpListenet.onGetDateFinshClick(null, TaskResult.NONE);
		else
		{
			try {
				JSONObject jsObj = new JSONObject(result);
				String erroCode = jsObj.getString("c");
				if(erroCode.equals("0"))
					mXutilHttpListenet.onGetDateFinshClick(result, TaskResult.FINISH);
				else
				{
					mXutilHttpListenet.onGetDateFinshClick(erroCode, TaskResult.EXIST);
					if(isMessages)
						ToastUtils.showTextToast(activity, jsObj.getString("m"));
				}
			} catch (JSONException e) {
				// A body that is not JSON, or that lacks "c", reaches the listener through no
				// event, only this toast.
				e.printStackTrace();
				ToastUtils.showTextToast(activity, "数据异常！");
			}
		}
	}

}
