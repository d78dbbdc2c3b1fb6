/*
 * Static checks on text the user typed: mobile-number and e-mail format, plus masking a phone
 * number for display.
 */
package unnamed;

import android.util.Patterns;

/**
 * Checks of phone numbers and e-mail addresses typed by the user.
 */
public final class PhoneUtils {

    /**
     * 中国大陆手机号：1开头的11位数字
     */
    public static boolean isMobileNumber(String phone) {
        // The whole string must match; for example, 13800138000 passes and 138-0013-8000 fails.
        return phone.matches("1\\d{10}");
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 显示用的手机号，中间四位隐藏：138****8000
     */
    public static String formatPhone(String phone) {
        // Any value that is not exactly 11 characters, including null, is returned unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
