/*
 * Response model for a lesson detail whose field names match the keys listed in the class comment,
 * snake_case kept as is. Data carries the title, publish time, description, praise count and
 * whether the current user has praised it; contents lists the pages, each an image and an audio
 * address.
 */
package com.lormeno.course_maker.bean;

import com.lormeno.bean.BaseResponse;

import java.util.List;

/**
 * 微课详情: data{name,ptime,description,praise_num,is_praise,contents[{image,audio}]}
 */
public class MicroLessonsBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String ptime;
        private String description;
        /**
         * The praise count is held as a string, not a number.
         */
        private String praise_num;
        /**
         * Left at the Java default false when nothing sets it.
         */
        private boolean is_praise;
        private List<Content> contents;

        public String getName() {
            return name;
        }

        public String getPtime() {
            return ptime;
        }

        public String getDescription() {
            return description;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public boolean is_praise() {
            return is_praise;
        }

        public List<Content> getContents() {
            return contents;
        }
    }

    /**
     * 一页: 图片和音频的地址
     */
    public static class Content {
        private String image;
        private String audio;

        public String getImage() {
            return image;
        }

        public String getAudio() {
            return audio;
        }
    }
}
