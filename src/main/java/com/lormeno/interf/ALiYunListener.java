/*
 * Single-method callback that receives a TaskResult outcome.
 */
package com.lormeno.interf;

import com.lormeno.enums.TaskResult;

public interface ALiYunListener {

    /**
     * 是否成功获取到上传视频的信息进行上传
     * @param type
     */
    void onclickUploadlistener(TaskResult type);

}
