/*
 * Response extending BaseResponse that carries a list of Television nodes. Each node can hold its
 * own childrens list of the same type, which gives a tree of any depth. Nodes are filled through
 * the all-field constructor or the setters. The getters return the stored objects themselves, so
 * changing a returned list changes the node. Accessor names keep the fields' underscores one for
 * one, for example getParent_id and setParent_id.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class TelevisionListBean extends BaseResponse {
    /**
     * Package-private, so outside this package it is reached only through getData and setData.
     */
    List<Television> data;

    /**
     * Keeps the given list reference, not a copy, so later changes to that list show through
     * getData.
     */
    public TelevisionListBean(List<Television> data) {
        this.data = data;
    }

    public List<Television> getData() {
        return data;
    }

    public void setData(List<Television> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a node can be created without any TelevisionListBean instance.
     */
    public static class Television implements Serializable {

        /**
         * All fields are package-private; outside the package they are reached only through the
         * accessors below.
         */
        String id;
        String ctime;
        String utime;
        String name;
        String enterprise_id;
        String parent_id;
        String parent_path;
        String children_id;
        /**
         * Held as a String, not a number, so any comparison of levels must parse it first.
         */
        String level;
        /**
         * The only boolean field; its getter is named is_operat() and its setter setIs_operat.
         */
        boolean is_operat;
        /**
         * Child nodes of the same type; no reference back to the parent node is kept, and only the
         * parent_id and parent_path strings record it.
         */
        List<Television> childrens;

        /**
         * Stores every argument as given, including the childrens list reference, with no null
         * checks.
         */
        public Television(String id, String ctime, String utime, String name, String enterprise_id, String parent_id, String parent_path, String children_id, String level, boolean is_operat, List<Television> childrens) {
            this.id = id;
            this.ctime = ctime;
            this.utime = utime;
            this.name = name;
            this.enterprise_id = enterprise_id;
            this.parent_id = parent_id;
            this.parent_path = parent_path;
            this.children_id = children_id;
            this.level = level;
            this.is_operat = is_operat;
            this.childrens = childrens;
        }

        public String getChildren_id() {
            return children_id;
        }

        public List<Television> getChildrens() {
            return childrens;
        }

        public String getCtime() {
            return ctime;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getParent_path() {
            return parent_path;
        }

        public String getUtime() {
            return utime;
        }

        public boolean is_operat() {
            return is_operat;
        }

        public void setChildren_id(String children_id) {
            this.children_id = children_id;
        }

        /**
         * Replaces the whole child list reference rather than merging into it.
         */
        public void setChildrens(List<Television> childrens) {
            this.childrens = childrens;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_operat(boolean is_operat) {
            this.is_operat = is_operat;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setParent_path(String parent_path) {
            this.parent_path = parent_path;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }
    }
}
