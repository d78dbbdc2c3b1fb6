/*
 * Fills an implementer from a JSONObject, returning a boolean and allowing JSONException.
 */
package com.lormeno.interf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description:互相调用的接口
 */
public interface IParseJson {
	public boolean parseJson(JSONObject object) throws JSONException;
}
