/*
 * Turns a count of seconds into an hours-minutes-seconds label.
 */
package com.lormeno.utils;

public class TimeZoneUtil {

    /**
     * 秒数格式化为“时分秒”，如 1时2分3秒、2分3秒、3秒
     */
    public static String formatSecond(String time) {
        if (time == null) {
            return "0秒";
        }
        double seconds = Double.parseDouble(time);
        int hour = (int) (seconds / 3600);
        // Example "3723": hour 1, minute 62 − 60 = 2, second 3723 − 120 − 3600 = 3, giving
        // "1时2分3秒". Fractions are dropped, and non-numeric text throws NumberFormatException.
        int minute = (int) (seconds / 60 - hour * 60);
        int second = (int) (seconds - minute * 60 - hour * 3600);
        if (hour > 0) {
            return hour + "时" + minute + "分" + second + "秒";
        } else if (minute > 0) {
            return minute + "分" + second + "秒";
        }
        return second + "秒";
    }
}
