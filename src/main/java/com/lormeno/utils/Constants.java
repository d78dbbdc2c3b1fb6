/*
 * Shared constants: folder paths under one external-storage root, audio file suffixes, document
 * type names, and integer codes for sorting, requests and tags. Classes get them by implementing
 * the interface, as CurriculumSort and JsonParser do, so they can use the names without qualifying
 * them.
 */
package com.lormeno.utils;

import android.os.Environment;

public interface Constants {

    /**
     * The leading slash matters because the root is appended directly to the storage directory
     * path when the folder paths are built.
     */
    public static final String fish_saying_root = "/LORMENO";
   /**
    * Each of these four paths is computed once, when the interface is first initialized, so a
    * later change of the external storage location is not reflected.
    */
   public static final String AUDIO_DIRECTORY = Environment.getExternalStorageDirectory() + fish_saying_root + "/AUDIO_VOICE";
    public static final String AUDIO_TEMP = Environment.getExternalStorageDirectory() + fish_saying_root + "/AUDIO_TEMP";
    public static final String PIC_CLIP = Environment.getExternalStorageDirectory() + fish_saying_root + "/PIC_CLIP";
    public static final String PIC_QR = Environment.getExternalStorageDirectory() + fish_saying_root + "/PIC_QR";

    public static final String WAV_SUFFIX = ".wav";
    public static final String MP3_SUFFIX = ".MP3";
    public static final String AMR_SUFFIX = ".amr";
    public static final String AAC_SUFFIX = ".aac";
    public static final String M4A_SUFFIX = ".m4a";
    public static final String PCM_SUFFIX = ".pcm";
    public static final String TAG_LOADING = "LOADING";
    public static final String TAG_LOCAL = "LOCAL";
    public static final int TAG_INIT_TIME = 10000;
    public static final int TAG_CHOOSE = 1;
    public static final int TAG_SCREEN = 2;
    public static final int CHOOSE_TOP = 100;
    public static final int CHOOSE_BOTTOM = 200;
    public static final int GO_BACK_PIC = 5000;
    public static final String ALL = "全部";
    public static final String ZUIXIN = "zx123456789";
    public static final String MAIN_DOCX = "docx";
    public static final String MAIN_DOC = "doc";
    public static final String MAIN_PDF = "pdf";
    public static final String MAIN_PPTX = "pptx";
    public static final String MAIN_PPT = "ppt";
    public static final String MAIN_XLSX = "xlsx";
    public static final String MAIN_XLS = "xls";
    public static final String MAIN_T = "T";
    public static final String MAIN_N = "N";
    public static final String MAIN_V = "V";
    public static final String MAIN_M = "M";
    /**
     * CurriculumSort sorts ascending only for SORT_ASC and descending for any other value, while
     * JsonParser uses SORT_ASC as a mode flag that keeps only department entries.
     */
    public static final int SORT_ASC = 1000;//升序
    public static final int SORT_DESC = 2000;//降序
    /**
     * These three codes choose the ClassRoom field that CurriculumSort compares: formatDate,
     * clickNumber or praiseCount.
     */
    public static final int SORT_ALL = 3000;//时间
    public static final int SORT_READ = 4000;//阅读数
    public static final int SORT_PRAISE = 5000;//点赞数
    public static final int REQUEST_CODE_CHANNEL = 10000;//频道状态更改
    public static final int REQUEST_CODE_POMISSION = 20000;//权限点

    /**
     * Several groups share values, e.g. ZUZHIGUANLI_PARENT_ADD, REQUEST_CODE_CHANNEL and
     * TAG_INIT_TIME are all 10000, so a switch should only test codes from one group.
     */
    public static final int ZUZHIGUANLI_PARENT_ADD = 10000;
    public static final int ZUZHIGUANLI = 1000;
    public static final int YUANGONGGUANLI = 2000;
    public static final int ZUZHIGUANLI_CHILD_ADD = 20000;
    public static final int ZUZHIGUANLI_RENAME = 30000;

    //电话
    public static final int PERSON_TAG_PHONE = 100;
    //用户头像点击
    public static final int PERSON_TAG_HEAD = 101;
    //工作经历
    public static final int PERSON_TAG_WORKER = 102;
    //微信
    public static final int PERSON_TAG_WECHAT = 103;
    //邮箱
    public static final int PERSON_TAG_EMAIL = 104;
    //地址
    public static final int PERSON_TAG_ADDRESS = 105;
    //QQ
    public static final int PERSON_TAG_QQ = 106;
    public static final int TAG_BINDING = 4321;
    public static final int TAG_PWD = 1234;
}
