/*
 * Parses a permission-tree JSON response into PomissionBean entries for one level below plist. The
 * response needs status "c" equal to 0, or no "c" at all, and an array "d". Each element becomes a
 * bean linked to plist that takes over its checked state. With type SORT_ASC only entries whose
 * isPerson is "N" are returned; with any other type all entries are.
 */
package com.lormeno.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lormeno.bean.PomissionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser implements Constants {

    public static List<PomissionBean> getPomissionBeanList(String json, PomissionBean plist, int type) {
        List<PomissionBean> list = null;
        List<PomissionBean> list0 = null;
        // Null or empty input returns null, and so does a nonzero code, so callers must handle
        // null as well as an empty list.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        list = new ArrayList<>();
        list0 = new ArrayList<>();
        JSONObject jo;
        try {
            jo = new JSONObject(json);
            int code = jo.has("c") ? jo.getInt("c") : 0;
            if (code != 0) {
                return null;
            }
            String message = jo.has("m") ? jo.getString("m") : "";
            JSONArray jsonArray = jo.has("d") ?
                    jo.getJSONArray("d") : null;
            Log.d("wh", "jsonArray.toString()" + jsonArray);
            // If "d" is missing the loop never runs and an empty list is returned.
            for (int i = 0; (jsonArray != null) && (i < jsonArray.length()); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String id = object.has("id") ?
                        object.getString("id") : null;
                String name = object.has("name") ?
                        object.getString("name") : null;
                String typeStr = object.has("type") ?
                        object.getString("type") : null;
                String imgUrl = object.has("imgUrl") ?
                        object.getString("imgUrl") : null;
                String isPerson = object.has("isPerson") ?
                        object.getString("isPerson") : null;

                boolean hasChi = object.has("hasChildren") ?
                        object.getBoolean("hasChildren") : false;
                // A missing or empty image URL is replaced by the fixed marker "MT".
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = "MT";
                }
                PomissionBean pb = new PomissionBean(id, name, typeStr, imgUrl, isPerson, hasChi, plist);
                // plist may be null at the top level, and then beans keep their default checked
                // state.
                if (plist != null) {
                    pb.setChecked(plist.isChecked());
                }
                // With SORT_ASC every element must have isPerson: a null value throws
                // NullPointerException, which the JSONException handler below does not catch.
                if (type == SORT_ASC && pb.isPerson.equals("N")) {
                    list.add(pb);//获取到一级部门
                } else {
                    list0.add(pb);//获取到个人
                }
            }
        } catch (JSONException e) {
            // A malformed element stops parsing, but the entries read before it are still
            // returned.
            Log.d("wh", "eee" + e.getMessage().toString());
            e.printStackTrace();
        }
        // In this mode every entry went into list0, so list0 takes the place of the empty list.
        if (type != SORT_ASC) {
            list = list0;
        }
        return list;
    }
}
