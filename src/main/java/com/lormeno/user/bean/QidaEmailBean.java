/*
 * Response wrapper for an account's avatar, name, company name and email under data; with Gson's
 * default naming, the snake_case field names are the JSON keys they are filled from.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

/**
 * 企业邮箱账号
 */
public class QidaEmailBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String avatar;
        private String name;
        private String company_name;
        private String email;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getEmail() {
            return email;
        }
    }
}
