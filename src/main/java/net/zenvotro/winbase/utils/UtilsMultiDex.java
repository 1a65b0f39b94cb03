package net.zenvotro.winbase.utils;

import android.os.Build;
import android.support.multidex.MultiDex;

import net.zenvotro.winbase.WinBase;

/**
 * Makes sure the app's secondary dex files are loaded when the main screen comes back: MultiDex
 * installs them below API 21 (once; later calls return at once), ART loads them itself.
 */
public class UtilsMultiDex {

    public void onResume() {
        if (Build.VERSION.SDK_INT < 21) {
            MultiDex.install(WinBase.getApplicationContext());
        }
    }
}
