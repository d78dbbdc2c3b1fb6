/*
 * Holds one visibility grant as an id plus a type code, set only through the constructor.
 */
package com.lormeno.course_maker.bean;

/**
 * 微课的可见权限: 员工或部门的id, type ("1" 本人, "2" 选中的员工)
 */
public class UploadCourseAccessPerm {
    private String id;
    private String type;

    public UploadCourseAccessPerm(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
