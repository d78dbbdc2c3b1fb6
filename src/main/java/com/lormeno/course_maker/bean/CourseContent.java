/*
 * Pairs the uploaded image path and audio path of one lesson page, set only through the
 * constructor and with no getters.
 */
package com.lormeno.course_maker.bean;

/**
 * 微课的一页: 上传后的图片和音频路径
 */
public class CourseContent {
    private String image;
    private String audio;

    public CourseContent(String image, String audio) {
        this.image = image;
        this.audio = audio;
    }
}
