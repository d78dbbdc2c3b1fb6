/*
 * Response model for one card: data holds the card's display fields and a list of tabs, each tab
 * being a named list of knowledge items. Only TabKnowledge is Parcelable, so a single item can
 * travel in an Intent or Bundle while the rest of the tree stays plain. Gson fills fields by name
 * from the JSON, so renaming a field changes which key it reads.
 */
package com.lormeno.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lormeno.bean.BaseResponse;

import java.util.List;

/**
 * 微名片详情
 */
public class WecardInfoBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String wecard_name;
        private String url_image;
        private String user_cover;
        private String employe_name;
        private String title;
        private String enterprise_name;
        private String mobile;
        private String qq;
        private String wx;
        private String email;
        private String addr;
        /**
         * Null when the JSON has no tabs key, rather than an empty list.
         */
        private List<Tab> tabs;

        public String getWecard_name() {
            return wecard_name;
        }

        public String getUrl_image() {
            return url_image;
        }

        public String getUser_cover() {
            return user_cover;
        }

        public String getEmploye_name() {
            return employe_name;
        }

        public String getTitle() {
            return title;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getQq() {
            return qq;
        }

        public String getWx() {
            return wx;
        }

        public String getEmail() {
            return email;
        }

        public String getAddr() {
            return addr;
        }

        public List<Tab> getTabs() {
            return tabs;
        }
    }

    /**
     * One tab: its label and the knowledge items listed under it.
     */
    public static class Tab {
        private String tab_name;
        private List<TabKnowledge> tab_knowledges;

        public String getTab_name() {
            return tab_name;
        }

        public List<TabKnowledge> getTab_knowledges() {
            return tab_knowledges;
        }
    }

    /**
     * 名片页签中的一条知识 (type: "1" 视频, "2" 文档, "3" 链接, "4" 微课)
     */
    public static class TabKnowledge implements Parcelable {
        private String name;
        private String cover_url;
        private String type;
        private String id;

        /**
         * Builds an item directly from its four values, without JSON.
         */
        public TabKnowledge(String name, String cover_url, String type, String id) {
            this.name = name;
            this.cover_url = cover_url;
            this.type = type;
            this.id = id;
        }

        /**
         * Reads the four strings in the same order writeToParcel writes them; changing one order
         * without the other shifts values, for example putting the cover url into name.
         */
        protected TabKnowledge(Parcel in) {
            name = in.readString();
            cover_url = in.readString();
            type = in.readString();
            id = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR field; the platform uses it to rebuild single
         * items and arrays.
         */
        public static final Creator<TabKnowledge> CREATOR = new Creator<TabKnowledge>() {
            @Override
            public TabKnowledge createFromParcel(Parcel in) {
                return new TabKnowledge(in);
            }

            @Override
            public TabKnowledge[] newArray(int size) {
                return new TabKnowledge[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        @Override
        public int describeContents() {
            // 0: the item holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(cover_url);
            dest.writeString(type);
            dest.writeString(id);
        }
    }
}
