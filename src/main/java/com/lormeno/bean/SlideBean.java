/*
 * Response carrying data.slide, a list of slides, each with an image address and a link URL;
 * getters only, and fields left unset stay null.
 */
package com.lormeno.bean;

import java.util.List;

public class SlideBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Slide> slide;

        public List<Slide> getSlide() {
            return slide;
        }
    }

    public static class Slide {
        private String image;
        private String linkurl;

        public String getImage() {
            return image;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
