/*
 * Read-only response model: data gives the address to open, the title and a separate share
 * address, all as plain strings with getters only.
 */
package com.lormeno.main_list.fragment.bean;

import com.lormeno.bean.BaseResponse;

/**
 * 文档/链接知识详情: 页面地址、名称、分享地址
 */
public class KnowledgeDetailBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;
        private String name;
        private String share_url;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
