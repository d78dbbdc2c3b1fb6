/*
 * Holds one album folder: its path, first image path, image count and a display name derived from
 * the path.
 */
package com.lormeno.bean;

/**
 * 相册中的一个图片目录
 */
public class ImageFloder {
    private String dir;
    private String firstImagePath;
    private String name;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        // The name keeps the leading slash: "/sdcard/DCIM/Camera" gives "/Camera"; dir must be
        // non-null and contain a '/'.
        this.name = dir.substring(dir.lastIndexOf("/"));
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
