/*
 * Plain holder of an id, display name and type string, set once in the constructor and read
 * through public fields.
 */
package com.lormeno.bean;

/**
 * 发布微课时选中的可见人员或部门
 */
public class SelectUser {
    public String id;
    public String name;
    public String type;

    public SelectUser(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
