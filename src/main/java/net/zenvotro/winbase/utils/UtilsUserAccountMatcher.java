package net.zenvotro.winbase.utils;

import java.util.regex.Pattern;

/**
 * Input checks of account fields.
 */
public class UtilsUserAccountMatcher {
    private static final Pattern PHONE_NUM = Pattern.compile("^1\\d{10}$");
    private static final Pattern CHAR_AND_NUM_7_20 = Pattern.compile("^[A-Za-z0-9]{7,20}$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNum(String num) {
        return num != null && PHONE_NUM.matcher(num).matches();
    }

    /**
     * 7 to 20 letters and digits.
     */
    public static boolean is_7_20CharAdNum(String text) {
        return text != null && CHAR_AND_NUM_7_20.matcher(text).matches();
    }
}
