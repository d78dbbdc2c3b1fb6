/*
 * Immutable progress snapshot of a download: total size, completed amount and URL, all set in the
 * constructor; only size and completed amount have getters.
 */
package com.lormeno.bean;

/**
 * 下载任务的进度信息：文件总大小、已下载大小
 */
public class LoadInfo {

    private int fileSize;

    private int complete;

    private String url;

    public LoadInfo(int fileSize, int complete, String url) {
        this.fileSize = fileSize;
        this.complete = complete;
        this.url = url;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getComplete() {
        return complete;
    }
}
