/*
 * Keeps the current user's info as one JSON string under the UserInfo key of a private
 * SharedPreferences file, shared through the single instance Holder2 holds. Every read parses the
 * JSON again, and every save replaces it. A field update reads the info, sets the field by
 * reflection and saves it again. If no application context exists at construction, prefs stays
 * null, so reads return null and writes store nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lormeno.AppContext;
import com.lormeno.user.bean.UserInfoBean;

import java.lang.reflect.Field;

/**
 * 用户信息本地存储
 */
public final class UserStore {

    public static final class Holder2 {
        /**
         * Created on the first use of Holder2, so AppContext must already have its application
         * context by then.
         */
        private static UserStore instance = new UserStore();

        public static UserStore getInstance() {
            return instance;
        }
    }

    /**
     * 存储UserStore的SharedPreferences
     */
    public SharedPreferences prefs;

    private UserStore() {
        Context appContext = AppContext.getInstance().getApplicationContext();
        if (appContext != null) {
            prefs = appContext.getSharedPreferences("UserStore.SP", Context.MODE_PRIVATE);
        }
    }

    /**
     * 获取当前用户的信息
     */
    public final UserInfoBean getUserInfo() {
        UserInfoBean bean = null;
        if(prefs != null){
            String beanJson = prefs.getString("UserInfo", null);
            if (!TextUtils.isEmpty(beanJson)) {
                Gson gson = new Gson();
                bean = gson.fromJson(beanJson, UserInfoBean.class);
            }
        }
        return bean;
    }

    /**
     * 保存当前用户的信息
     */
    public final UserInfoBean saveUserInfo(UserInfoBean bean) {
        if (bean == null) {
            // A null bean returns null and leaves the stored info untouched.
            return bean;
        }
        if(prefs != null)
            prefs.edit().remove("UserInfo").apply();
        Gson gson = new Gson();
        String beanJson = gson.toJson(bean, UserInfoBean.class);
        if (!TextUtils.isEmpty(beanJson) && prefs != null) {
            prefs.edit().putString("UserInfo", beanJson).apply();
        }
        return bean;
    }

    /**
     * 更新用户的某个字段信息,这里的字段名称要跟UserInfoBean.Data中的字段相同
     */
    public final UserInfoBean updateUserInfoField(String fieldName, String newValue) {
        UserInfoBean userInfo = Holder2.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getData() != null) {
            try {
                // fieldName must be a field declared on UserInfoBean.Data that accepts a String.
                // An unknown name prints a stack trace, and the unchanged info is saved again.
                Field field = UserInfoBean.Data.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(userInfo.getData(), newValue);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // With no stored user, this saves nothing and returns null.
        return saveUserInfo(userInfo);
    }

    /**
     * 用户是否已经登录
     */
    public final boolean isLoggedIn() {
        UserInfoBean userInfo = getUserInfo();
        // Any stored JSON that parses to a bean counts as logged in.
        return userInfo != null;
    }
}
