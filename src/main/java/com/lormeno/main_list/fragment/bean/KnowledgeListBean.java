/*
 * Models one page of the knowledge list returned by getKnowledgeList: the BaseResponse fields plus
 * a Data page that holds KnowledgeBean records. Fields are package-private with plain accessors,
 * and KnowledgeBean exposes is_watch under two names, hasRead and is_watch, both backed by the
 * same field.
 */
package com.lormeno.main_list.fragment.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

public class KnowledgeListBean extends BaseResponse {

    /**
     * Package-private with no setter, so only code in this package or reflection can assign it;
     * getData returns null until that happens.
     */
    Data data;

    public Data getData() {
        return data;
    }

    /**
     * One knowledge item in the list. Counts such as praise_num and watch_num are Strings, so
     * sorting or incrementing them needs parsing first.
     */
    public static class KnowledgeBean {
        String cover_url;
        String format;
        String id;
        String is_study;
        boolean is_watch;
        String name;

        String praise_num;// 点赞数
        String ptime;// 时间
        String publisher_name;
        String type;// 资源类型
        String watch_num;// 观看数

        public String getCover_url() {
            return cover_url;
        }

        public String getFormat() {
            return format;
        }

        public String getId() {
            return id;
        }

        public String getIs_study() {
            return is_study;
        }

        public String getName() {
            return name;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public String getPtime() {
            return ptime;
        }

        public String getPublisher_name() {
            return publisher_name;
        }

        public String getType() {
            return type;
        }

        public String getWatch_num() {
            return watch_num;
        }

        /**
         * isHasRead and is_watch both return is_watch, and setHasRead and setIs_watch both assign
         * it, so a change made through either name is seen by all four accessors.
         */
        public boolean isHasRead() {
            return is_watch;
        }

        public boolean is_watch() {
            return is_watch;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHasRead(boolean hasRead) {
            is_watch = hasRead;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_study(String is_study) {
            this.is_study = is_study;
        }

        public void setIs_watch(boolean is_watch) {
            this.is_watch = is_watch;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public void setPtime(String ptime) {
            this.ptime = ptime;
        }

        public void setPublisher_name(String publisher_name) {
            this.publisher_name = publisher_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWatch_num(String watch_num) {
            this.watch_num = watch_num;
        }
    }

    /**
     * Page envelope whose counters are all Strings, unlike the ints in HistoryWatchBean.DataBean.
     */
    public static class Data {

        /**
         * Every field must be supplied, because Data has no no-argument constructor. records is
         * stored by reference, so later changes to the passed list show through getRecords.
         */
        public Data(String curr_page, List<KnowledgeBean> records, String rows, String pages, String prev, String next) {
            this.curr_page = curr_page;
            this.records = records;
            this.rows = rows;
            this.pages = pages;
            this.prev = prev;
            this.next = next;
        }

        String curr_page;
        List<KnowledgeBean> records;
        String rows;
        String pages;
        String prev;
        String next;

        public String getCurr_page() {
            return curr_page;
        }

        public String getNext() {
            return next;
        }

        public String getPages() {
            return pages;
        }

        public String getPrev() {
            return prev;
        }

        public List<KnowledgeBean> getRecords() {
            return records;
        }

        public String getRows() {
            return rows;
        }

        public void setCurr_page(String curr_page) {
            this.curr_page = curr_page;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public void setPrev(String prev) {
            this.prev = prev;
        }

        /**
         * Replaces the list reference and does not merge with records from earlier pages.
         */
        public void setRecords(List<KnowledgeBean> records) {
            this.records = records;
        }

        public void setRows(String rows) {
            this.rows = rows;
        }
    }

}
