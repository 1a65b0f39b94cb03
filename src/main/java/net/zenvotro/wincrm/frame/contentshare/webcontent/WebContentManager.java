package net.zenvotro.wincrm.frame.contentshare.webcontent;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open web page screens, so that leaving a chain of pages closes all of them.
 */
public class WebContentManager {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    public static void removeWebContent(Activity activity) {
        sActivities.remove(activity);
    }

    /** Closes every open web page screen. */
    public static void exitWebContent() {
        List<Activity> open = new ArrayList<>(sActivities);
        sActivities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
