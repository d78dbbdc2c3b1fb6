/*
 * Carries one page of notification records inside a BaseResponse-based response. Data holds the
 * paging values as ints, two boolean flags and the list of Record entries, while Record keeps each
 * notification's values as Strings. Nothing here computes paging: curr_page, pages, prev and next
 * are stored exactly as passed, so any relation between them is whatever the producer supplied.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

public class NotificationListBean extends BaseResponse {
    Data data;

    public NotificationListBean(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The ints and booleans are primitives, so they are never null; if anything fills a Data
     * without its constructor, an unset int reads 0 and an unset flag reads false,
     * indistinguishable from an explicit value.
     */
    public static class Data{
        int curr_page;
        int rows;
        int pages;
        /**
         * prev and next are plain stored numbers; no code here checks them against curr_page or
         * pages, so a page with curr_page 1 and pages 1 carries whatever prev and next were given.
         */
        int prev;
        int next;
        /**
         * Two separate flags, read through isNotice_red and isSystem_red; nothing combines them,
         * so a caller wanting "either is set" must OR them itself.
         */
        boolean notice_red;
        boolean system_red;
        /**
         * May be null or empty; getRecords returns the stored list itself, so changes through it
         * alter this page.
         */
        List<Record> records;

        /**
         * Eight arguments in declaration order; the five ints sit next to each other, so a swap
         * among them compiles unnoticed.
         */
        public Data(int curr_page, int rows, int pages, int prev, int next, boolean notice_red, boolean system_red, List<Record> records) {
            this.curr_page = curr_page;
            this.rows = rows;
            this.pages = pages;
            this.prev = prev;
            this.next = next;
            this.notice_red = notice_red;
            this.system_red = system_red;
            this.records = records;
        }

        public int getCurr_page() {
            return curr_page;
        }

        public int getNext() {
            return next;
        }

        public int getPages() {
            return pages;
        }

        public int getPrev() {
            return prev;
        }

        public List<Record> getRecords() {
            return records;
        }

        public int getRows() {
            return rows;
        }

        public boolean isNotice_red() {
            return notice_red;
        }

        public boolean isSystem_red() {
            return system_red;
        }

        public void setCurr_page(int curr_page) {
            this.curr_page = curr_page;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public void setNotice_red(boolean notice_red) {
            this.notice_red = notice_red;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrev(int prev) {
            this.prev = prev;
        }

        public void setRecords(List<Record> records) {
            this.records = records;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setSystem_red(boolean system_red) {
            this.system_red = system_red;
        }
    }

    /**
     * One notification row; every field is a String, including type and status, so callers compare
     * them as text.
     */
    public static class Record{
        String id;
        String ctime;
        String utime;
        String employee_id;
        String title;
        String location;
        String type;
        String status;
        String img;

        /**
         * Nine String arguments assigned in order with no checks.
         */
        public Record(String id, String ctime, String utime, String employee_id, String title, String location, String type, String status, String img) {
            this.id = id;
            this.ctime = ctime;
            this.utime = utime;
            this.employee_id = employee_id;
            this.title = title;
            this.location = location;
            this.type = type;
            this.status = status;
            this.img = img;
        }

        public String getCtime() {
            return ctime;
        }

        public String getEmployee_id() {
            return employee_id;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLocation() {
            return location;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUtime() {
            return utime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEmployee_id(String employee_id) {
            this.employee_id = employee_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }
    }
}
