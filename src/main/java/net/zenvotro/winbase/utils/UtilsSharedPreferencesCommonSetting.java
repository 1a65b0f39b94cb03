package net.zenvotro.winbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.zenvotro.winbase.WinBase;

/**
 * The app's common settings, kept in the shared preferences file "setting_config".
 */
public class UtilsSharedPreferencesCommonSetting {
    private static final String SHARED_NAME = "setting_config";
    private static final String KEY_LOG_INFO = "log_info";
    private static final String KEY_LOG_ENABLE = "log_enable";
    private static final String KEY_LOG_VIEW_ENABLE = "log_view_enable";
    private static final String KEY_CITY_CODE = "city_code";
    private static final String KEY_ADVERT_ENABLE = "advert_enable";
    private static final String KEY_ADVERT_TREECODE = "advert_treecode";
    private static final String KEY_ADVERT_TV_VIDEO_ID = "advert_tv_video_id";
    private static final String KEY_MAIN_TAB_INDEX = "main_activity_current_tab_index";
    private static final String KEY_TAKE_PHOTO_TYPE = "take_photo_type";
    private static final String KEY_TAKE_PHOTO_SWITHER = "take_photo_swither";
    private static final String KEY_TAKE_PHOTO_UPLOAD_SWITHER = "take_photo_upload_swither";
    private static final int LOG_INFO_MAX = 32 * 1024;

    private static SharedPreferences prefs() {
        return WinBase.getApplicationContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(String key) {
        return prefs().getString(key, "");
    }

    public static void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getIntValue(String key) {
        return prefs().getInt(key, 0);
    }

    public static void setIntValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Starts the kept log text afresh. */
    public static void initLogInfo() {
        setStringValue(KEY_LOG_INFO, "");
    }

    /** Appends a line to the kept log text, dropping the oldest text past 32 KB. */
    public static void appendLogInfo(String msg) {
        String log = getStringValue(KEY_LOG_INFO) + msg + "\n";
        setStringValue(KEY_LOG_INFO, log.length() > LOG_INFO_MAX ? log.substring(log.length() - LOG_INFO_MAX) : log);
    }

    public static boolean getLogEnable() {
        return getBooleanValue(KEY_LOG_ENABLE);
    }

    public static boolean getLogViewEnable() {
        return getBooleanValue(KEY_LOG_VIEW_ENABLE);
    }

    /** The city code is the part of the channel after its last "_" ("" when it has none). */
    public static void initCityCode(String src) {
        int index = src == null ? -1 : src.lastIndexOf('_');
        setStringValue(KEY_CITY_CODE, index < 0 ? "" : src.substring(index + 1));
    }

    public static String getCityCode() {
        return getStringValue(KEY_CITY_CODE);
    }

    public static void enableAdvert(boolean enable) {
        setBooleanValue(KEY_ADVERT_ENABLE, enable);
    }

    public static void setAdvertTreecode(String treecode) {
        setStringValue(KEY_ADVERT_TREECODE, treecode);
    }

    public static String getAdvertTreeCode() {
        return getStringValue(KEY_ADVERT_TREECODE);
    }

    public static void setAdvertTvVideoId(String id) {
        setStringValue(KEY_ADVERT_TV_VIDEO_ID, id);
    }

    public static String getAdvertTvVideoId() {
        return getStringValue(KEY_ADVERT_TV_VIDEO_ID);
    }

    public static void setMainActivityCurrentTabIndex(int index) {
        setIntValue(KEY_MAIN_TAB_INDEX, index);
    }

    public static int getMainActivityCurrentTabIndex() {
        return getIntValue(KEY_MAIN_TAB_INDEX);
    }

    public static void setTakePhotoType(String type) {
        setStringValue(KEY_TAKE_PHOTO_TYPE, type);
    }

    public static String getTakePhotoType() {
        return getStringValue(KEY_TAKE_PHOTO_TYPE);
    }

    public static void setTakePhotoSwither(boolean on) {
        setBooleanValue(KEY_TAKE_PHOTO_SWITHER, on);
    }

    public static boolean getTakePhotoSwither() {
        return getBooleanValue(KEY_TAKE_PHOTO_SWITHER);
    }

    public static void setTakePhotoUploadSwither(boolean on) {
        setBooleanValue(KEY_TAKE_PHOTO_UPLOAD_SWITHER, on);
    }

    public static boolean getTakePhotoUploadSwither() {
        return getBooleanValue(KEY_TAKE_PHOTO_UPLOAD_SWITHER);
    }
}
