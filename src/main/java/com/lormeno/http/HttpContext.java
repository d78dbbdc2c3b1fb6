/*
 * Contract for any object that can supply an Android Context.
 */
package com.lormeno.http;

import android.content.Context;

/**
 * @Description:大量调用网络请求时使用的context接口..
 **/
public interface HttpContext {
	public Context getContext();
}
