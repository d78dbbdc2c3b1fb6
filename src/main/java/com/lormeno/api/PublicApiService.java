/*
 * Declares the Retrofit endpoints for slides, TV lists, version checks, comments and answers,
 * likes, push-id reporting and file downloads. Each method returns a Call that the caller must
 * execute or enqueue. Paths beginning with a slash resolve against the host of the Retrofit base
 * URL, not its path.
 */
package com.lormeno.api;

import com.lormeno.bean.BaseResponse;
import com.lormeno.bean.CheckVersionBean;
import com.lormeno.bean.CommentAnswerListBean;
import com.lormeno.bean.CommentListBean;
import com.lormeno.bean.SlideBean;
import com.lormeno.bean.TelevisionListBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface PublicApiService {
	@GET("/Slide/index")
	Call<SlideBean> getSlide(@Query("posid") String pos, @Query("subid") String sub);

	@GET("/Television/list")
	Call<TelevisionListBean> getTelevisionList(@Query("content") String content);

	@FormUrlEncoded
	@POST("/check/version")
	Call<CheckVersionBean> checkVersion(@FieldMap Map<String, Integer> params);

	@FormUrlEncoded
	@POST("/ask/add")
	Call<BaseResponse> postComment(@FieldMap Map<String, String> requestmap);

	/**
	 * Uses the same path as getSingleComment; the two differ only in filtering by connect_key or
	 * by id. Retrofit omits a query parameter whose value is null.
	 */
	@GET("/ask/list/")
	Call<CommentListBean> getComment(@Query("connect_key") String connect_key, @Query("p") String p);

	//获取单个评论
	@GET("/ask/list/")
	Call <CommentListBean> getSingleComment(@Query("id")String id, @Query("p") String p);

	
	@FormUrlEncoded
	@POST("/answer/add")
	Call<BaseResponse> postCommentAnswer(@Field("ask_id")String ask_id, @Field("content") String content);
	
	@GET("/answer/list/")
	Call<CommentAnswerListBean> getCommentAnswer(@Query("ask_id") String ask_id, @Query("p") String p);
	
	@FormUrlEncoded
	@POST("/Ask/del")
	Call<BaseResponse> deleteComment(@Field("id") String id);
	
	@Streaming
	@GET
	Call<ResponseBody> downloadFile(@Url String url);

	@GET("/EmployeeDevice/add")
	Call<BaseResponse> reportPushUuid();

	@FormUrlEncoded
	@POST("/helpup/add")
	Call<BaseResponse> like(@Field("resource_type") String resourceType, @Field("resource_id") String resourceId);

	@FormUrlEncoded
	@POST("/helpup/delete")
	Call<BaseResponse> unlike(@Field("resource_type") String resourceType, @Field("resource_id") String resourceId);
}
