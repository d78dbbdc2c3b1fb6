/*
 * Pairs a page image path with an audio file path and its length, and is Serializable so it can be
 * passed whole. The single-argument constructor derives the audio name from the image path and
 * then the audio path from that name; the other two constructors take both paths as given.
 * deleteFile removes only the audio file and resets the stored length, leaving the image in place.
 */
package com.lormeno.bean;

import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sdk.mobile.drm.c;

import java.io.File;
import java.io.Serializable;

public class ImageAudioBean implements Serializable{
    private String audioPath;
    private String audioName;
    private String imagePath;
    private String imgName;
    /**
     * Kept apart from the string vLength; only the setter and deleteFile change it.
     */
    private int voiceLength=0;
    private String vLength;//音频时长

    public ImageAudioBean(String imagePath,String audioPath,String vLength) {
        this.imagePath = imagePath;
        this.audioPath = audioPath;
        this.vLength=vLength;
    }

    public ImageAudioBean(String imagePath) {
        this.imagePath = imagePath;
        // setAudioName must run before setAudioPath, because setAudioPath reads audioName.
        setAudioName();
        setAudioPath();
    }

    public ImageAudioBean(String audioPath, String imagePath) {
        this.imagePath = imagePath;
        this.audioPath = audioPath;
    }

    /**
     * 删除这一页的音频，但是没有删除图片
     */
    public void deleteFile(){
        // Reset first, so the length becomes 0 even when the path is empty or no file exists.
        voiceLength=0;
        if (!TextUtils.isEmpty(audioPath)) {
            File file = new File(audioPath);
            if (file.exists()) {
                Log.d("wh", "删除一个音频文件");
                file.delete();
            }
        }
    }
    public String getAudioName() {
        return audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImgName() {
        return imgName;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setAudioName() {
        if (!TextUtils.isEmpty(imagePath)){
            // Strips "/", ".", "," , "-" and "=" and upper-cases the rest, so "/sdcard/a-b.jpg"
            // becomes "sdcarda-b.jpg", then "sdcarda-bjpg", then "sdcardabjpg", and finally
            // "SDCARDABJPG".
            this.audioName = imagePath.replace("/","").replace(".","").replace(",","").replace("-","").replace("-","").replace("=","").trim().toUpperCase();
        }else {
            this.audioName=null;
        }

        Log.d("wh",String.valueOf(audioName));
    }

    public void setAudioPath() {
        // audioName is null here when the image path was empty.
        this.audioPath = c.getMP3FilePath(audioName);
        Log.d("wh","audioPath=="+this.audioPath);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Uses the same normalization as setAudioName, so for the same image path imgName equals
     * audioName; no constructor calls this.
     */
    public void setImgName() {
        if (!TextUtils.isEmpty(imagePath)){
            this.imgName = imagePath.replace("/","").replace(".","").replace(",","").replace("-","").replace("-","").replace("=","").trim().toUpperCase();
        }else {
            this.imgName=null;
        }

        Log.d("wh",String.valueOf(imgName));
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }
}
