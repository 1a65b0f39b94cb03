package net.zenvotro.component.naviengine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import net.zenvotro.component.R;
import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * The jumps between screens. An intent that names a Fragment class is changed into its host
 * activity carrying that fragment (changeIntent). Animation types: 0 none, 1 fade, 2 slide.
 */
public class NaviEngineBase {
    /** The extra under which a host activity finds the fragment class it shows. */
    public static final String KEY_FRAGMENT_CLASS = "key_fragment_class";
    private static final int ANIM_DEFAULT = 2;

    /**
     * When the intent names a Fragment class, points it at the host activity (the fragment's
     * static getActivityClass(), else WinResFragmentActivity) and puts the fragment class in the
     * extras; every other extra stays.
     */
    public static Intent changeIntent(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return intent;
        }
        try {
            Class<?> cls = Class.forName(component.getClassName());
            if (Fragment.class.isAssignableFrom(cls)) {
                Class<?> host = WinResFragmentActivity.class;
                try {
                    host = (Class<?>) cls.getMethod("getActivityClass").invoke(null);
                } catch (NoSuchMethodException e) {
                    // the default host
                }
                intent.putExtra(KEY_FRAGMENT_CLASS, cls.getName());
                intent.setClassName(context, host.getName());
            }
        } catch (Exception e) {
            WinLog.e(e);
        }
        return intent;
    }

    private static void animIn(Activity activity, int anim) {
        if (anim == 1) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (anim == 2) {
            activity.overridePendingTransition(R.anim.component_slide_in_right, R.anim.component_slide_out_left);
        }
    }

    private static void animOut(Activity activity, int anim) {
        if (anim == 1) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (anim == 2) {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    public static void doJumpForward(Activity activity, Intent intent) {
        doJumpForward(activity, intent, ANIM_DEFAULT);
    }

    public static void doJumpForward(Activity activity, Intent intent, int anim) {
        activity.startActivity(changeIntent(activity, intent));
        animIn(activity, anim);
    }

    /** Starts the screen as it is, e.g. a dial or share intent. */
    public static void doJumpForwardWithoutChangeIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
        animIn(activity, ANIM_DEFAULT);
    }

    public static void doJumpForwardWithResult(Activity activity, Intent intent, int requestCode) {
        doJumpForwardWithResult(activity, intent, requestCode, ANIM_DEFAULT);
    }

    public static void doJumpForwardWithResult(Activity activity, Intent intent, int requestCode, int anim) {
        activity.startActivityForResult(changeIntent(activity, intent), requestCode);
        animIn(activity, anim);
    }

    /** Opens the screen and closes this one. */
    public static void doJumpForwardFinish(Activity activity, Intent intent) {
        doJumpForward(activity, intent);
        activity.finish();
    }

    /** Opens the screen and closes this one with no animation. */
    public static void doJumpForwardFinishNow(Activity activity, Intent intent) {
        activity.startActivity(changeIntent(activity, intent));
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public static void doJumpBack(Activity activity) {
        doJumpBack(activity, ANIM_DEFAULT);
    }

    public static void doJumpBack(Activity activity, int anim) {
        activity.finish();
        animOut(activity, anim);
    }
}
