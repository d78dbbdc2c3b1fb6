/*
 * Retrofit interface for the micro-lesson maker: fetching a lesson and the cover list, publishing
 * a lesson as a form post, and uploading files and images as multipart. Each method returns a Call
 * that the caller must execute or enqueue; the leading slash in every path makes Retrofit resolve
 * it against the root of the base URL's host.
 */
package com.lormeno.course_maker.api;

import com.lormeno.bean.BaseResponse;
import com.lormeno.course_maker.bean.MicroLessonsBean;
import com.lormeno.course_maker.bean.PhotoCoverListBean;
import com.lormeno.course_maker.bean.UploadFileBean;
import com.lormeno.course_maker.bean.UploadImageBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CourseMakerApiService {

    //微课详情
    @GET("/KnowledgeAlbum/getDetail")
    Call<MicroLessonsBean> getMicroLessons(@Query("id") String id);

    //微课封面列表
    @GET("/KnowledgeAlbum/getCoverList")
    Call<PhotoCoverListBean> getCoverList();

    //发布微课 (permissions, contents: JSON arrays)
    @FormUrlEncoded
    @POST("/KnowledgeAlbum/add")
    Call<BaseResponse> addMicroLessons(@Field("name") String name,
                                       @Field("description") String description,
                                       @Field("cover_url") String coverUrl,
                                       @Field("television_id") String televisionId,
                                       @Field("permission_type") String permissionType,
                                       @Field("permissions") String permissions,
                                       @Field("contents") String contents);

    //上传文件 (part "data")
    @Multipart
    @POST("/Upload/file")
    Call<UploadFileBean> uploadFile(@Query("type") String type, @Part MultipartBody.Part data);

    //上传图片 (part "data"; x, y, w, h: optional crop)
    @Multipart
    @POST("/Upload/image")
    Call<UploadImageBean> uploadImage(@Query("type") String type,
                                      @Query("x") String x,
                                      @Query("y") String y,
                                      @Query("w") String w,
                                      @Query("h") String h,
                                      @Part MultipartBody.Part data);
}
