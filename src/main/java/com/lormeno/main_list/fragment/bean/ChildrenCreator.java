/*
 * Rebuilds NavigationListBean.Children from a Parcel through its protected constructor, which this
 * class can reach from the same package; newArray only allocates null slots.
 */
package com.lormeno.main_list.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ChildrenCreator implements Parcelable.Creator<NavigationListBean.Children> {
    public final NavigationListBean.Children createFromParcel(Parcel source) {
        return new NavigationListBean.Children(source);
    }

    public final NavigationListBean.Children[] newArray(int size) {
        return new NavigationListBean.Children[size];
    }
}
