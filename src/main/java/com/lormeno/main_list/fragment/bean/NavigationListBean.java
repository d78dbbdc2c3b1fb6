/*
 * Carries the navigation tree returned by getNavigationList and lets it pass through Android
 * Parcels. The list bean holds Navigation entries, each Navigation holds a list of Children, and
 * each Children can nest further Children. Writing goes top-down: the bean writes each Navigation,
 * which writes its Children list, which recurses. Reading mirrors this through the CREATOR objects
 * and the protected Parcel constructors. Each Parcel constructor must read fields in exactly the
 * order its writeToParcel writes them, because Parcel values carry no names.
 */
package com.lormeno.main_list.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lormeno.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class NavigationListBean extends BaseResponse implements Parcelable {

    /**
     * May be null. writeTypedList writes a null list as a -1 length, and createTypedArrayList
     * reads that back as null, so null survives a round trip.
     */
    ArrayList<Navigation> data;

    public NavigationListBean(ArrayList<Navigation> data) {
        this.data = data;
    }

    public ArrayList<Navigation> getData() {
        return data;
    }

    public void setData(ArrayList<Navigation> data) {
        this.data = data;
    }


    public static class Navigation implements Parcelable {
        String id;
        String ctime;
        String utime;
        String name;
        String enterprise_id;
        String parent_id;
        String parent_path;
        String children_id;
        String useed;
        String sequence;

        /**
         * Neither public constructor assigns it, so it starts null unless it is filled from a
         * Parcel or set directly within the package.
         */
        ArrayList<Children> childrens;


        /**
         * Reads the ten strings in the order writeToParcel writes them, then the Children list. A
         * new field needs its read and write inserted at the same position in both methods.
         */
        protected Navigation(Parcel in) {
            id = in.readString();
            ctime = in.readString();
            utime = in.readString();
            name = in.readString();
            enterprise_id = in.readString();
            parent_id = in.readString();
            parent_path = in.readString();
            children_id = in.readString();
            useed = in.readString();
            sequence = in.readString();
            childrens = in.createTypedArrayList(Children.CREATOR);
        }

        /**
         * Android looks up a public static field named CREATOR to unmarshal this type, so the name
         * must not change.
         */
        public static final Creator<Navigation> CREATOR = new NavigationCreator();

        public Navigation(String name, String id) {
            this.name = name;
            this.id = id;
        }


        public Navigation(String id, String ctime, String utime, String name, String enterprise_id, String parent_id, String parent_path, String children_id, String useed, String sequence) {
            this.id = id;
            this.ctime = ctime;
            this.utime = utime;
            this.name = name;
            this.enterprise_id = enterprise_id;
            this.parent_id = parent_id;
            this.parent_path = parent_path;
            this.children_id = children_id;
            this.useed = useed;
            this.sequence = sequence;
        }


        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getChildren_id() {
            return children_id;
        }

        /**
         * Returns the stored list itself, so changes made by the caller alter this Navigation.
         */
        public ArrayList<Children> getChildrens() {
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

        public String getName() {
            return name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getParent_path() {
            return parent_path;
        }

        public String getSequence() {
            return sequence;
        }

        public String getUseed() {
            return useed;
        }

        public String getUtime() {
            return utime;
        }

        public void setChildren_id(String children_id) {
            this.children_id = children_id;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setParent_path(String parent_path) {
            this.parent_path = parent_path;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setUseed(String useed) {
            this.useed = useed;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }


        /**
         * The childrens list goes last, after all ten strings, to match the read order in the
         * Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(ctime);
            dest.writeString(utime);
            dest.writeString(name);
            dest.writeString(enterprise_id);
            dest.writeString(parent_id);
            dest.writeString(parent_path);
            dest.writeString(children_id);
            dest.writeString(useed);
            dest.writeString(sequence);
            dest.writeTypedList(childrens);
        }

        /**
         * Omits childrens, so nested Children never appear in the text.
         */
        @Override
        public String toString() {
            return "Navigation{" +
                    "id='" + id + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", utime='" + utime + '\'' +
                    ", name='" + name + '\'' +
                    ", enterprise_id='" + enterprise_id + '\'' +
                    ", parent_id='" + parent_id + '\'' +
                    ", parent_path='" + parent_path + '\'' +
                    ", children_id='" + children_id + '\'' +
                    ", useed='" + useed + '\'' +
                    ", sequence='" + sequence + '\'' +
                    '}';
        }
    }


    /**
     * Reads back the list written by writeToParcel below, using Navigation.CREATOR for each
     * element.
     */
    protected NavigationListBean(Parcel in) {
        data = in.createTypedArrayList(Navigation.CREATOR);
    }

    public static final Creator<NavigationListBean> CREATOR = new NavigationListBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    /**
     * Tree node below a Navigation. Compared with Navigation, it adds an is_operat flag, has no
     * useed or sequence, and types childrens as List instead of ArrayList. It exposes getters
     * only, so its values come from constructors, the Parcel or direct field access in the
     * package.
     */
    public static class Children implements Parcelable {
        String children_id;
        List<Children> childrens;
        String ctime;
        String enterprise_id;
        String id;
        String name;
        String parent_id;
        String parent_path;
        String utime;
        boolean is_operat;

        public Children() {
        }


        public Children(String name, String id) {
            this.name = name;
            this.id = id;
        }


        /**
         * Reads fields in the order utime, childrens, parent_id, name, ctime, parent_path,
         * children_id, is_operat, id, enterprise_id, which must stay identical to writeToParcel.
         * childrens recurses into this same constructor through CREATOR, so a subtree of any depth
         * is rebuilt depth-first.
         */
        protected Children(Parcel in) {
            utime = in.readString();
            childrens = in.createTypedArrayList(CREATOR);
            parent_id = in.readString();
            name = in.readString();
            ctime = in.readString();
            parent_path = in.readString();
            children_id = in.readString();
            is_operat = in.readByte() != 0;
            id = in.readString();
            enterprise_id = in.readString();
        }

        public static final Creator<Children> CREATOR = new ChildrenCreator();

        public static Creator<Children> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getChildren_id() {
            return children_id;
        }

        public List<Children> getChildrens() {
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(utime);
            // Writing childrens second, before parent_id, is what the reader expects. A null list
            // is written as -1 and read back as null.
            dest.writeTypedList(childrens);
            dest.writeString(parent_id);
            dest.writeString(name);
            dest.writeString(ctime);
            dest.writeString(parent_path);
            dest.writeString(children_id);
            // The flag is stored as one byte, 1 for true and 0 for false, to match the != 0 test
            // in the Parcel constructor.
            dest.writeByte((byte) (is_operat ? 1 : 0));
            dest.writeString(id);
            dest.writeString(enterprise_id);
        }
    }


}
