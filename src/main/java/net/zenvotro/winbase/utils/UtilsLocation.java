package net.zenvotro.winbase.utils;

import android.text.TextUtils;

/**
 * Checks on stored coordinates.
 */
public class UtilsLocation {

    /**
     * True when the latitude and longitude, as stored text, are numbers and not both zero: the
     * record was made with a location fix.
     */
    public static boolean isLocationedUnLoadConfig(String lat, String lon) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return false;
        }
        try {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lon);
            return !(UtilsFloat.equals(la, 0) && UtilsFloat.equals(lo, 0));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
