/*
 * Pairs a tab name with a list of knowledge id strings; unlike the other beans in this package it
 * does not extend BaseResponse, and it stores and returns both values by reference without checks.
 */
package com.lormeno.user.bean;

import java.util.List;

public class UploadTabBean {
    String tab_name;
    List<String> tab_knowledge_ids;

    public UploadTabBean(String tab_name, List<String> tab_knowledge_ids) {
        this.tab_name = tab_name;
        this.tab_knowledge_ids = tab_knowledge_ids;
    }

    public List<String> getTab_knowledge_ids() {
        return tab_knowledge_ids;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_knowledge_ids(List<String> tab_knowledge_ids) {
        this.tab_knowledge_ids = tab_knowledge_ids;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }
}
