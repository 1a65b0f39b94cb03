/*
 * Reads build and environment switches from WinProperty. The is... checks compare JENKINSENV or
 * other flags against fixed strings using the null-tolerant TextUtils.equals, so a missing
 * parameter makes them false. isUatCondition and isReleaseCondition also look at NAVI_ADDRESS. The
 * get... methods return the raw parameter text, which is null when absent unless a default is
 * given.
 */
package net.zenvotro.winbase.utils;

import android.text.TextUtils;

import net.zenvotro.winbase.property.WinProperty;

public class UtilsConfigProperties {

	private static final String JENKINS_TEST = "jenkinstest";

	private static final String JENKINS_UAT = "jenkinsuat";

	private static final String JENKINS_REL = "jenkinsrel";

	private static final String JENKINS_TESTIN = "jenkinstestin";

	private static final String NATIVE_TEST = "nativetest";

	private static final String NATIVE_UAT = "nativeuat";

	private static final String NATIVE_REL = "nativerel";

	public static boolean isJenkinsTest() {
		// Exact, case-sensitive match; a JENKINSENV of "JenkinsTest" or null gives false.
		return TextUtils.equals(JENKINS_TEST, WinProperty.getInstance().getParameter("JENKINSENV"));
	}


	public static boolean isJenkinsUat() {
		return TextUtils.equals(JENKINS_UAT, WinProperty.getInstance().getParameter("JENKINSENV"));
	}

	public static boolean isJenkinsRel() {
		return TextUtils.equals(JENKINS_REL, WinProperty.getInstance().getParameter("JENKINSENV"));
	}

	public static boolean isJenkinsTestin() {
		return TextUtils.equals(JENKINS_TESTIN, WinProperty.getInstance().getParameter("JENKINSENV"));
	}

	public static boolean isNativeTest() {
		return TextUtils.equals(NATIVE_TEST, WinProperty.getInstance().getParameter("JENKINSENV"));
	}

	public static boolean isNativeUat() {
		return TextUtils.equals(NATIVE_UAT, WinProperty.getInstance().getParameter("JENKINSENV"));
	}

	public static boolean isNativeRel() {
		return TextUtils.equals(NATIVE_REL, WinProperty.getInstance().getParameter("JENKINSENV"));
	}

	public static boolean isDebug() {
		// Only the exact text "1" counts; "true" or "01" gives false.
		return TextUtils.equals("1", WinProperty.getInstance().getParameter("Debug"));
	}

	public static boolean isSmartUpdate() {
		if (TextUtils.isEmpty(getNaviAddress()) || !getNaviAddress().contains("http://uat.")) {
			return false;
		}
		return TextUtils.equals("1", WinProperty.getInstance().getParameter("SmartUpdate"));
	}

	/**
	 * 判断是否为UAT环境：（isJenkinsUat() || isNativeUat()），<br>
	 * 或导航地址以 uat 开头
	 * 
	 * @return boolean 返回类型
	 */
	public static boolean isUatCondition() {
		if (isJenkinsUat() || isNativeUat()) {
			return true;
		} else {
			if (!TextUtils.isEmpty(getNaviAddress()) && (getNaviAddress().contains("http://uat") || getNaviAddress().contains("https://uat"))) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 判断是否为生产环境：（isJenkinsRel() || isNativeRel()），<br>
	 * 或导航地址既不是UAT也不是局域网地址
	 * 
	 * @return boolean 返回类型
	 */
	public static boolean isReleaseCondition() {
		if (isJenkinsRel() || isNativeRel()) {
			return true;
		} else {
			// An empty or missing NAVI_ADDRESS counts as release, because only a non-empty UAT
			// address or one containing 192.168 returns false.
			if (!TextUtils.isEmpty(getNaviAddress())) {
				if (isUatCondition() || getNaviAddress().contains("http://192.168") || getNaviAddress().contains("https://192.168")) {
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * These three are fixed values and are not read from WinProperty.
	 */
	public static boolean isSmartUpdateMD5() {
		return true;
	}

	public static boolean isSmartUpdateVersion() {
		return false;
	}

	public static boolean isSmartUpdateAPK() {
		return false;
	}

	private static String getParameter(String parameterName, String... defaultValues) {
		// Uses the first extra argument as the default and ignores any further ones; with none,
		// the default is null.
		return WinProperty.getInstance().getParameter(parameterName, defaultValues.length > 0 ? defaultValues[0] : null);
	}

	public static String getSvnId() {
		return getParameter("SVN_ID");
	}

	public static String getLoginMode() {
		return getParameter("LOGIN_MODE");
	}

	public static String getBoxToast() {
		return getParameter("hideBoxToast");
	}

	public static String getEnablePush() {
		return getParameter("ENABLE_PUSH");
	}

	public static String getEnableAllLog() {
		return getParameter("EnableAllLog");
	}

	public static String getEnableLogToSystem() {
		return getParameter("EnableLogToSystem");
	}

	public static String getEnableLogToFile() {
		return getParameter("EnableLogToFile");
	}

	public static String getNeedPOI() {
		// Defaults to "1" when needPOI is not configured.
		return getParameter("needPOI", "1");
	}

	public static String getNaviAddress() {
		return getParameter("NAVI_ADDRESS");
	}

	public static String getDrawerTabTitle() {
		return getParameter("DRAWER_TAB_SHOW_TITILE");
	}

	public static String getWelcomeViewType() {
		return getParameter("WELCOME_VIEWTYPE");
	}

	/**
	 * 激活预会员
	 */
	public static String getActiveOfflineMember() {
		return getParameter("ACTIVE_OFFLINE_MEMBER");
	}

	/**
	 * 可输入积分兑换的礼品
	 */
	public static String getExchangeGiftScore() {
		return getParameter("EXCHANGE_GIFT_BY_SCORE");
	}

	/**
	 * 登行管理会员
	 */
	public static String getRegistrationMember() {
		return getParameter("REGISTRATION_MEMBER");
	}
	
	/**
	 * 是否显示，新版本欢迎信
	 */
	public static String getShowWelcomeLetter() {
		return getParameter("SHOW_WELCOME_LETTER");
	}
	
	/**
	 * 主页首个模块突出显示
	 */
	public static String getDrawerTabFirstSpecial() {
		return getParameter("DRAWER_TAB_FIRST_SPECIAL");
	}
	
	/**
	 * 主页最后一个模块置于底部
	 */
	public static String getDrawerTabLastInBottom() {
		return getParameter("DRAWER_TAB_LAST_IN_BOTTOM");
	}

	/**
	 * 返回值需要加lang
	 */
	public static String getMultiLanguageInProtocol() {
		return getParameter("MULTI_LANGUAGE_IN_PROTOCOL");
	}

	/**
	 *  APP下载成功弹框提示
	 */
	public static String getAppDownloadedAlert() {
		return getParameter("APP_DOWNLOADED_ALERT");
	}

	/**
	 * poi总开关
	 * @return
	 */
	public static boolean getPoiSwitch(){
		// True only when needPOI is "0" (case ignored); with the default "1" it is false.
		return "0".equalsIgnoreCase(getNeedPOI());
	}
}
