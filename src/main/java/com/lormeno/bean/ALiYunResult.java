/*
 * Holds the image path, audio path and voice length of one result; the paths are public fields but
 * can also be reached through getters and setters, and toString prints all three.
 */
package com.lormeno.bean;

public class ALiYunResult {

    public String ImgPath;

    public String AudioPath;

    /**
     * Stays 0 when the object is built with the no-argument constructor.
     */
    private int voiceLength = 0;


    public ALiYunResult() {
    }

    public ALiYunResult(String imgPath, String audioPath, int voiceLength) {
        ImgPath = imgPath;
        AudioPath = audioPath;
        this.voiceLength = voiceLength;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public String getAudioPath() {
        return AudioPath;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setAudioPath(String audioPath) {
        AudioPath = audioPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    @Override
    public String toString() {
        return "ALiYunResult{" +
                "ImgPath='" + ImgPath + '\'' +
                ", AudioPath='" + AudioPath + '\'' +
                ", voiceLength=" + voiceLength +
                '}';
    }
}
