/*
 * Rebuilds a NavigationListBean from a Parcel through its protected constructor, which this class
 * can call from the same package; newArray only allocates null slots.
 */
package com.lormeno.main_list.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class NavigationListBeanCreator implements Parcelable.Creator<NavigationListBean> {
    public final NavigationListBean createFromParcel(Parcel source) {
        return new NavigationListBean(source);
    }

    public final NavigationListBean[] newArray(int size) {
        return new NavigationListBean[size];
    }
}
