/*
 * Decides how MultiDex is installed during attachBaseContext. On affected devices, a non-mini
 * process may wait for dex optimisation first. The wait compares the APK manifest's SHA1 digest of
 * the secondary dex with the digest recorded for the current app version. If the two differ, it
 * launches DexInstallActivity and polls until installFinish stores a matching digest or a timeout
 * passes. A process whose name contains ":mini" skips MultiDex.install entirely, and onCreate
 * reports that case.
 */
package net.zenvotro.component.libadapter.winmultidex;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.winbase.utils.UtilsApplication;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Frame类中可能用至的Multidex帮助类
 */
public class WinMultiDexHelper {

	public static void attachBaseContext(Context base, Application application) {
		// On affected devices the mini process never calls MultiDex.install, so it must not touch
		// classes from secondary dex files.
		if (enableWaitForDexOpt()) {
			if (!isMiniProcess(base)) {
				if (needWait(base)) {
					waitForDexOpt(base);
				}
				MultiDex.install(application);
			}
		} else {
			MultiDex.install(application);
		}
		// Runs on every path, after any MultiDex install.
		WinRetailHelper.install(application);
	}

	/**
	 * 需要等待dex优化的机型上，当前为mini进程时返回true
	 */
	public static boolean onCreate(Context base) {
		return enableWaitForDexOpt() ? isMiniProcess(base) : false;
	}

	private static void waitForDexOpt(Context base) {
		Intent intent = new Intent();
		ComponentName componentName = new ComponentName(base.getPackageName(), DexInstallActivity.class.getName());
		intent.setComponent(componentName);
		// FLAG_ACTIVITY_NEW_TASK is required because base is an application context, not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		base.startActivity(intent);

		long startWait = System.currentTimeMillis();
		long waitTime = 30 * 1000;
		// The wait limit is 30 s on API 12 and above and 60 s below, so the first 30 s value is
		// always overwritten.
		if (Build.VERSION.SDK_INT >= 12) {
			waitTime = 30 * 1000;// 30 seconds
		} else {
			waitTime = 60 * 1000;
		}
		// Polls every 200 ms; on timeout it returns quietly and the caller installs MultiDex
		// anyway, while an interrupt is only printed and polling continues.
		while (needWait(base)) {
			try {
				long nowWait = System.currentTimeMillis() - startWait;
				if (nowWait >= waitTime) {
					return;
				}
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	private static boolean needWait(Context base) {
		String flag = get2thDexSHA1(base);
		DexInstallRecord dir = new DexInstallRecord();
		String str = dir.get(UtilsApplication.getApplicationVersion(base));
		// TextUtils.equals treats two nulls as equal, so an unreadable digest with no stored
		// record means no wait.
		return !TextUtils.equals(str, flag);
	}

	private static String get2thDexSHA1(Context base) {
		ApplicationInfo ai = base.getApplicationInfo();
		String source = ai.sourceDir;
		String value = null;
		JarFile jar = null;
		try {
			jar = new JarFile(source);

			Manifest mf = jar.getManifest();
			Map<String, Attributes> map = mf.getEntries();
			// Prefers the classes2.dex entry and falls back to classes.dex for an APK with a
			// single dex; an IOException yields null.
			Attributes attributes = map.get("classes2.dex");
			if (attributes == null) {
				attributes = map.get("classes.dex");
			}
			value = attributes.getValue("SHA1-Digest");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (jar != null) {
				try {
					jar.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}

	private static String getCurProcessName(Context base) {
		return null;
	}

	// 获取当前进程名
	private static String getCurProcessName() {
		BufferedReader reader = null;
		try {
			File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
			reader = new BufferedReader(new FileReader(file));
			// cmdline ends in NUL bytes, which trim strips because they are at or below U+0020, so
			// "com.example:mini\0" becomes "com.example:mini".
			String processName = reader.readLine().trim();

			return processName;

		} catch (Exception exception) {

			WinLog.e(exception);

		} finally {

			try {

				if (reader != null) {
					reader.close();
				}

			} catch (IOException exception) {

				WinLog.e(exception);

			}

		}

		return null;
	}

	private static boolean isMiniProcess(Context base) {
		String processName = getCurProcessName();
		// A process name that cannot be read counts as the main process, so the wait path is
		// taken.
		if (processName == null) {
			return false;
		}
		return processName.contains(":mini");
	}

	/**
	 * Stores version to current digest, which makes needWait false for this version from then on.
	 */
	static void installFinish(Context base) {
		DexInstallRecord dir = new DexInstallRecord();
		HashMap<String, String> map = new HashMap<String, String>();
		String version = UtilsApplication.getApplicationVersion(base);
		map.put(version, get2thDexSHA1(base));
		dir.add(map);
	}

	private static boolean enableWaitForDexOpt() {
		// For example, brand "360" with model "1607-A01" qualifies, and so does any device below
		// API 21.
		return (Build.BRAND.contains("360") && Build.MODEL.contains("1607")) || Build.VERSION.SDK_INT < 21;
	}

}
