package net.zenvotro.winbase.libadapter.testin;

import android.app.Activity;

import net.zenvotro.winbase.utils.UtilsConfigProperties;

/**
 * The crowd-testing build: it is one when JENKINSENV says jenkinstestin. This app bundles no
 * crowd-testing SDK, so there is nothing to start for it.
 */
public class WinTestinHelper {

    public static boolean isTestin() {
        return UtilsConfigProperties.isJenkinsTestin();
    }

    public static void initBugout(Activity activity) {
    }
}
