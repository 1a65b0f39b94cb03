package net.zenvotro.winbase.utils;

import android.os.Build;

import java.util.UUID;

/**
 * Device identifiers that need no permission.
 */
public class UtilsDevice {

    /**
     * An ID built from the build properties: the same on every start of one device model and
     * build.
     */
    public static String getUniquePsuedoID() {
        String props = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        return new UUID(props.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /**
     * "1" on an emulator (generic build or emulator hardware), otherwise "0".
     */
    public static String getEmulatorID() {
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
        return emulator ? "1" : "0";
    }
}
