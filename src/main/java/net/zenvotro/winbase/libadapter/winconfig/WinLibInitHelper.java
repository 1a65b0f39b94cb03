/*
 * Forwards app lifecycle and account events to an optional configuration class that is found by
 * name at run time, calling its public static methods through reflection. Every forwarding method
 * except handleLogin first tries the class name prefixed with the "pkg_header" string resource and
 * falls back to the bare name. If a class is found, it looks up a method by name and parameter
 * types and invokes it with a null receiver. A missing class and the four caught reflection
 * exceptions are logged through WinLog, so the caller gets null, false or nothing instead of an
 * exception. No state is kept, so the class is looked up again on every call.
 */
package net.zenvotro.winbase.libadapter.winconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.utils.UtilsResource;
import net.zenvotro.winbase.winlog.WinLog;

public class WinLibInitHelper {

    /**
     * Fully qualified name of the configuration class; it is also the suffix when the resource
     * prefix is applied.
     */
    private static final String WINCONFIG = "net.zenvotro.config.WinConfig";

    /**
     * With isAct, the "pkg_header" string resource is put in front of the name, so "com.example"
     * gives "com.example.net.zenvotro.config.WinConfig". Without isAct, or when that resource is
     * missing or empty, the bare WINCONFIG name is used. Returns null if the class cannot be
     * loaded.
     */
    public static Class<?> getSDKInitClass(Context context, boolean isAct) {
        String strInitClass = WINCONFIG;
        if (isAct) {
            // A zero id is treated as a missing resource, so the bare name is kept.
            int pkgHeader = UtilsResource.getStringResIdByName("pkg_header");
            if (pkgHeader != 0) {
                String pkg = context.getString(pkgHeader);
                if (!TextUtils.isEmpty(pkg)) {
                    strInitClass = pkg + '.' + strInitClass;
                }
            }
        }

        Class<?> c = null;
        try {
            // Class.forName loads and initializes the class with the caller's class loader; a
            // ClassNotFoundException is logged and the method returns null.
            c = Class.forName(strInitClass);
        } catch (ClassNotFoundException ex) {
            WinLog.e(ex);
        }

        return c;
    }

    public static void initLibSDK(Context context) {
        try {
            // The prefixed name is tried first and the bare name is the fallback; if both fail,
            // nothing is invoked and the method returns quietly.
            Class<?> c = getSDKInitClass(context, true);
            if (c == null) {
                c = getSDKInitClass(context, false);
            }
            if (c != null) {
                // The target must be a public static no-argument init method, because it is
                // invoked with a null receiver.
                Method m = c.getMethod("init");
                m.invoke(null);
            }
        } catch (NoSuchMethodException ex) {
            WinLog.e(ex);
        } catch (IllegalArgumentException ex) {
            WinLog.e(ex);
        } catch (IllegalAccessException ex) {
            WinLog.e(ex);
        } catch (InvocationTargetException ex) {
            WinLog.e(ex);
        }
    }

    public static boolean handleLogout(Activity acvt) {
        try {
            Class<?> c = getSDKInitClass(acvt, true);
            if (c == null) {
                c = getSDKInitClass(acvt, false);
            }
            if (c != null) {
                Method m = c.getMethod("handleLogout", Activity.class);
                m.invoke(null, acvt);
                // True only when the target method was found and returned without a caught
                // exception; false tells the caller that no external logout handling ran.
                return true;
            }
        } catch (NoSuchMethodException ex) {
            WinLog.e(ex);
        } catch (IllegalArgumentException ex) {
            WinLog.e(ex);
        } catch (IllegalAccessException ex) {
            WinLog.e(ex);
        } catch (InvocationTargetException ex) {
            WinLog.e(ex);
        }
        return false;
    }

