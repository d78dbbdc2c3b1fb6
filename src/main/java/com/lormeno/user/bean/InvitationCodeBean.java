/*
 * Holds one invitation-code record inside a BaseResponse-based response: InvitationCodeBean wraps
 * Data, which wraps a single ListBean despite that name. ListBean keeps the code, the enterprise
 * it belongs to, its expiry and three count fields, all as Strings. Its two constructors differ
 * only in whether the last two counts are filled.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

public class InvitationCodeBean extends BaseResponse {
    Data data;

    public InvitationCodeBean(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data{
        ListBean list;

        public Data(ListBean list) {
            this.list = list;
        }

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }
    }

    /**
     * Every value, counts and times included, is a String, so callers must parse numbers and dates
     * themselves and handle null.
     */
    public static class ListBean{
        String id;
        String ctime;
        String utime;
        String code;
        String enterprise_id;
        String expired_time;
        /**
         * Field names are used as spelled, and getters and setters repeat the same spelling, so
         * renaming a field means renaming its accessor pair too.
         */
        String recevice_num;
        String enterprist_max_num;
        String enterprist_now_num;

        /**
         * Seven-argument form: enterprist_max_num and enterprist_now_num are not assigned and keep
         * their default null, so their getters return null for objects built this way.
         */
        public ListBean(String id, String ctime, String utime, String code, String enterprise_id, String expired_time, String recevice_num) {
            this.id = id;
            this.ctime = ctime;
            this.utime = utime;
            this.code = code;
            this.enterprise_id = enterprise_id;
            this.expired_time = expired_time;
            this.recevice_num = recevice_num;
        }

        /**
         * Nine-argument form fills every field; use it when both counts are known.
         */
        public ListBean(String id, String ctime, String utime, String code, String enterprise_id, String expired_time, String recevice_num, String enterprist_max_num, String enterprist_now_num) {
            this.id = id;
            this.ctime = ctime;
            this.utime = utime;
            this.code = code;
            this.enterprise_id = enterprise_id;
            this.expired_time = expired_time;
            this.recevice_num = recevice_num;
            this.enterprist_max_num = enterprist_max_num;
            this.enterprist_now_num = enterprist_now_num;
        }

        public String getCode() {
            return code;
        }

        public String getCtime() {
            return ctime;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public String getEnterprist_max_num() {
            return enterprist_max_num;
        }

        public String getEnterprist_now_num() {
            return enterprist_now_num;
        }

        public String getExpired_time() {
            return expired_time;
        }

        public String getId() {
            return id;
        }

        public String getRecevice_num() {
            return recevice_num;
        }

        public String getUtime() {
            return utime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public void setEnterprist_max_num(String enterprist_max_num) {
            this.enterprist_max_num = enterprist_max_num;
        }

        public void setEnterprist_now_num(String enterprist_now_num) {
            this.enterprist_now_num = enterprist_now_num;
        }

        public void setExpired_time(String expired_time) {
            this.expired_time = expired_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRecevice_num(String recevice_num) {
            this.recevice_num = recevice_num;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }
    }
}
