/*
 * Response wrapper whose data holds one image url; getData is null when the response omits data.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

/**
 * 名片默认封面
 */
public class WecardDefaultPicBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
