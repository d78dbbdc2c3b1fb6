/*
 * One lesson page, holding its voice length, image path and audio path, all as strings.
 */
package com.lormeno.bean;

public class MakeLessonContent {
    public  String voiceLength;
    public  String ImgPath;
    public  String AudioPath;
}