    public static void mainActivityOnCreate(Activity acvt) {
        try {
            Class<?> c = getSDKInitClass(acvt, true);
            if (c == null) {
                c = getSDKInitClass(acvt, false);
            }
            if (c != null) {
                Method m = c.getMethod("mainActivityOnCreate", Activity.class);
                m.invoke(null, acvt);
            }
        } catch (NoSuchMethodException ex) {
            WinLog.e(ex);
        } catch (IllegalArgumentException ex) {
            WinLog.e(ex);
        } catch (IllegalAccessException ex) {
            WinLog.e(ex);
        } catch (InvocationTargetException ex) {
            WinLog.e(ex);
        }
    }

    public static void mainActivityOnCheckTask(Activity acvt) {
        try {
            Class<?> c = getSDKInitClass(acvt, true);
            if (c == null) {
                c = getSDKInitClass(acvt, false);
            }
            if (c != null) {
                Method m = c.getMethod("mainActivityOnCheckTask", Activity.class);
                m.invoke(null, acvt);
            }
        } catch (NoSuchMethodException ex) {
            WinLog.e(ex);
        } catch (IllegalArgumentException ex) {
            WinLog.e(ex);
        } catch (IllegalAccessException ex) {
            WinLog.e(ex);
        } catch (InvocationTargetException ex) {
            WinLog.e(ex);
        }
    }

    public static Intent getLoginIntent(Activity activity, Bundle bundle) {
        try {
            Class<?> c = getSDKInitClass(activity, true);
            if (c == null) {
                c = getSDKInitClass(activity, false);
            }
            // Without a configuration class there is no login screen to offer, so null is returned
            // before any method lookup.
            if (c == null) {
                return null;
            }

            Method m = c.getMethod("getLoginIntent", Activity.class, Bundle.class);
            // The cast passes through whatever the target returns, so a null Intent from the
            // target reaches the caller unchanged.
            return (Intent)m.invoke(null, activity, bundle);
        } catch (NoSuchMethodException ex) {
            WinLog.e(ex);
        } catch (IllegalArgumentException ex) {
            WinLog.e(ex);
        } catch (IllegalAccessException ex) {
            WinLog.e(ex);
        } catch (InvocationTargetException ex) {
            WinLog.e(ex);
        }
        return null;
    }

    public static void handleLogin(Context activity, int action,
            Response rspn, WinProtocolBase objectdata) {
        try {
            // Only the bare class name is tried here, with no "pkg_header" prefix.
            Class<?> c = getSDKInitClass(activity, false);
            if (c != null) {
                // The reflected signature has no parameter for objectdata, so it travels through
                // TempData under this key. It is stored before the method lookup, so it stays
                // stored even if the lookup or the call fails.
                TempData.put("handleUserManager", objectdata);
                Method m = c.getMethod("handleUserManager", Context.class,
                        int.class, Response.class);
                // The int action is autoboxed for invoke and matches the int.class parameter type
                // given in the lookup.
                m.invoke(null, activity, action, rspn);
            }
        } catch (NoSuchMethodException ex) {
            WinLog.e(ex);
        } catch (IllegalArgumentException ex) {
            WinLog.e(ex);
        } catch (IllegalAccessException ex) {
            WinLog.e(ex);
        } catch (InvocationTargetException ex) {
            WinLog.e(ex);
        }
    }

    public static boolean needCheckActivited(Context context) {
        try {
            Class<?> c = getSDKInitClass(context, true);
            if (c == null) {
                c = getSDKInitClass(context, false);
            }
            if (c != null) {
                Method m = c.getMethod("needCheckActivited");
                // The Boolean result is unboxed. False is returned when no class is found or one
                // of the caught exceptions occurs.
                return (Boolean)m.invoke(null);
            }
        } catch (NoSuchMethodException ex) {
            WinLog.e(ex);
        } catch (IllegalArgumentException ex) {
            WinLog.e(ex);
        } catch (IllegalAccessException ex) {
            WinLog.e(ex);
        } catch (InvocationTargetException ex) {
            WinLog.e(ex);
        }

        return false;
    }

}
