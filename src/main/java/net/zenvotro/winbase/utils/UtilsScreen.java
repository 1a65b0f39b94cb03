package net.zenvotro.winbase.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes and unit conversion, read from the resources' display metrics.
 */
public class UtilsScreen {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * Density in dots per inch, e.g. 480 on an xxhdpi screen.
     */
    public static int getScreenDpi(Context context) {
        return getMetrics(context).densityDpi;
    }

    /**
     * dp to whole pixels, rounded to the nearest; e.g. 10dp at density 3 gives 30.
     */
    public static int dp2px(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMetrics(context));
        return (int) (px + 0.5f);
    }

    /**
     * Height of the system status bar in pixels, from the framework's status_bar_height dimension;
     * 0 when the framework does not declare it.
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics getMetrics(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics();
    }
}
