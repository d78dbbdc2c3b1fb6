/*
 * Image upload response whose data gives both the stored path and a URL for the image, each with
 * its own getter.
 */
package com.lormeno.course_maker.bean;

import com.lormeno.bean.BaseResponse;

public class UploadImageBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String path;
        private String url;

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }
}
