/*
 * Response wrapper for the materials one visitor viewed: data.records lists each item with its
 * name, viewing time, count, type and document format.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

/**
 * 一位访客浏览过的资料
 */
public class WecardLogDetailBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Record> records;

        public List<Record> getRecords() {
            return records;
        }
    }

    /**
     * time: 浏览秒数; type: "1" 视频, "2" 文档 (format), "3" 链接, "4" 微课
     */
    public static class Record {
        private String rco_name;
        /**
         * Seconds as text, so it can be passed to TimeZoneUtil.formatSecond, which turns "125"
         * into "2分5秒".
         */
        private String time;
        private String num;
        private String type;
        private String format;

        public String getRco_name() {
            return rco_name;
        }

        public String getTime() {
            return time;
        }

        public String getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public String getFormat() {
            return format;
        }
    }
}
