package net.zenvotro.winbase.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Device identity and hardware figures.
 */
public class UtilsHardwareInfo {

    /**
     * The device's Android ID ("" when the system has none).
     */
    public static String getDeviceID() {
        String id = Settings.Secure.getString(WinBase.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The IMEI, or "" when the app may not read it (Android 10 and later never allow it).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            WinLog.e(e);
        }
        return imei == null ? "" : imei;
    }

    /**
     * The primary ABI, e.g. "arm64-v8a".
     */
    public static String getCpuType() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    /**
     * Total internal storage, as readable text ("32 GB").
     */
    public static String getRomSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return Formatter.formatFileSize(WinBase.getApplicationContext(), stat.getTotalBytes());
    }

    /**
     * Total memory, as readable text.
     */
    public static String getRamSize() {
        return Formatter.formatFileSize(WinBase.getApplicationContext(), getMemoryInfo().totalMem);
    }

    /**
     * Free internal storage in bytes.
     */
    public static long getFreeRomSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /**
     * Available memory in bytes.
     */
    public static long getAvailMemory() {
        return getMemoryInfo().availMem;
    }

    private static ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager am = (ActivityManager) WinBase.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }
}
