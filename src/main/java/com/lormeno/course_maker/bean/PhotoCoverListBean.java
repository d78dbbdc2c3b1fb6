/*
 * Response whose data is directly a list of covers rather than an object, each cover holding only
 * its image URL.
 */
package com.lormeno.course_maker.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

public class PhotoCoverListBean extends BaseResponse {
    private List<CoverBean> data;

    public List<CoverBean> getData() {
        return data;
    }

    public static class CoverBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
