/*
 * Serializable list of covers, each with two image paths and an isSelect flag for selection.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class CoverBean implements Serializable {

    public List<Cover> d;

    public class Cover implements Serializable{
        public String urlImg;
        public String showImagePath;
        public boolean isSelect;
    }

}
