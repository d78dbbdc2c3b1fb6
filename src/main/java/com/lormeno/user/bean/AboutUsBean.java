/*
 * Response body carrying a contact phone and email under data; getData returns null when the
 * response has no data object.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

/**
 * 关于我们: 客服电话和邮箱
 */
public class AboutUsBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String phone;
        private String email;

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
