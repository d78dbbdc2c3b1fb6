/*
 * Holds one page of the watch-history response: the inherited BaseResponse part plus a DataBean
 * with paging counters and a list of RecordsBean items, one per watched resource. Getters and
 * setters read and write the same-named fields directly, so nothing is validated or derived here.
 */
package com.lormeno.main_list.fragment.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

public class HistoryWatchBean extends BaseResponse {
    /**
     * Null until assigned, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the page position plus the records of that page. Setters replace values outright, and
     * setRecords keeps the given list reference instead of copying it.
     */
    public static class DataBean {

        /**
         * These paging counters are ints, while KnowledgeListBean.Data keeps its counters as
         * Strings, so code moving between the two must convert; a counter that is never set stays
         * 0.
         */
        private int curr_page;
        private int next;
        private int pages;
        private int prev;
        private String rows;
        private List<RecordsBean> records;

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


        /**
         * Returns null when no records were set; nothing here substitutes an empty list.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getRows() {
            return rows;
        }

        public void setCurr_page(int curr_page) {
            this.curr_page = curr_page;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrev(int prev) {
            this.prev = prev;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setRows(String rows) {
            this.rows = rows;
        }

        /**
         * One watched item. Its fields mirror KnowledgeListBean.KnowledgeBean and add play_time.
         */
        public static class RecordsBean {

            private String cover_url;
            private String format;
            private String id;
            private String is_study;
            private boolean is_watch;
            private String name;
            /**
             * play_time is held as a String, so any arithmetic on it needs parsing by the caller.
             */
            private String  play_time;
            private String praise_num;
            private String ptime;
            private String publisher_name;
            private String type;
            private String watch_num;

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

            public String getPlay_time() {
                return play_time;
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
             * isIs_watch and is_watch return the same field, so either can be used. setIs_watch is
             * the one setter that changes what both report.
             */
            public boolean isIs_watch() {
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

            public void setPlay_time(String play_time) {
                this.play_time = play_time;
            }

            public void setPraise_num(String praise_num) {
                this.praise_num = praise_num;
            }

            public void setPtime(String ptime) {
                this.ptime = ptime;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWatch_num(String watch_num) {
                this.watch_num = watch_num;
            }
        }
    }
}
