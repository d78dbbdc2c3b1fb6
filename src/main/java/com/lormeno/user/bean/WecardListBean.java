/*
 * Response wrapper for the user's cards: data.list holds one InfoBean per card, with its
 * identifying, image and owner fields.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

/**
 * 我的微名片列表
 */
public class WecardListBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the JSON omits list, so callers need a null check before iterating.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }
    }

    /**
     * 一张名片
     */
    public static class InfoBean {
        /**
         * Every field is a String, so ids and types are compared as text; none is parsed to a
         * number here.
         */
        private String id;
        private String name;
        private String type;
        private String url_image;
        private String user_cover;
        private String user_name;
        private String enterprise_name;
        private String title;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUrl_image() {
            return url_image;
        }

        public String getUser_cover() {
            return user_cover;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getTitle() {
            return title;
        }
    }
}
