/*
 * Bridges to the scanner module without a compile-time dependency on it. Every entry point loads a
 * scanner class by name, then either builds an Intent for it from a ScannerParam or invokes a
 * static bitmap generator by reflection. getIntent and getIntent2015 are two ways to launch a
 * scan, each writing a different set of extra keys, and getScanResult reads the scanned text back
 * from the result intent. When a class or method cannot be found, the failure is logged and
 * callers get null instead of an exception.
 */
package net.zenvotro.component.libadapter.winscanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.zenvotro.component.R;
import net.zenvotro.winbase.libadapter.winscannersdk.ScannerParam;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.winlog.WinLog;

public class WinScannerHelper {

	/**
	 * One-dimensional product barcode formats
	 */
	public static final Collection<String> ONE_D_CODE_TYPES = list("UPC_A",
			"UPC_E", "EAN_8", "EAN_13", "CODE_39", "CODE_93", "CODE_128",
			"ITF", "RSS_14", "RSS_EXPANDED");

	/**
	 * One-dimensional product barcode formats
	 */
	public static final Collection<String> ONE_D_CODE_TYPES_SIMPLE = list(
			"UPC_A", "UPC_E", "EAN_8", "EAN_13", "CODE_39", "CODE_93",
			"CODE_128", "ITF", "RSS_14", "RSS_EXPANDED");

	/**
	 * QR Codes only
	 */
	public static final Collection<String> QR_CODE_TYPES = Collections
			.singleton("QR_CODE");

	/**
	 * Returns null in three cases: neither scanQR nor scan1Dim is set (the class is then never
	 * loaded), clstype is not 0, 1, 2, 5, 6 or 7 (3 and 4 fall to default), or the chosen class is
	 * missing. Otherwise the intent carries the ScannerParam fields as extras.
	 */
	public static Intent getIntent(Activity mactivity, final ScannerParam sp,
			int clstype) {
		Intent intent = null;
		if (sp.scanQR || sp.scan1Dim) {
			String clsname = "";
			Class<?> cls = null;
			try {
				switch (clstype) {
				case 0:
					clsname = "net.zenvotro.winscanner.WinScannerForSample";
					cls = Class.forName(clsname);
					break;
				case 1:
					clsname = "net.zenvotro.winscanner.WinScannerForCustomize";
					cls = Class.forName(clsname);
					break;
				case 2:
					clsname = "net.zenvotro.winscanner.WinScannerActivity";
					cls = Class.forName(clsname);
					break;
				// 扫码
				case 5:
					clsname = "net.zenvotro.winscanner.WinScannerForSearch";
					cls = Class.forName(clsname);
					break;
				// 扫码-扫二维
				case 6:
					clsname = "net.zenvotro.winscanner.WinScannerForQrCode";
					cls = Class.forName(clsname);
					break;
					//新的扫描扫描
				case 7:
					cls = Class.forName("net.zenvotro.winscanner.WinScannerForCustomizeNew");
					break;
				default:
					return intent;
				}
				intent = new Intent(mactivity, cls);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.addFlags(0x04000000);
				intent.addFlags(0x00080000);

				intent.putExtra("scan.qrcode", sp.scanQR);
				intent.putExtra("scan.1dim", sp.scan1Dim);
				intent.putExtra("scan.tip", sp.tipMsg);
				intent.putExtra("scan.lightbutton.show",
						sp.showLightButton);
				intent.putExtra("scan.finishOnSuccess",
						sp.finishWhenSuccess);

				intent.putExtra("scan.height", sp.height);
				intent.putExtra("scan.width", sp.width);
				intent.putExtra("scan.forwardclass", sp.backCls);
				intent.putExtra("scan.scanner.layout.resid",
						sp.scanner_layout_id);
				// The formats list is passed as a list here, whereas getIntent2015 joins it into
				// one string.
				intent.putExtra("SCAN_FORMATS", sp.formats);

			} catch (ClassNotFoundException ex) {
				WinLog.e(ex);
				intent = null;
			}
		}
		return intent;
	}

	/**
	 * 获取扫码结果
	 * 
	 * @param intent
	 * @return
	 */
	public static String getScanResult(Intent intent) {
		// The intent must not be null. A value under "content" wins; an empty or absent one falls
		// back to "SCAN_RESULT", which may itself be null.
		String ret = intent.getStringExtra("content");
		if (TextUtils.isEmpty(ret)) {
			ret = intent.getStringExtra("SCAN_RESULT");
		}
		return ret;
	}

	private static List<String> list(String... values) {
		return Collections.unmodifiableList(Arrays.asList(values));
	}

