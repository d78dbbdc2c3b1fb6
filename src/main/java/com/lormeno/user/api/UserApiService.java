/*
 * Declares the app's user-side HTTP endpoints for Retrofit: invitation codes, SMS login and
 * registration, mobile changes, company and employee records, departments, group messages, cards
 * with their QR codes and send logs, and email binding. Each method only describes a request.
 * Retrofit builds a `Call` from it, and nothing is sent until that call is executed or enqueued.
 * Each response is converted into the bean named in the return type; endpoints that only report
 * success or failure use `BaseResponse`.
 */
package com.lormeno.user.api;

import com.lormeno.bean.BaseResponse;
import com.lormeno.user.bean.AboutUsBean;
import com.lormeno.user.bean.DepartmentAndEmployeeBean;
import com.lormeno.user.bean.DepartmentBean;
import com.lormeno.user.bean.DepartmentListBean;
import com.lormeno.user.bean.InvitationCodeBean;
import com.lormeno.user.bean.NotificationListBean;
import com.lormeno.user.bean.QRCodeBean;
import com.lormeno.user.bean.QidaEmailBean;
import com.lormeno.user.bean.UserInfoBean;
import com.lormeno.user.bean.WecardDefaultPicBean;
import com.lormeno.user.bean.WecardInfoBean;
import com.lormeno.user.bean.WecardListBean;
import com.lormeno.user.bean.WecardLogDetailBean;
import com.lormeno.user.bean.WecardLogListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiService {

    //获取邀请码  GET/InvitationCode/add?valid_time=
    @GET("/InvitationCode/add")
    Call<InvitationCodeBean> getInvitationCode(@Query("valid_time") String valid_days);

    //获取验证码	GET/login/sms
    @GET("/login/sms")
    Call<BaseResponse> getAuthCode(@Query("mobile") String mobile,
                                   @Query("type") String type);

    //登录	GET/login/index
    @GET("/login/index/")
    Call<BaseResponse> login(@Query("mobile") String mobile,
                             @Query("code") String code);

    //注册     	GET/login/reg
    @GET("/login/reg")
    Call<BaseResponse> register(@Query("enterprise_name") String enterpriseName,
                                @Query("employee_name") String employeeName,
                                @Query("logo") String logoUrl);

    //验证手机号码	GET/login/checkMobile
    @GET("/login/checkMobile/")
    Call<BaseResponse> checkMobile(@Query("mobile") String mobile,
                                   @Query("code") String code,
                                   @Query("type") String type,
                                   @Query("inviation_code") String inviation_code);

    //修改公司信息 	POST/enterPrise/add
    @FormUrlEncoded
    @POST("/enterPrise/add/")
    Call<BaseResponse> updateCompanyInfo(@Field("id") String id,
                                         @Field("name") String companyName,
                                         @Field("sub_name") String subName,
                                         @Field("admin_name") String adminName,
                                         @Field("admin_mobile") String adminMobile,
                                         @Field("email") String email,
                                         @Field("logo") String logoUrl,
                                         @Field("vip_type") String vipType,
                                         @Field("status") String status,
                                         @Field("employee_num") String employeeNum,
                                         @Field("expired_date") String expriedDate,
                                         @Field("address") String address);

    //检测手机号	GET/mobile/checkMobile
    @GET("/mobile/checkMobile/")
    Call<BaseResponse> checkBeforeMobile(@Query("mobile") String mobile, @Query("code") String code);

    //更换手机号         	GET/mobile/sms
    @GET("/mobile/sms/")
    Call<BaseResponse> getCodeForChangeMobile(@Query("mobile") String mobile);

    //更换手机号-新手机号验证码	GET/mobile/changeMobile
    @GET("/mobile/changeMobile/")
    Call<BaseResponse> checkNewMobile(@Query("mobile") String mobile, @Query("code") String code);

    //获取用户信息 	GET/employee/info
    @GET("/employee/info/")
    Call<UserInfoBean> getUserInfo();

    //***********************************************部门管理

    //获取部门列表	GET/department/list
    @GET("/department/list/")
    Call<DepartmentListBean> getDepartmentList();

    //获取部门及员工	GET/department/listAll
    @GET("/department/listAll/")
    Call<DepartmentAndEmployeeBean> getDepartmentAndEmployee();

    //群发消息		GET/kaixueMessage/list
    @GET("/kaixueMessage/list/")
    Call<NotificationListBean> getNotificationList(@Query("type") String type);

    //客户群发消息调整	GET/kaixueMessage/read
    @GET("/kaixueMessage/read/")
    Call<BaseResponse> reportRead(@Query("id") String id);

    //删除部门       	GET/department/del
    @GET("/department/del/")
    Call<BaseResponse> delDepartment(@Query("id") String id);

    //新增/修改员工 	POST/employee/add
    @FormUrlEncoded
    @POST("/employee/add/")
    Call<BaseResponse> addOrAlterEmployee(@Field("id") String id,
                                          @Field("name") String name,
                                          @Field("mobile") String mobile,
                                          @Field("gender") String gender,
                                          @Field("email") String email,
                                          @Field("wx") String wx,
                                          @Field("qq") String qq,
                                          @Field("department_id") String department_id,
                                          @Field("title") String title,
                                          @Field("avatar") String avatar,
                                          @Field("address") String address,
                                          @Field("status") String status);


    //修改员工所在部门	GET/employee/updateDepartment/?e_ids=客户id&d_id=
    @GET("/employee/updateDepartment/")
    Call<BaseResponse> changeDepartment(@Query("d_id") String departmentId, @Query("e_ids") String userId);

    //?修改部门       	GET/department/update
    @GET("/department/update/")
    Call<BaseResponse> updateDepartment(@Query("id") String departmentId, @Query("name") String departmentName);


    //***********************************************新增部门

    //新增部门		GET/department/add
    @GET("/department/add/")
    Call<DepartmentBean> addDepartment(@Query("name") String departmentName, @Query("parent_id") String parent_id);

    //*********************************************# 名片

    //删除名片	GET/WecardManage/delWecard
    @GET("/WecardManage/delWecard")
    Call<BaseResponse> delWecard(@Query("id") String id);

    //获取名片详情	GET/WecardManage/getWecardInfo
    @GET("/WecardManage/getWecardInfo")
    Call<WecardInfoBean> getWecardInfo(@Query("id") String id);

    //获取默认名片封面	GET/WecardManage/getWecardDefaultPic
    @GET("/WecardManage/getWecardDefaultPic")
    Call<WecardDefaultPicBean> getWecardDefaultPic();

    //#	保存名片信息	POST/WecardManage/saveWecardByClient
    @FormUrlEncoded
    @POST("/WecardManage/saveWecardByClient")
    Call<BaseResponse> saveWecard(@Field("id") String id, @Field("name") String name, @Field("url_image") String urlImage, @Field("tabs") String tabs);


    // 名片发送日志列表和二维码
    //获取名片二维码	GET/WecardH5/wecardSharePath
    @GET("/WecardH5/wecardSharePath")
    Call<QRCodeBean> getQRCode(@Query("id") String id);

    //名片发送日志列表	GET/WecardH5/getWecardLog

    @GET("/WecardH5/getWecardLog")
    Call<WecardLogListBean> getWecardLogList(@Query("id") String id, @Query("now_page") String now_page, @Query("per_page") String per_page);

    ////名片发送日志详情列表	GET/WecardH5/getWecardLogDetail
    @GET("/WecardH5/getWecardLogDetail")
    Call<WecardLogDetailBean> getWecardLogDetail(@Query("openid") String openid, @Query("wecardShareId") String wecardShareId,
                                                 @Query("now_page") String now_page, @Query("per_page") String per_page);

    //# 名片列表	GET/WecardManage/wecardListClient
    @GET("/WecardManage/wecardListClient")
    Call<WecardListBean> getWecardList();

    //#关于我们
    @GET("/location/phone")
    Call<AboutUsBean> getAboutUsBean();


    /**
     * Takes no arguments, so the request carries nothing beyond what the client attaches to every
     * call. Like the other status-only endpoints, its result is read as a `BaseResponse`.
     */
    @GET("/login/logout")
    Call<BaseResponse> logout();


    //添加邮箱
    @GET("/QiDa/pushEmail")
    Call<QidaEmailBean> pushEmail(@Query("email") String mailAddress);

    //验证邮箱接口:
    @GET("/QiDa/checkEmail")
    Call<QidaEmailBean> checkEmail(@Query("email") String mailAddress, @Query("code") String authCode, @Query("way") String way);


    //绑定邮箱接口:
    @GET("/QiDa/bindEmail")
    Call<BaseResponse> bindEmail(@Query("email") String mailAddress, @Query("mobile") String Phone, @Query("code") String AuthCode);
	
	
    /**
     * Sends the email, mobile number and a type as query parameters, whereas `bindEmail` sends the
     * same email and mobile with a verification code instead of a type. Because these values go in
     * the URL, characters such as `@` in the address are percent-encoded, and a null argument is
     * dropped from the query.
     */
    @GET("/QiDa/bindSms")
    Call<BaseResponse> bindSms(@Query("email") String mailAddress, @Query("mobile") String Phone, @Query("type") String type);

}
