/*
 * Holds the profile of one user inside a BaseResponse-based response: UserInfoBean wraps a single
 * Data object. Data combines personal, enterprise and department fields with two booleans,
 * is_admin and red, and keeps every other value, including ids and times, as a String. Its two
 * constructors differ only in the final red flag, and the shorter one leaves red at false.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

/**
 * The only field is data, set by the constructor or setData and returned as the same reference,
 * null included.
 */
public class UserInfoBean extends BaseResponse {
    Data data;

    public UserInfoBean(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Data is flat: unlike the department beans it has no nested list, so each instance describes
     * one person, with enterprise and department names carried alongside their ids.
     */
    public static class Data{
        String id;
        String ctime;
        String utime;
        String name;
        String gender;
        String mobile;
        String email;
        String wx;
        String qq;
        String department_id;
        String title;
        String avatar;
        String uid;
        String status;
        String enterprise_id;
        String address;
        String enterprise_name;
        String enterprise_subname;
        String enterprise_address;
        /**
         * Primitive boolean, so never null; its getter is named is_admin(), matching the field,
         * while its setter is setIs_admin.
         */
        boolean is_admin;
        String department_name;
        /**
         * red is the one field the twenty-one-argument constructor does not set; it stays false
         * until setRed or the longer constructor gives it a value.
         */
        boolean red;

        /**
         * Takes twenty-one arguments: nineteen Strings, then is_admin, then department_name. It
         * leaves red at its default false, and with so many adjacent Strings a transposed pair
         * compiles without error.
         */
        public Data(String id, String ctime, String utime, String name, String gender, String mobile, String email, String wx, String qq, String department_id, String title, String avatar, String uid, String status, String enterprise_id, String address, String enterprise_name, String enterprise_subname, String enterprise_address, boolean is_admin, String department_name) {
            this.id = id;
            this.ctime = ctime;
            this.utime = utime;
            this.name = name;
            this.gender = gender;
            this.mobile = mobile;
            this.email = email;
            this.wx = wx;
            this.qq = qq;
            this.department_id = department_id;
            this.title = title;
            this.avatar = avatar;
            this.uid = uid;
            this.status = status;
            this.enterprise_id = enterprise_id;
            this.address = address;
            this.enterprise_name = enterprise_name;
            this.enterprise_subname = enterprise_subname;
            this.enterprise_address = enterprise_address;
            this.is_admin = is_admin;
            this.department_name = department_name;
        }

        /**
         * Same as the constructor above with red appended as the twenty-second argument, so every
         * field is set.
         */
        public Data(String id, String ctime, String utime, String name, String gender, String mobile, String email, String wx, String qq, String department_id, String title, String avatar, String uid, String status, String enterprise_id, String address, String enterprise_name, String enterprise_subname, String enterprise_address, boolean is_admin, String department_name, boolean red) {
            this.id = id;
            this.ctime = ctime;
            this.utime = utime;
            this.name = name;
            this.gender = gender;
            this.mobile = mobile;
            this.email = email;
            this.wx = wx;
            this.qq = qq;
            this.department_id = department_id;
            this.title = title;
            this.avatar = avatar;
            this.uid = uid;
            this.status = status;
            this.enterprise_id = enterprise_id;
            this.address = address;
            this.enterprise_name = enterprise_name;
            this.enterprise_subname = enterprise_subname;
            this.enterprise_address = enterprise_address;
            this.is_admin = is_admin;
            this.department_name = department_name;
            this.red = red;
        }

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCtime() {
            return ctime;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getEmail() {
            return email;
        }

        public String getEnterprise_address() {
            return enterprise_address;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getEnterprise_subname() {
            return enterprise_subname;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getQq() {
            return qq;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public String getUtime() {
            return utime;
        }

        public String getWx() {
            return wx;
        }

        /**
         * Reads red, which is false unless set through the longer constructor or setRed.
         */
        public boolean isRed() {
            return red;
        }

        /**
         * Returns is_admin as stored; nothing here derives it from status or any other field.
         */
        public boolean is_admin() {
            return is_admin;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnterprise_address(String enterprise_address) {
            this.enterprise_address = enterprise_address;
        }

        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public void setEnterprise_subname(String enterprise_subname) {
            this.enterprise_subname = enterprise_subname;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_admin(boolean is_admin) {
            this.is_admin = is_admin;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setRed(boolean red) {
            this.red = red;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }
    }
}