	public static Intent getIntent2015(Activity mactivity, final ScannerParam sp) {
		Class<?> cls;

		Intent intent = null;

		try {
			cls = Class
					.forName("net.zenvotro.winscanner.WinScannerActivity2015");

			intent = new Intent(mactivity, cls);

			// An empty tip is replaced with the default resource string and written back into sp,
			// so the caller's parameter object changes too.
			if (TextUtils.isEmpty(sp.tipMsg)) {
				sp.tipMsg = mactivity
						.getString(R.string.scan_picture_in_aperture);
			}

			intent.putExtra("PROMPT_MESSAGE", sp.tipMsg);
			intent.putExtra("scanner_titlebar_text", sp.titleBar);
			intent.putExtra("show_scanned_bmp", false);

			// Frame size follows screen width: for 1080 pixels a QR scan gets 540 by 540 and a 1D
			// scan gets 980 by 360. If both flags are set, the 1D values, written last, win.
			int width = UtilsScreen.getScreenWidth(mactivity);
			if (sp.scanQR) {
				intent.putExtra("scan.width", width / 2);
				intent.putExtra("scan.height", width / 2);
			}
			if (sp.scan1Dim) {
				intent.putExtra("scan.width", width - 100);
				intent.putExtra("scan.height", width / 3);
			}

			// Joins formats with commas, e.g. EAN_13 and EAN_8 become "EAN_13,EAN_8"; a null
			// formats list throws here and is caught below, giving a null intent.
			StringBuilder strBuilder = new StringBuilder();
			for (String str : sp.formats) {
				if (strBuilder.length() > 0) {
					strBuilder.append(',');
				}
				strBuilder.append(str);
			}
			intent.putExtra("SCAN_FORMATS", strBuilder.toString());

			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(0x04000000);
			intent.addFlags(0x00080000);
		} catch (Throwable te) {
			WinLog.e(te);
			intent = null;
		}
		return intent;
	}

	/**
	 * 创建一个正方形的二维码
	 * 
	 * @param str
	 * @param widthAndHeight
	 * @return
	 */
	public static Bitmap createQrCodeBitmap(String str, int widthAndHeight) {
		// Square output: the side length is used for both dimensions and both counts are 0.
		return createQrCodeBitmap(str, widthAndHeight, widthAndHeight, 0, 0);
	}

	/**
	 * 
	 * @param str
	 *            生成内容
	 * @param widthLength
	 *            像素宽度
	 * @param heightLength
	 *            像素高度
	 * @param LeftRightCount
	 * @param UpDownCount
	 * @return
	 */
	public static Bitmap createQrCodeBitmap(String str, int widthLength,
			int heightLength, int LeftRightCount, int UpDownCount) {
		Bitmap bitmap = null;
		try {
			Class<?> crs = Class
					.forName("net.zenvotro.winscanner.utils.QRCodeHelper");

			Method method = crs.getMethod("createQRBitmap", String.class,
					int.class, int.class, int.class, int.class);
			// The null receiver means createQRBitmap must be static; any of the caught reflective
			// failures is logged and null is returned.
			bitmap = (Bitmap) method.invoke(null, str, widthLength,
					heightLength, LeftRightCount, UpDownCount);

		} catch (ClassNotFoundException ex) {
			WinLog.e(ex);
		} catch (NoSuchMethodException ex) {
			WinLog.e(ex);
		} catch (IllegalArgumentException e) {
			WinLog.e(e);
		} catch (IllegalAccessException e) {
			WinLog.e(e);
		} catch (InvocationTargetException e) {
			WinLog.e(e);
		}
		return bitmap;
	}

	public static Bitmap createODBitmap(String content, int widthLength,
			int heightLength, int LeftRightCount, int UpDownCount,
			Boolean showContent) {
		Bitmap bitmap = null;
		try {
			Class<?> crs = Class
					.forName("net.zenvotro.winscanner.utils.ODCodeHelper");

			Method method = crs.getMethod("createODBitmap", String.class,
					int.class, int.class, int.class, int.class, boolean.class);
			// showContent is unboxed for the boolean parameter, so passing null makes invoke throw
			// IllegalArgumentException, which is logged and gives null.
			bitmap = (Bitmap) method.invoke(null, content, widthLength,
					heightLength, LeftRightCount, UpDownCount, showContent);

		} catch (ClassNotFoundException ex) {
			WinLog.e(ex);
		} catch (NoSuchMethodException ex) {
			WinLog.e(ex);
		} catch (IllegalArgumentException e) {
			WinLog.e(e);
		} catch (IllegalAccessException e) {
			WinLog.e(e);
		} catch (InvocationTargetException e) {
			WinLog.e(e);
		}
		return bitmap;
	}

	/**
	 * Returns the sales promotion scanner class, or null when it is not present, so callers must
	 * check before building an intent.
	 */
	public static Class<?> getSalesPromotionScanAcvivity() {
		Class<?> salesPromotionAcvivity = null;
		try {
			salesPromotionAcvivity = Class
					.forName("net.zenvotro.winscanner.application.scan.SalesPromotionScanAcvivity");

		} catch (ClassNotFoundException ex) {
			WinLog.e(ex);
		}
		return salesPromotionAcvivity;
	}

}
