/*
 * Serializable wrapper whose field d lists records, each with a person's nickname, openid, head
 * image URL, dates, a total count, two flags, a share id and a list of DetailBean.Detail entries.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class LookDetailBean implements Serializable {

    public List<WecardRecordVo> d;

    /**
     * Inner, not static, so each record needs an enclosing LookDetailBean instance.
     */
    public class WecardRecordVo implements Serializable {

        public String headImgurl;
        public String date;
        public boolean addressBook;
        public String dateTime;
        public String nickname;
        public String openid;
        public String totalTimes;
        public boolean isExpend;
        public String wecardShareId;
        public List<DetailBean.Detail> detailList;

    }


}
