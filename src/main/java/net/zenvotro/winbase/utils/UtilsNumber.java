package net.zenvotro.winbase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Numbers as the screens show them, always with a "." decimal point; null gives "".
 */
public class UtilsNumber {

    /** The value with at most two decimals and no grouping, e.g. 12.50 gives "12.5" and 12 gives "12". */
    public static String getEnglishString(Number number) {
        return format(number, "0.##");
    }

    /** The value with at most one decimal, e.g. 8.50 gives "8.5" (a discount). */
    public static String getEnglishString1(Number number) {
        return format(number, "0.#");
    }

    private static String format(Number number, String pattern) {
        if (number == null) {
            return "";
        }
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(new BigDecimal(number.toString()));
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
