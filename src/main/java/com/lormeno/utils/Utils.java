/*
 * Small static helpers that request a runtime permission, read the screen height, convert dp to
 * pixels and format dates.
 */
package com.lormeno.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static void requestPermission(Activity activity,String permission){
        int hasAuth = ContextCompat.checkSelfPermission(activity,
                permission);
        if(hasAuth != PackageManager.PERMISSION_GRANTED){
            // Nothing is requested if the permission is already granted, and request code 0 is
            // what the activity's onRequestPermissionsResult receives.
            ActivityCompat.requestPermissions(activity, new String[]{permission} , 0 );
        }
    }
    public static int getScreenHeightPX(Activity act)
    {
        return act.getWindowManager().getDefaultDisplay().getHeight();
    }

    public static int dip2px(Context context, float dipValue)
    {
        float m = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which
        // becomes 5, where a plain cast would give 4.
        return (int)(dipValue * m + 0.5F);
    }

    /**
     * 格式化时间
     */
    public static String formatData(Date date,String templete) {

        // new Locale with a country code as its argument builds a locale whose language is "cn". A
        // new formatter is made on each call, so callers on different threads never share one.
        SimpleDateFormat sdf = new SimpleDateFormat(templete, new Locale(Locale.CHINA.getCountry()));
        return sdf.format(date);
    }
}
