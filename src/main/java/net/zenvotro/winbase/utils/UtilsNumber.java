package net.zenvotro.winbase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting for amounts shown on screen.
 */
public class UtilsNumber {

    /**
     * The amount with two decimals and English digits, e.g. 23.4 gives "23.40"; null gives "".
     */
    public static String getEnglishString(Number number) {
        if (number == null) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(new BigDecimal(number.toString()));
    }
}
