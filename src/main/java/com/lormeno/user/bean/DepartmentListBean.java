/*
 * Carries a company record and a tree of departments, with no person fields, as a response object
 * built on BaseResponse. The path runs from DepartmentListBean to Data to one ListBean, whose data
 * list holds SubDepartment nodes. Each SubDepartment holds its own data list of the same type, so
 * departments can nest to any depth. Unlike the department-and-employee bean, every level here has
 * a constructor and a full set of accessors, and all scalars are Strings.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

/**
 * Stores and returns data by reference; null is accepted and returned as is.
 */
public class DepartmentListBean extends BaseResponse {
    Data data;

    public DepartmentListBean(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data has a single constructor taking the ListBean, so it has no no-argument constructor;
     * anything creating it must pass list, which may be null.
     */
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
     * ListBean repeats the company-level fields of MyList in the department-and-employee bean,
     * field for field, but its list holds SubDepartment nodes rather than mixed department and
     * person nodes.
     */
    public static class ListBean{
        String ctime;
        String utime;
        String name;
        String sub_name;
        String admin_name;
        String admin_mobile;
        String email;
        String vip_type;
        String employee_num;
        String expired_date;
        String logo;
        String status;
        /**
         * Top level of the department tree; child departments are reached through each element's
         * own data, not listed here.
         */
        List<SubDepartment> data;

        /**
         * Thirteen arguments assigned in order; every scalar is a String, so swapped arguments
         * compile without error.
         */
        public ListBean(String ctime, String utime, String name, String sub_name, String admin_name, String admin_mobile, String email, String vip_type, String employee_num, String expired_date, String logo, String status, List<SubDepartment> data) {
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
         * Returns the live list, not a copy, so changes through it alter this bean.
         */
        public List<SubDepartment> getData() {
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

        public void setData(List<SubDepartment> data) {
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
     * One department node: its own id, the company_id it belongs to, parent_id and parent_path
     * linking it upward, and data holding its child nodes.
     */
    public static class SubDepartment{
        String id;
        String ctime;
        String utime;
        String name;
        String company_id;
        String parent_id;
        /**
         * children is a String, separate from the nested data list; nothing here derives one from
         * the other or keeps them in step.
         */
        String children;
        String parent_path;
        /**
         * Recursive list; treat null or empty as a leaf when walking the tree, and recurse into
         * each child's data in turn.
         */
        List<SubDepartment> data;

        /**
         * Nine arguments with data last; the eight Strings ahead of it are stored unchecked.
         */
        public SubDepartment(String id, String ctime, String utime, String name, String company_id, String parent_id, String children, String parent_path, List<SubDepartment> data) {
            this.id = id;
            this.ctime = ctime;
            this.utime = utime;
            this.name = name;
            this.company_id = company_id;
            this.parent_id = parent_id;
            this.children = children;
            this.parent_path = parent_path;
            this.data = data;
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

        public List<SubDepartment> getData() {
            return data;
        }

        public String getId() {
            return id;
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

        public String getUtime() {
            return utime;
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
         * Replaces the whole subtree below this node by reference.
         */
        public void setData(List<SubDepartment> data) {
            this.data = data;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setUtime(String utime) {
            this.utime = utime;
        }
    }
}
