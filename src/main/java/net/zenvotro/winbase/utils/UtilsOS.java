package net.zenvotro.winbase.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Device checks for the photo paths.
 */
public class UtilsOS {

    /**
     * Packages that answer the capture action without being a camera (the system chooser when
     * several cameras are installed); the secure capture action is tried instead.
     */
    public static final List<String> PHOTO_CATEGORY = Arrays.asList("android");

    /**
     * True when the app's own camera module is joined to the app; the callers then use it in place
     * of the system camera.
     */
    public static boolean getPhoneModel() {
        try {
            Class.forName("net.zenvotro.wintakecropphoto.camera.ActivityCapture");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
