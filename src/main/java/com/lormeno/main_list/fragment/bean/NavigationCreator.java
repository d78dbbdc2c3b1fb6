/*
 * Rebuilds NavigationListBean.Navigation from a Parcel through its protected constructor, which
 * this class can reach from the same package; newArray only allocates null slots.
 */
package com.lormeno.main_list.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class NavigationCreator implements Parcelable.Creator<NavigationListBean.Navigation> {
    public final NavigationListBean.Navigation createFromParcel(Parcel source) {
        return new NavigationListBean.Navigation(source);
    }

    public final NavigationListBean.Navigation[] newArray(int size) {
        return new NavigationListBean.Navigation[size];
    }
}
