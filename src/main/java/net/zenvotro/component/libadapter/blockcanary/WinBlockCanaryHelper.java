/*
 * Installs block detection only when the BlockCanaryImpl class is on the classpath. The static
 * block looks up the class and its install method by reflection once. install then calls that
 * method with the application, and does nothing if the lookup failed. The caught reflection errors
 * are logged, not thrown.
 */
package net.zenvotro.component.libadapter.blockcanary;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.zenvotro.winbase.winlog.WinLog;

public class WinBlockCanaryHelper {
    private static Class<?> sLeakCanary = null;
    private static Method sInstall = null;

    static {
        try {
            sLeakCanary = Class.forName("com.github.moduth.blockcanary.BlockCanaryImpl");
            if(sLeakCanary != null){
                sInstall = sLeakCanary.getMethod("install", Application.class);
            }
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        }
    }

    public static void install(Application application) {
        try {
            if(sInstall != null){
                // The target is null because install is looked up as a static method.
                sInstall.invoke(null, application);
            }
        } catch (IllegalArgumentException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
    }

}
