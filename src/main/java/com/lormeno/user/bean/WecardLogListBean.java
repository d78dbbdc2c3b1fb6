/*
 * Response wrapper for one page of a card's visitor records; each record pairs server fields with
 * a local expand flag that list UI can toggle without it reaching JSON.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

/**
 * 名片的访客记录 (分页)
 */
public class WecardLogListBean extends BaseResponse {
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

    public static class Record {
        private String ctime;
        private String nickname;
        private String head_imgurl;
        private String num;
        private String is_save;
        private String openid;
        private String wecard_share_id;
        /**
         * transient makes Gson skip this field when reading and writing, so it starts false for
         * every freshly parsed record and each new page arrives collapsed.
         */
        private transient boolean expand;

        public String getCtime() {
            return ctime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_imgurl() {
            return head_imgurl;
        }

        public String getNum() {
            return num;
        }

        /**
         * Kept as the raw string; this class gives no mapping for its values.
         */
        public String getIs_save() {
            return is_save;
        }

        public String getOpenid() {
            return openid;
        }

        public String getWecard_share_id() {
            return wecard_share_id;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
