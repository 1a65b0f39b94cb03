package net.zenvotro.winbase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Numbers as the screens show them, always with a "." decimal point; null gives "".
 */
public class UtilsNumber {

    /** The plain value without trailing zeros, e.g. 12.50 gives "12.5". */
    public static String getEnglishString(Number number) {
        return number == null ? "" : new BigDecimal(number.toString()).stripTrailingZeros().toPlainString();
    }

    /** The value with two decimals, e.g. 12.5 gives "12.50". */
    public static String getEnglishString1(Number number) {
        return number == null ? "" : String.format(Locale.ENGLISH, "%.2f", number.doubleValue());
    }

    /** The integer part, e.g. 12.56 gives "12". */
    public static String getNumberString(BigDecimal number) {
        return number == null ? "" : number.setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /** The two-digit fraction, e.g. 12.5 gives "50". */
    public static String getDecimalString(BigDecimal number) {
        if (number == null) {
            return "";
        }
        String text = number.abs().setScale(2, RoundingMode.HALF_UP).toPlainString();
        return text.substring(text.indexOf('.') + 1);
    }

    public static String formatNumTwo(double number) {
        return String.format(Locale.ENGLISH, "%.2f", number);
    }
}
