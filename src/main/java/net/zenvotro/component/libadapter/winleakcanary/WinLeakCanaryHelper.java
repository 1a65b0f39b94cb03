/*
 * Turns on LeakCanary leak detection only when its class is present, resolving the static
 * install(Application) method once at class load. A missing class or method is logged, and install
 * then becomes a no-op.
 */
package net.zenvotro.component.libadapter.winleakcanary;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * 内存泄漏帮助类
 */
public class WinLeakCanaryHelper {

	private static Class<?> sLeakCanary;
	private static Method sInstall;

	static {
		try {
			sLeakCanary = Class.forName("com.squareup.leakcanary.LeakCanary");
			if (sLeakCanary != null) {
				sInstall = sLeakCanary.getMethod("install", Application.class);
			}
		} catch (ClassNotFoundException e) {
			WinLog.e(e);
		} catch (NoSuchMethodException e) {
			WinLog.e(e);
		}
	}

	/**
	 * 开启内存泄露检测器
	 */
	public static void install(Application app) {
		try {
			if (sInstall != null) {
				// The null target works because install is looked up as a static method;
				// exceptions thrown inside it arrive wrapped in InvocationTargetException.
				sInstall.invoke(null, app);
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
