/*
 * Response model for a video item: Data holds its descriptive fields plus three lists, the tutors,
 * attached files and the videos of the course. Tutor can be passed between components as a
 * Parcelable, and Video carries the three values needed to play one lesson together with a local
 * playing flag. A Video's ccid, ccuserid and ccapikey line up with the ccid, userId and apiKey
 * parameters of BaseVideoFragment.load.
 */
package com.lormeno.main_list.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lormeno.bean.BaseResponse;

import java.util.List;

/**
 * 视频知识详情
 */
public class VideoDetailBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String name;
        private String publisher;
        private String ptime;
        private String description;
        private String share_url;
        /**
         * The lists stay null when unset, so callers need a null check before iterating.
         */
        private List<Tutor> tutor_list;
        private List<FileBean> file_list;
        private List<Video> video_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPtime() {
            return ptime;
        }

        public String getDescription() {
            return description;
        }

        public String getShare_url() {
            return share_url;
        }

        public List<Tutor> getTutor_list() {
            return tutor_list;
        }

        public List<FileBean> getFile_list() {
            return file_list;
        }

        public List<Video> getVideo_list() {
            return video_list;
        }
    }

    /**
     * 讲师
     */
    public static class Tutor implements Parcelable {
        private String avatar;
        private String name;
        private String title;
        private String description;

        /**
         * Reads fields in the same order writeToParcel writes them (avatar, name, title,
         * description); changing one order without the other swaps values.
         */
        protected Tutor(Parcel in) {
            avatar = in.readString();
            name = in.readString();
            title = in.readString();
            description = in.readString();
        }

        /**
         * Android rebuilds Tutor objects from a Parcel through this static CREATOR, which every
         * Parcelable must provide.
         */
        public static final Creator<Tutor> CREATOR = new Creator<Tutor>() {
            @Override
            public Tutor createFromParcel(Parcel in) {
                return new Tutor(in);
            }

            @Override
            public Tutor[] newArray(int size) {
                return new Tutor[size];
            }
        };

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeString(name);
            dest.writeString(title);
            dest.writeString(description);
        }
    }

    /**
     * 资料
     */
    public static class FileBean {
        private String id;
        private String name;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 一节视频 (CC视频的 ccid/ccuserid/ccapikey)
     */
    public static class Video {
        private String id;
        private String name;
        private String ccid;
        private String ccuserid;
        private String ccapikey;
        /**
         * transient keeps this flag out of Java serialization and out of any JSON mapping that
         * skips transient fields, so it only holds local state set through setPlaying.
         */
        private transient boolean playing;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCcid() {
            return ccid;
        }

        public String getCcuserid() {
            return ccuserid;
        }

        public String getCcapikey() {
            return ccapikey;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }
}
