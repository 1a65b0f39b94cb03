// Stand-in for MobTools' resource helper (com.mob.tools.utils.R), shipped with ShareSDK (Mob's vendor repository).
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {

    /**
     * The SDK's cache folder (created if needed), ending with a separator; category, when given,
     * is a subfolder.
     */
    public static String getCachePath(Context context, String category) {
        File dir = new File(context.getCacheDir(), "Mob");
        if (category != null && category.length() > 0) {
            dir = new File(dir, category);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
