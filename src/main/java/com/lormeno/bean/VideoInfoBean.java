/*
 * Holds a list d of Video entries, each giving a stream URL with its definition, bitrate, height
 * and width as ints; the outer class itself is not declared Serializable.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.List;

public class VideoInfoBean {

    public List<Video> d;



    public class Video implements Serializable {

        public int definition;
        public String url;
        public int vbitrate;
        public int vheight;
        public int vwidth;

    }
}
