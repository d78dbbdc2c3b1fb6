/*
 * Holds a company record together with a tree of departments and staff, as a response object built
 * on BaseResponse. The outer bean wraps Data, Data wraps one MyList, and MyList carries
 * company-level fields plus a list of DepartmentAndEmployee nodes. Each node carries its own data
 * list of the same type, so the structure can nest to any depth. The types only hold values: no
 * method here computes, checks or converts anything, and every scalar, including times and counts,
 * is kept as a String.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

/**
 * The only field is data; the constructor and setData store the reference given, null included,
 * and getData returns that same reference.
 */
public class DepartmentAndEmployeeBean extends BaseResponse {
    Data data;

    public DepartmentAndEmployeeBean(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data declares no constructor, so Java supplies a no-argument one, and it has a getter but no
     * setter for list. Within this file list is therefore only read, and it stays null unless code
     * in the same package or a reflective mapper assigns the field.
     */
    public static class Data{
        MyList list;

        public MyList getList() {
            return list;
        }


    }

    /**
     * MyList is the company-level record. Its fields are package-private, so same-package code can
     * reach them without the accessors, and each accessor reads or writes one field directly with
     * no checks.
     */
    public static class MyList{
        /**
         * ctime and utime, like expired_date below, are plain Strings; nothing here parses, orders
         * or compares them, so their format is whatever the producer supplied.
         */
        String ctime;
        String utime;
        String name;
        String sub_name;
        String admin_name;
        String admin_mobile;
        String email;
        String vip_type;
        /**
         * Kept as a String like every other scalar here, so a caller that needs a number must
         * parse it and must handle null or non-numeric text itself.
         */
        String employee_num;
        String expired_date;
        String logo;
        String status;
        /**
         * Top-level nodes of the department/employee tree; deeper levels hang off each node's own
         * data list rather than being flattened into this one.
         */
        List<DepartmentAndEmployee> data;

        /**
         * Assigns all thirteen fields in parameter order. Since every scalar is a String, swapping
         * two adjacent arguments compiles without error, so callers must match this order exactly.
         */
        public MyList(String ctime, String utime, String name, String sub_name, String admin_name, String admin_mobile, String email, String vip_type, String employee_num, String expired_date, String logo, String status, List<DepartmentAndEmployee> data) {
            this.ctime = ctime;
            this.utime = utime;
            this.name = name;
            this.sub_name = sub_name;
            this.admin_name = admin_name;
            this.admin_mobile = admin_mobile;
            this.email = email;
            this.vip_type = vip_type;
            this.employee_num = employee_num;
            this.expired_date = expired_date;
            this.logo = logo;
            this.status = status;
            this.data = data;
        }

        public String getAdmin_mobile() {
            return admin_mobile;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public String getCtime() {
            return ctime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through it
         * changes this bean; it is null when no list was set.
         */
        public List<DepartmentAndEmployee> getData() {
            return data;
        }

        public String getEmail() {
            return email;
        }

        public String getEmployee_num() {
            return employee_num;
        }

        public String getExpired_date() {
            return expired_date;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getSub_name() {
            return sub_name;
        }

        public String getUtime() {
            return utime;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setAdmin_mobile(String admin_mobile) {
            this.admin_mobile = admin_mobile;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show through getData.
         */
        public void setData(List<DepartmentAndEmployee> data) {
            this.data = data;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmployee_num(String employee_num) {
            this.employee_num = employee_num;
        }

        public void setExpired_date(String expired_date) {
            this.expired_date = expired_date;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }
    }

    /**
     * One node of the tree. Its fields mix department attributes (company_id, parent_id, children,
     * parent_path) with person attributes (gender, mobile, wx, qq, title, avatar, uid,
     * enterprise_id, address); nothing in the class records which group a given node fills, so
     * callers decide from the values.
     */
    public static class DepartmentAndEmployee{
        String id;
        String ctime;
        String utime;
        String name;
        String company_id;
        String parent_id;
        /**
         * children is a single String, not a collection; the nested nodes themselves are held in
         * data below, and nothing here keeps the two consistent.
         */
        String children;
        /**
         * Stored verbatim; any splitting into ancestor ids is left to callers.
         */
        String parent_path;
        /**
         * Self-referencing list that makes the structure recursive; code walking it should treat a
         * null or empty list as a leaf and recurse into each element's own data.
         */
        List<DepartmentAndEmployee> data;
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

        /**
         * Twenty-one parameters, twenty of them Strings, assigned in order; a transposed pair such
         * as mobile and email compiles without error, so argument order must follow this
         * signature.
         */
        public DepartmentAndEmployee(String id, String ctime, String utime, String name, String company_id, String parent_id, String children, String parent_path, List<DepartmentAndEmployee> data, String gender, String mobile, String email, String wx, String qq, String department_id, String title, String avatar, String uid, String status, String enterprise_id, String address) {
            this.id = id;
            this.ctime = ctime;
            this.utime = utime;
            this.name = name;
            this.company_id = company_id;
            this.parent_id = parent_id;
            this.children = children;
            this.parent_path = parent_path;
            this.data = data;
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
        }

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getChildren() {
            return children;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCtime() {
            return ctime;
        }

        /**
         * Same by-reference return as MyList.getData; callers modifying the returned list edit
         * this node's subtree.
         */
        public List<DepartmentAndEmployee> getData() {
            return data;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public String getEmail() {
            return email;
        }

        public String getEnterprise_id() {
            return enterprise_id;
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

        public String getParent_id() {
            return parent_id;
        }

        public String getParent_path() {
            return parent_path;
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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        /**
         * Replaces this node's whole subtree; passing null cuts off every descendant.
         */
        public void setData(List<DepartmentAndEmployee> data) {
            this.data = data;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setParent_path(String parent_path) {
            this.parent_path = parent_path;
        }

        public void setQq(String qq) {
            this.qq = qq;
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
