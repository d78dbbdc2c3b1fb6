package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户登录信息
 */
public class UserBean implements Serializable {

    public String personId; // 用户ID
    public String userAccount; // 用户账号
    public String userName; // 用户昵称
    public String userHeaderImg; // 用户头像
    public String tenantId; // 机构ID
    public String tenantName; // 机构名称
    public String tenantAddress; // 机构地址
    public String tenantNickName; // 机构别名
    public String mobileNum; // 手机号
    public String email; // 邮箱
    public String weixin; // 微信
    public String QQ; // QQ
    /**
     * A primitive, so it reads false whenever it was never set.
     */
    public boolean isVip; // 机构会员
    public String orgName; // 组织名称
    public String position; // 职位

    public List<String> ssoContext;

}
