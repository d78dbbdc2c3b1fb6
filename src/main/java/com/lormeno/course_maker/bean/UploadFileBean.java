/*
 * Upload response whose data holds the stored path of the uploaded file, the only value read back.
 */
package com.lormeno.course_maker.bean;

import com.lormeno.bean.BaseResponse;

public class UploadFileBean extends BaseResponse {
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
