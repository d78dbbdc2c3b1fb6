/*
 * Serializable response with string fields c and m and a Data payload that holds a list of focus
 * pictures and a list of ClassRoom course entries. The nested FocusPicture is a separate type from
 * the top-level com.lormeno.bean.FocusPicture, even though its fields have the same names. All
 * nested classes are inner, not static, so each instance needs an enclosing MainListBean.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class MainListBean implements Serializable{

    public String c;
    public Data d;
    public String m;

    public  class Data implements Serializable{
        /**
         * Resolves to the nested MainListBean.FocusPicture below, not to the top-level class of
         * the same name.
         */
        public List<FocusPicture> focusPicture;
        public List<ClassRoom> courseList;

    }

    /**
     * Inside MainListBean this member class hides the same-package FocusPicture.
     */
    public  class FocusPicture  implements Serializable{

        public String updatedBy;
        public String clickNumber;
        public String showStatus;
        public String inboundLink;
        public String updatedTime;
        public String name;
        public String type;
        public String id;
        public String imgUrl;
        public String objectId;
        public String tenantId;
        public String createdTime;
        public String order;

    }

    /**
     * WeiCardTabBean also uses this type as its list element.
     */
    public  class ClassRoom  implements Serializable{

        public String formatDate;
        public String id;
        public String personName;
        public String personFrom;
        public String linkUrl;
        public String name;
        /**
         * choose, admin and free default to false when unset.
         */
        public boolean choose;
        public String urlImage;
        public String clickNumber;
        public String tenantId;
        public String type;
        public boolean admin;
        public boolean free;
        public String personHeaderImg;
        public String praiseCount;
        public String createDate;

    }


}
