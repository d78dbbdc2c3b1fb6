package com.lormeno.user.bean;

import com.lormeno.bean.BaseResponse;

/**
 * 新增部门的结果
 */
public class DepartmentBean extends BaseResponse {
}
