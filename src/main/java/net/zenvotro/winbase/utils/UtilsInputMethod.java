/*
 * Shows and hides the soft keyboard through the system InputMethodManager. It also clears views
 * that this manager keeps in private fields, so a finished screen's context can be released. The
 * hide methods get the manager from WinBase's application context, while showing and the leak
 * cleanup use the context the caller passes. The cleanup methods reach the fields by reflection
 * and depend on those field names existing on the running system; a missing name ends in a caught
 * exception.
 */
package net.zenvotro.winbase.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

public class UtilsInputMethod {

    public static void hideInputMethod(Activity activity) {
        // 隐藏软件面板
        InputMethodManager imm = (InputMethodManager) WinBase.getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusView = activity.getCurrentFocus();
        // Without a focused view attached to a window there is no token to hide from, so nothing
        // happens.
        if (currentFocusView == null) {
            return;
        }
        IBinder windowToken = currentFocusView.getWindowToken();
        // The manager can be null if the service lookup fails, which also ends the call quietly.
        if (windowToken == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭键盘事件
     */
    public static void hideKeyBoard(final EditText editText) {
        InputMethodManager imm = (InputMethodManager) WinBase.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 关闭键盘事件
     */
    public static void hideKeyBoard(final IBinder binder) {
        InputMethodManager imm = (InputMethodManager) WinBase.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binder, 0);
        }
    }

    /**
     * 打开软键盘
     */
    public static void showInputMethod(final Context context, final View view) {
        // The keyboard is requested 500 ms later on the Timer's own thread. The task cancels the
        // timer in its only run, so the timer thread does not linger.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
            }
        }, 500);
    }

    /**
     * 修复输入法漏洞
     *
     * @param destContext
     */
    @Deprecated
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            // Each field is looked up, made accessible and set to null if it holds a reference.
            // The first name the system lacks throws, and the remaining fields are skipped.
            Field mcurRootView = imm.getClass().getDeclaredField("mCurRootView");
            if (!mcurRootView.isAccessible()) {
                mcurRootView.setAccessible(true);
            }
            Object objget = mcurRootView.get(imm);
            if (objget != null) {
                mcurRootView.set(imm, null);
            }

            Field fservedView = imm.getClass().getDeclaredField("mServedView");
            if (!fservedView.isAccessible()) {
                fservedView.setAccessible(true);
            }
            if (fservedView.get(imm) != null) {
                fservedView.set(imm, null);
            }

            Field fnextServedView = imm.getClass().getDeclaredField("mNextServedView");
            if (!fnextServedView.isAccessible()) {
                fnextServedView.setAccessible(true);
            }
            if (fnextServedView.get(imm) != null) {
                fnextServedView.set(imm, null);
            }
        } catch (Throwable t) {
            WinLog.e(t);
        }
    }

    /**
     * 修复输入法漏洞
     *
     * @param destContext
     */
    public static void fixInputMethodLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Fields are tried one at a time; a missing field or failed access skips only that name.
        String[] arr = new String[] { "mLastSrvView", "mCurRootView", "mServedView", "mNextServedView" };
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                Field f = imm.getClass().getDeclaredField(param);
                if (f == null) {
                    continue;
                }
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object objGet = f.get(imm);
                if (objGet == null) {
                    continue;
                }
                // Only non-null values that are Views are touched.
                if (!(objGet instanceof View)) {
                    continue;
                }
                // mLastSrvView is cleared whatever context its view has. For the other fields, a
                // view from a different context ends the method at once, so later names in the
                // array are not examined.
                if ("mLastSrvView".equals(param)) {
                    WinLog.e("华为手机单独处理mLastSrvView的泄露问题");
                    f.set(imm, null);
                } else {
                    View viewGet = (View) objGet;
                    if (viewGet.getContext() != destContext) {
                        // the held view belongs to another context; stop here
                        return;
                    }
                    WinLog.e("销毁被InputMethodManager持有引用的context:" + destContext.getClass().getSimpleName());
                    f.set(imm, null);
                }
            } catch (Throwable throwable) {
                // the field may not exist on this system version
            }
        }
    }
}
