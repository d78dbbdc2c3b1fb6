/*
 * Carries the values of one card to publish: title, description, tag id, cover URL, open flag,
 * selected users and the transcoded content string. All are set through the constructor and can be
 * changed through setters.
 */
package com.lormeno.bean;

import java.util.List;

/**
 * Describe: 发布微卡存储bean
 */
public class PublishResult {

    private String classroomName;//微卡标题
    private String description;

    private String channelId; //标签ID

    private String urlImg; // 封面链接

    /**
     * Stored as the string Y or N rather than as a boolean, so isOpen() returns that string.
     */
    private String isOpen; //是否开放 Y开放 N未开放

    private List<SelectUser> selectUser;

    private String content; //阿里云转码后的数据

    /**
     * Argument order differs from field order: the second argument becomes content and the sixth
     * becomes urlImg, so callers must pass values in this order.
     */
    public PublishResult(String classroomName, String aLiYunResults, List<SelectUser> pomissionBeanList,
                         String isOpen, String channelId, String urlImage,String description) {
        this.classroomName = classroomName;
        this.content = aLiYunResults;
        this.selectUser = pomissionBeanList;
        this.isOpen = isOpen;
        this.channelId = channelId;
        this.urlImg = urlImage;
        this.description  =  description;
    }


    public String getClassroomName() {
        return classroomName;
    }

    public String getDescription() {
        return description;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getUrlImage() {
        return urlImg;
    }

    public String isOpen() {
        return isOpen;
    }

    /**
     * Returns the stored selectUser list itself, and several accessor names follow the constructor
     * parameters rather than the fields, e.g. getaLiYunResults reads content.
     */
    public List<SelectUser> getPomissionBeanList() {
        return selectUser;
    }

    public String getaLiYunResults() {
        return content;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setUrlImage(String urlImage) {
        this.urlImg = urlImage;
    }

    public void setOpen(String open) {
        isOpen = open;
    }

    public void setPomissionBeanList(List<SelectUser> pomissionBeanList) {
        this.selectUser = pomissionBeanList;
    }

    public void setaLiYunResults(String aLiYunResults) {
        this.content = aLiYunResults;
    }
}
