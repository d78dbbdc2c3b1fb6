/*
 * Password format check.
 */
package com.lormeno.utils;

public class StringUtils {

    /**
     * 密码：8-20位，字母和数字的组合
     */
    public static boolean rexCheckPassword(String password) {
        // Example: "abc12345" passes; "abcdefgh" fails for lacking a digit, and "abc_1234" fails
        // for the underscore.
        return password.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{8,20}$");
    }
}
