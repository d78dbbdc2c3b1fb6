/*
 * Response wrapper whose data holds a single path string; getData is null when the response omits
 * data.
 */
package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

/**
 * 名片分享地址 (编码进二维码)
 */
public class QRCodeBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
