/*
 * Uploads one local file to an OSS bucket under a given object key and reports the outcome to an
 * ALiYunListener. The constructor fixes the client, bucket, key and file path. The listener must
 * be set before asyncPutObjectFromLocalFile is called, because both completion callbacks call it
 * with no null check. Progress is only logged. On failure the listener gets TaskResult.FAILURE
 * first, and then the client and service error details are written to the log.
 */
package com.lormeno.utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lormeno.enums.TaskResult;
import com.lormeno.interf.ALiYunListener;

/**
 * <p>异步上传</p>
 * <p>通过<code>asyncPutObject</code>向OSS存储异步上传本地文件，结果通过{@link ALiYunListener}回调</p>
 */
public class PutObjectALiYun {
    /**
     * Null until setmALiYunListener runs, because the constructor does not set it.
     */
    private ALiYunListener mALiYunListener;

    public void setmALiYunListener(ALiYunListener mALiYunListener) {
        this.mALiYunListener = mALiYunListener;
    }

    private OSS oss;
    private String testBucket;
    private String testObject;
    private String uploadFilePath;

    /**
     * No argument is checked here; client must be an OSS instance that is ready to send requests.
     */
    public PutObjectALiYun(OSS client, String testBucket, String testObject, String uploadFilePath) {
        this.oss = client;
        this.testBucket = testBucket;
        this.testObject = testObject;
        this.uploadFilePath = uploadFilePath;
    }


    /**
     * 异步上传
     * 根据异步方法 {@link OSS#asyncPutObject}和回调接口<code>OSSCompletedCallback<PutObjectRequest,PutObjectResult></code>向OSS存储异步上传文件
     */
    public void asyncPutObjectFromLocalFile() {
        // Create PutObjectRequest object.
        PutObjectRequest put = new PutObjectRequest(testBucket, testObject, uploadFilePath);

        // You can set progress callback during asynchronous upload.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress goes only to the log and is never passed to the listener.
                Log.d("wh", "setProgressCallback==currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // This call returns at once and the callbacks run when the request finishes, so code that
        // follows it cannot assume the upload is done.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Only FINISH is reported; the PutObjectResult is not passed on.
                mALiYunListener.onclickUploadlistener(TaskResult.FINISH);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Request exception
                mALiYunListener.onclickUploadlistener(TaskResult.FAILURE);
                // Either exception may be null: the client exception covers local and network
                // failures, the service exception an error sent back by OSS.
                if (clientExcepion != null) {
                    // Client exception
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // Service exception
                    Log.e("wh", "ErrorCode==" + serviceException.getErrorCode());//获取到OSS的错误码
                    // The request id and host id name the failed request on the OSS side.
                    Log.e("wh", "RequestId==" + serviceException.getRequestId());//获取到此操作对应的RequestId
                    Log.e("wh", "HostId==" + serviceException.getHostId());//获取产生 该错误信息的主机名称
                    Log.e("wh", "RawMessage==" + serviceException.getRawMessage());//获取到OSS的错误信息，即服务器返回的输出流或错误信息串
                }
            }
        });
    }
}
