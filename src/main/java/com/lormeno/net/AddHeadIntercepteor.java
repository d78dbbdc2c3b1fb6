/*
 * Application-level OkHttp interceptor that adds a Device-Name header to each outgoing request,
 * and the session token when one is stored. It then saves any token the response carries, so the
 * next call sends it. After a successful login-check or registration response, it copies name and
 * logo from the JSON data object into a shared map that RetrofitUtils.getCompanyInfos reads. The
 * token is kept in the private "session" preferences, so it survives restarts.
 */
package com.lormeno.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lormeno.AppContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the device name and the session token (header "X-Token") to every request; keeps the latest token the
 * server sends in SharedPreferences, and the enterprise data:{name,logo} of /login/checkMobile and /login/reg.
 */
public class AddHeadIntercepteor implements Interceptor {

    /**
     * Static, so a value given once through setDeviceName applies to every later request; until
     * then the header is sent empty.
     */
    private static String deviceName = "";
    /**
     * A fresh map is assigned each time and the field is volatile, so a reader on another thread
     * sees either the previous map or a complete new one.
     */
    static volatile Map<String, String> companyInfos;

    public static void setDeviceName(String name) {
        deviceName = name;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        SharedPreferences prefs = AppContext.getInstance().getSharedPreferences("session", Context.MODE_PRIVATE);
        Request.Builder builder = chain.request().newBuilder().header("Device-Name", deviceName);
        String token = prefs.getString("token", null);
        if (token != null) {
            builder.header("X-Token", token);
        }
        Response response = chain.proceed(builder.build());
        String newToken = response.header("X-Token");
        if (newToken != null) {
            // apply writes to disk in the background but updates the in-memory value at once, so a
            // request sent right after already carries the new token.
            prefs.edit().putString("token", newToken).apply();
        }
        String path = response.request().url().encodedPath();
        if (response.isSuccessful() && (path.startsWith("/login/checkMobile") || path.startsWith("/login/reg"))) {
            // peekBody copies up to 1 MiB without consuming the body, so the caller's converter
            // can still read it.
            rememberCompany(response.peekBody(1024 * 1024).string());
        }
        return response;
    }

    /**
     * A body that is not JSON, or has no data object, leaves the previous map in place.
     */
    private static void rememberCompany(String body) {
        try {
            JsonElement root = new JsonParser().parse(body);
            JsonElement data = root.isJsonObject() ? root.getAsJsonObject().get("data") : null;
            if (data != null && data.isJsonObject()) {
                Map<String, String> infos = new HashMap<>();
                infos.put("name", getString(data.getAsJsonObject(), "name"));
                infos.put("logo", getString(data.getAsJsonObject(), "logo"));
                companyInfos = infos;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    private static String getString(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
