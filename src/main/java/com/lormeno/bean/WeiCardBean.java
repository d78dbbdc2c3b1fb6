/*
 * Serializable response with string fields c and m and a Data payload holding a person's contact
 * card fields and a list of WeiCard entries. Each WeiCard carries its status, image, timestamps,
 * an array of share strings and a list of WeiCardTab entries, and each tab has an order and a
 * name. All three nested classes are inner, so each instance needs an enclosing WeiCardBean.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class WeiCardBean implements Serializable{

    public String c;
    public String m;
    public Data d;

    public  class Data  implements Serializable{

        public String headerImg;
        public String mobileNum;
        public String tenantName;
        public String tenantAddress;
        public String QQ;
        public String weixin;
        public String personName;
        public String email;
        public String position;
        public List<WeiCard> weCardsList;

    }

    public  class WeiCard implements Serializable{

        public String tenantId;
        public String updatedBy;
        public String createdBy;
        public String name;
        public String createdTime;
        public String id;
        public String status;
        public String urlImage;
        public String updatedTime;
        public String type;
        /**
         * A plain String array, unlike the tabs below, which use a List.
         */
        public String[] wecardShares;
        public List<WeiCardTab> wecardTabs;

    }


   public  class WeiCardTab implements Serializable{

        public String tenantId;
        public String updatedBy;
        public String createdBy;
        public String order;
        public String updatedTime;
        public String name;
        public String createdTime;
        public String id;

    }


}
