/*
 * Answers connectivity questions from the ConnectivityManager's active network; when there is no
 * active network, both checks return false.
 */
package com.lormeno.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lormeno.AppContext;

public class NetUtil {

    /**
     * whether a network connection is available
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * whether the active connection is Wi-Fi
     */
    public static boolean isWifi() {
        // Reads the service through AppContext rather than through a passed context, so no caller
        // context is needed.
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
