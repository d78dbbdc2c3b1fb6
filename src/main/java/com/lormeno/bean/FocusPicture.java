/*
 * Holds one focus picture as public string fields; the constructor sets only imgUrl, so every
 * other field stays null until assigned directly.
 */
package com.lormeno.bean;

public class FocusPicture {
    public String id;
    public String order;
    public String type;
    public String objectId;
    public String imgUrl;
    public String inboundLink;
    public String createdTime;
    public String updatedTime;
    public String updatedBy;
    public String tenantId;
    public String name;
    public String showStatus;
    public String clickNumber;

    /**
     * Only the image URL is needed to build one; the getter below is the only accessor.
     */
    public FocusPicture(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
