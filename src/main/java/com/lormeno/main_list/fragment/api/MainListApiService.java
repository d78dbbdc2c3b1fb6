/*
 * Declares the Retrofit endpoints behind the knowledge list screens. Each method maps to one HTTP
 * call and returns a Call that runs nothing until the caller executes or enqueues it; the response
 * body is converted into the matching bean. Reads cover knowledge search with sorting and paging,
 * watch history, video and document detail, and the navigation tree. Writes post navigation JSON,
 * or report plays, views and praise through query strings. Every path starts with a slash, so
 * Retrofit resolves it against the host root of the base URL and does not append it to the base
 * path.
 */
package com.lormeno.main_list.fragment.api;

import com.lormeno.bean.BaseResponse;
import com.lormeno.main_list.fragment.bean.HistoryWatchBean;
import com.lormeno.main_list.fragment.bean.KnowledgeDetailBean;
import com.lormeno.main_list.fragment.bean.KnowledgeListBean;
import com.lormeno.main_list.fragment.bean.NavigationListBean;
import com.lormeno.main_list.fragment.bean.VideoDetailBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainListApiService {

    /**
     * 查看知识库中知识列表
     *
     * @return Call
     */
    @GET("/Knowledge/getList")
    Call<KnowledgeListBean> getKnowledgeList(@Query("search") String searchKey,
                                             @Query("search_type") int searchType,
                                             @Query("television_id") String navigationId,
                                             @Query("is_global") String isGlobal,
                                             @Query("sort_way") String sortWay,
                                             @Query("type") int type,
                                             @Query("p") String currentPage);

    /**
     * 查看观看历史
     *
     * @return Call
     */
    @GET("/Knowledge/historyWatch")
    Call<HistoryWatchBean> getHistoryWatch(@Query("p") String currentPage, @Query("type") String itemType);

    /***
     * 查看视频详情
     * $id 视频ID
     */
    @GET("/knowledge/getVideo")
    Call<VideoDetailBean> getVideoDetail(@Query("id") String knowledgeId);


    @GET("/Document/viewDocOrLink")
    Call<KnowledgeDetailBean> getKnowledgeDetail(@Query("id") String knowledgeId);

    @GET("/Navigation/listV1")
    Call<NavigationListBean> getNavigationList(@Query("type") int type);


    /**
     * The fixed type=1 query in the path is the only thing that sets this apart from
     * updateNavigation2. The RequestBody is sent unchanged, so its content must already be JSON to
     * match the header.
     */
    @Headers("Content-Type: application/json")
    @POST("/Navigation/updateV1?type=1")
    Call<BaseResponse> updateNavigation(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json")
    @POST("/Navigation/updateV1?type=2")
    Call<BaseResponse> updateNavigation2(@Body RequestBody requestBody);


    /***
     * 上传知识播放时间
     */
    @GET("/KnowledgeLog/add")
    Call<BaseResponse> reportPlayTime(@Query("knowledge_id") String knowledgeId,
                                      @Query("employee_id") String employeeId,
                                      @Query("play_time") String playTime,
                                      @Query("rco_id") String rcoId,
                                      @Query("pointset") String pointSet
    );

    /**
     * 上报观看
     */
    @GET("/report/watch")
    Call<BaseResponse> reportWatch(@Query("resource_id") String knowledgeId);

    /**
     * 点赞
     *
     * @param resourceType 资源类型
     * @param resourceId 资源ID  知识id
     * @return Call
     */
    @GET("/report/addPraise")
    Call<BaseResponse> addPraise(@Query("resource_type") String resourceType, @Query("resource_id") String resourceId);

    /**
     * 取消点赞
     */
    @GET("/report/deletePraise")
    Call<BaseResponse> deletePraise(@Query("resource_type") String resourceType, @Query("resource_id") String resourceId);



}
