/*
 * Caches and exposes the device's last known location, and reaches map, POI, geocoding and
 * location-service classes by reflection so this module compiles without them. Location data lives
 * in the private preference file named by LOCATION_SHARED: saveLocation writes it, the public
 * getters read it straight from that file, and sysWithPref copies it into static fields that only
 * the setters change. getLocation and getWinLocation rebuild a platform Location or a WinLocation
 * from the same keys. Starting the location service goes through PermissionCheck first, which
 * reports to an ICheckPermissionCallback, and only a granted result starts the reflected service
 * class.
 */
package net.zenvotro.component.libadapter.baidulocation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import net.zenvotro.component.R;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.utils.UtilsFloat;
import net.zenvotro.winbase.utils.UtilsPermission;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.IPermissionListener;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class BaiduMapHelper {

    /**
     * Plain holder for a latitude/longitude pair handed to IWinGeocodeSearchCallBack; neither
     * value is range-checked.
     */
    public static class WinGps {

        private double mWgLat;

        private double mWgLon;

        public WinGps(double wgLat, double wgLon) {
            setWgLat(wgLat);
            setWgLon(wgLon);
        }

        public double getWgLat() {
            return mWgLat;
        }

        public void setWgLat(double wgLat) {
            mWgLat = wgLat;
        }

        public double getWgLon() {
            return mWgLon;
        }

        public void setWgLon(double wgLon) {
            mWgLon = wgLon;
        }

        @Override
        public String toString() {
            // Latitude comes first, e.g. lat 31.2 and lon 121.5 give "31.2,121.5".
            return mWgLat + "," + mWgLon;
        }
    }

    /**
     * Runs one permission check and reports the outcome to mCallback, either at once or later from
     * the activity's permission listener.
     */
    private static class PermissionCheck {

        private Context mActivity;

        private ICheckPermissionCallback mCallback;

        private int[] mPermisions;

        public PermissionCheck(Context activity, ICheckPermissionCallback callback, int[] permisions) {
            mActivity = activity;
            mCallback = callback;
            mPermisions = permisions;
        }

        /**
         * Does nothing when there is no callback. A null context or a null or empty permission
         * list gives UNABLE_REQUEST, and permissions already held give ACCREDIT. Otherwise only a
         * WinStatBaseActivity can ask the user; any other context gets UNABLE_REQUEST.
         */
        public void startCheck() {
            if (mCallback != null) {
                if (mActivity == null || mPermisions == null || mPermisions.length < 1) {
                    mCallback.checkResult(ICheckPermissionCallback.UNABLE_REQUEST);
                    return;
                }

                if (UtilsPermission.needPermission(mActivity, mPermisions)) {
                    if (mActivity instanceof WinStatBaseActivity) {
                        WinStatBaseActivity winStatBaseActivity = (WinStatBaseActivity) mActivity;
                        // The listener is registered before the request so that the grant result
                        // can reach this check.
                        winStatBaseActivity.setPermissionListener(mPermissionListener);
                        UtilsPermission.requestPermission(winStatBaseActivity, mPermisions);
                    } else {
                        mCallback.checkResult(ICheckPermissionCallback.UNABLE_REQUEST);
                    }
                } else {
                    mCallback.checkResult(ICheckPermissionCallback.ACCREDIT);
                }
            }
        }

        /**
         * Built when the check is constructed. It calls mCallback, which is non-null here because
         * the listener is attached only after startCheck has tested mCallback.
         */
        private IPermissionListener mPermissionListener = new IPermissionListener() {
            @Override
            public void onPermissionGranted(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
                // Results for any other request code are ignored, so the callback hears nothing
                // from them.
                if (requestCode == 100) {
                    if (UtilsPermission.isSuccessfulGetPermission(requestCode, grantResults)) {
                        mCallback.checkResult(ICheckPermissionCallback.ACCREDIT);
                    } else {
                        mCallback.checkResult(ICheckPermissionCallback.FORBIDDEN);
                    }
                }
            }
        };
    }

    public static final String COORD_TYPE_BD09L = "bd09l";  //百度墨卡托坐标系
    public static final String COORD_TYPE_BD09 = "bd09"; //百度经纬度坐标系
    public static final String COORD_TYPE_GCJ = "gcj02"; //国家测绘局2010标准椭球坐标系
    /**
     * Location type read as network positioning: getLocation maps it to the network provider and
     * any other value to GPS.
     */
    public static final int TYPENETWORKLOCATION = 161;
    public static final String NEAR_STORE_POICODE = "poiCode";


    /**
     * Name of the private preference file used by every read and write of location data in this
     * class.
     */
    @SuppressLint("WinShareOperator")
    private static final String LOCATION_SHARED = "bd_location";


    /**
     * Preference keys; getLocation also uses the same strings as keys in its extras Bundle.
     * Latitude and longitude are stored as strings, not doubles.
     */
    public static final String LOCATION_LON = "bd_lon";
    public static final String LOCATION_LAT = "bd_lat";
    public static final String LOCATION_TIME = "bd_time";
    public static final String LOCATION_PROVINCE = "bd_province";
    public static final String LOCATION_CITY = "bd_city";
    public static final String LOCATION_DISTRICT = "bd_district";
    public static final String LOCATION_STREET = "bd_street";
    public static final String LOCATION_ADDRESS = "bd_address";
    public static final String LOCATION_TYPE = "bd_type";
    public static final String LOCATION_RADIUS = "bd_raduis";
    public static final String LOCATION_COORTYPE = "bd_coortype";

    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR = "network error";
    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "permission check error";

    public static final String KEY_DATA = "key_data";
    public static final String KEY_BRAND = "key_brand";
    public static final String RESOUT_DATA = "resout_data";
    public static final String RIGHT_BUTTON_CLICK_JUMP_CLASS = "rightbtnclass";

    /**
     * Static copies filled by sysWithPref and the setters. The public getters do not read them;
     * they read the preference file instead.
     */
    private static double sLongitude;
    private static double sLatitude;

    private static long sLocTime;
    private static String sProvince;
    private static String sCity;
    private static String sDistrict;
    private static String sStreet;
    private static String sAddress;
    private static float sRadius;
    private static int sLoctype;
    private static String sCoortype;

    /**
     * Flag kept for callers through isGetted and setGetted; nothing else in this class reads or
     * writes it.
     */
    private static boolean sGetted = false;

    /**
     * Class objects cached after the first successful lookup; a failed lookup leaves them null, so
     * the next call tries again.
     */
    private static Class<?> sGaoDeLocationService;
    private static Class<?> sLocationMap;

    /**
     * Null or empty addresses are ignored and the previous value stays, so in sysWithPref a
     * missing saved address keeps the earlier one.
     */
    public static void setAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            sAddress = address;
        }
    }

    public static String getAddress() {
        return getLocationShare().getString(LOCATION_ADDRESS, null);
    }

    public static boolean isGetted() {
        return sGetted;
    }

    public static void setGetted(boolean getted) {
        sGetted = getted;
    }

    public static double getLongitude() {
        // Stored as a string; with nothing saved, the default "0.0" parses to 0.0. A stored string
        // that is not a number makes Double.valueOf throw NumberFormatException.
        String lon = getLocationShare().getString(LOCATION_LON, "0.0");
        return Double.valueOf(lon);
    }

    public static void setLongitude(double longitude) {
        sLongitude = longitude;
    }

    public static double getLatitude() {
        // Same string storage and 0.0 default as getLongitude.
        String lat = getLocationShare().getString(LOCATION_LAT, "0.0");
        return Double.valueOf(lat);
    }

    public static void setLatitude(double latitude) {
        sLatitude = latitude;
    }

    public static String getCity() {
        return getLocationShare().getString(LOCATION_CITY, null);
    }

    public static void setCity(String city) {
        sCity = city;
    }

    public static String getProvince() {
        return getLocationShare().getString(LOCATION_PROVINCE, null);
    }

    public static void setProvince(String province) {
        sProvince = province;
    }

    /**
     * Defaults to 0 when no fix has been saved.
     */
    public static long getLocTime() {
        return getLocationShare().getLong(LOCATION_TIME, 0);
    }

    public static void setLocTime(long locTime) {
        sLocTime = locTime;
    }

    public static String getStreet() {
        return getLocationShare().getString(LOCATION_STREET, null);
    }

    public static void setStreet(String street) {
        sStreet = street;
    }

    public static String getDistrict() {
        return getLocationShare().getString(LOCATION_DISTRICT, null);
    }

    public static void setDistrict(String district) {
        sDistrict = district;
    }

    public static String getCoortype() {
        return getLocationShare().getString(LOCATION_COORTYPE, null);
    }

    public static void setCoortype(String coortype) {
        sCoortype = coortype;
    }

    /**
     * Defaults to 300 when no radius has been saved, the same default that getLocation and
     * sysWithPref use.
     */
    public static float getRadius() {
        return getLocationShare().getFloat(LOCATION_RADIUS, 300f);
    }

    public static void setRadius(float radius) {
        sRadius = radius;
    }

    /**
     * Defaults to 0 here, whereas getLocation defaults to 161. With no saved type, this returns 0
     * but getLocation picks the network provider.
     */
    public static int getLoctype() {
        //161的时候网络定位
        return getLocationShare().getInt(LOCATION_TYPE, 0);
    }

    public static void setLoctype(int loctype) {
        sLoctype = loctype;
    }

    /**
     * Calls the static init(Context) of the location service class with the application context.
     * Does nothing if that class is absent, and logs any reflection failure instead of throwing.
     */
    @SuppressLint("WinShareOperator")
    public static void initBdLocationService() {
        Class<?> bdService = getBdLocationService();
        if (bdService != null) {
            try {
                Method initMethod = bdService.getMethod("init", new Class[]{Context.class});
                initMethod.invoke(null, new Object[]{WinBase.getApplicationContext()});
            } catch (NoSuchMethodException e) {
                WinLog.e(e);
            } catch (InvocationTargetException e) {
                WinLog.e(e);
            } catch (IllegalAccessException e) {
                WinLog.e(e);
            }
        }
    }

    @SuppressLint("WinShareOperator")
    public static Location getLocation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCATION_SHARED, Context.MODE_PRIVATE);
        int type = sharedPreferences.getInt(LOCATION_TYPE, TYPENETWORKLOCATION);
        String locType = null;
        if (type == TYPENETWORKLOCATION) {
            locType = LocationManager.NETWORK_PROVIDER;
        } else {
            locType = LocationManager.GPS_PROVIDER;
        }
        Location location = new Location(locType);
        location.setLongitude(Double.valueOf(sharedPreferences.getString(LOCATION_LON, "0.0")));
        location.setLatitude(Double.valueOf(sharedPreferences.getString(LOCATION_LAT, "0.0")));
        location.setTime(sharedPreferences.getLong(LOCATION_TIME, 0));
        // Address parts, radius (default 300) and coordinate type go into the extras under the
        // same keys as in the preference file; the saved full address is not included.
        Bundle extras = new Bundle();
        extras.putString(LOCATION_STREET, sharedPreferences.getString(LOCATION_STREET, null));
        extras.putString(LOCATION_DISTRICT, sharedPreferences.getString(LOCATION_DISTRICT, null));
        extras.putString(LOCATION_CITY, sharedPreferences.getString(LOCATION_CITY, null));
        extras.putString(LOCATION_PROVINCE, sharedPreferences.getString(LOCATION_PROVINCE, null));
        extras.putFloat(LOCATION_RADIUS, sharedPreferences.getFloat(LOCATION_RADIUS, 300f));
        extras.putString(LOCATION_COORTYPE, sharedPreferences.getString(LOCATION_COORTYPE, null));
        location.setExtras(extras);
        return location;
    }

    /**
     * Builds a WinLocation by reading each field through the getters, so each value comes fresh
     * from the preference file. The coordinate type is always set to gcj02, whatever type was
     * saved.
     */
    public static WinLocation getWinLocation() {

        WinLocation winLocation = new WinLocation();
        winLocation.setLatitude(getLatitude());
        winLocation.setLongitude(getLongitude());
        winLocation.setLocTime(getLocTime());
        winLocation.setLocationType(getLoctype());
        winLocation.setProvince(getProvince());
        winLocation.setCity(getCity());
        winLocation.setDistrict(getDistrict());
        winLocation.setStreet(getStreet());
        winLocation.setAddress(getAddress());
        winLocation.setRadius(getRadius());
        winLocation.setCoortype(COORD_TYPE_GCJ);

        return winLocation;
    }

    /**
     * Replaces the whole preference file with the fields of winLocation. It uses commit, so the
     * writes happen synchronously on the calling thread.
     */
    public static void saveLocation(Context context, WinLocation winLocation) {

        SharedPreferences sharedLocation = context.getSharedPreferences(
                LOCATION_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedLocation.edit();

        // The clear is committed on its own first. Any key not rewritten below, including keys
        // written by other code, is gone before the new values go in.
        editor.clear();
        editor.commit();

        // Concatenating with an empty string stores the double as text, which is how the getters
        // parse it back.
        editor.putString(LOCATION_LON, winLocation.getLongitude() + "");
        editor.putString(LOCATION_LAT, winLocation.getLatitude() + "");
        editor.putInt(LOCATION_TYPE, winLocation.getLocationType());
        editor.putString(LOCATION_STREET, winLocation.getStreet());
        editor.putString(LOCATION_DISTRICT, winLocation.getDistrict());
        editor.putString(LOCATION_CITY, winLocation.getCity());
        editor.putString(LOCATION_ADDRESS, winLocation.getAddress());
        editor.putString(LOCATION_PROVINCE, winLocation.getProvince());
        editor.putFloat(LOCATION_RADIUS, winLocation.getRadius());
        editor.putString(LOCATION_COORTYPE, winLocation.getCoortype());
        editor.putLong(LOCATION_TIME, winLocation.getLocTime());
        editor.commit();
    }

    /**
     * Reads values through the getters, which use the application-context preference file, and
     * writes them into the file opened through the given context. It then sets the static time
     * field to the current time; the time saved to the file is the older value read before that
     * step.
     */
    public static void saveLocation(Context context) {
        SharedPreferences sharedLocation = context.getSharedPreferences(
                LOCATION_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedLocation.edit();
        editor.putString(LOCATION_LON, String.valueOf(BaiduMapHelper.getLongitude()));
        editor.putString(LOCATION_LAT, String.valueOf(BaiduMapHelper.getLatitude()));
        editor.putInt(LOCATION_TYPE, BaiduMapHelper.getLoctype());
        editor.putString(LOCATION_STREET, BaiduMapHelper.getStreet());
        editor.putString(LOCATION_DISTRICT, BaiduMapHelper.getDistrict());
        editor.putString(LOCATION_CITY, BaiduMapHelper.getCity());
        editor.putString(LOCATION_ADDRESS, BaiduMapHelper.getAddress());
        editor.putString(LOCATION_PROVINCE, BaiduMapHelper.getProvince());
        editor.putFloat(LOCATION_RADIUS, BaiduMapHelper.getRadius());
        editor.putString(LOCATION_COORTYPE, BaiduMapHelper.getCoortype());
        editor.putLong(LOCATION_TIME, BaiduMapHelper.getLocTime());
        editor.commit();

        // Only the static field changes here; getLocTime still returns the value in the file.
        BaiduMapHelper.setLocTime(System.currentTimeMillis());
    }

    /**
     * Loads every saved value into the static fields through the setters, using the same defaults
     * as the getters. Only the address setter skips empty values.
     */
    public static void sysWithPref(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCATION_SHARED, Context.MODE_PRIVATE);
        BaiduMapHelper.setLatitude(Double.valueOf(sharedPreferences.getString(LOCATION_LAT, "0.0")));
        BaiduMapHelper.setLongitude(Double.valueOf(sharedPreferences.getString(LOCATION_LON, "0.0")));
        BaiduMapHelper.setLocTime(sharedPreferences.getLong(LOCATION_TIME, 0));
        BaiduMapHelper.setProvince(sharedPreferences.getString(LOCATION_PROVINCE, null));
        BaiduMapHelper.setCity(sharedPreferences.getString(LOCATION_CITY, null));
        BaiduMapHelper.setDistrict(sharedPreferences.getString(LOCATION_DISTRICT, null));
        BaiduMapHelper.setStreet(sharedPreferences.getString(LOCATION_STREET, null));
        BaiduMapHelper.setRadius(sharedPreferences.getFloat(LOCATION_RADIUS, 300f));
        BaiduMapHelper.setAddress(sharedPreferences.getString(LOCATION_ADDRESS, null));
        BaiduMapHelper.setLoctype(sharedPreferences.getInt(LOCATION_TYPE, 0));
        BaiduMapHelper.setCoortype(sharedPreferences.getString(LOCATION_COORTYPE, null));
    }

    /**
     * False for null and for a latitude equal to Double.MIN_VALUE or 0 under UtilsFloat.equals. A
     * Location from getLocation with nothing saved has latitude 0.0, so it is not valid.
     */
    public static boolean isValidLocation(Location location) {
        if (location == null) {
            return false;
        }

        double lat = location.getLatitude();

        return !UtilsFloat.equals(lat, Double.MIN_VALUE) && !UtilsFloat.equals(lat, 0);
    }


    /**
     * Each loader of this kind looks up a fragment class by name. It logs and returns null when
     * the class is not on the classpath, so callers must check for null.
     */
    public static Class<?> getStartMapFragment() {
        Class<?> clz = null;
        try {
            clz = Class.forName("net.zenvotro.component.poi.StartMapFragment");
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return clz;
    }

    public static Class<?> getLocationMapFragment() {
        Class<?> clz = null;
        try {
            clz = Class.forName("net.zenvotro.component.poi.LocationMapFragment");
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return clz;
    }

    /**
     * Caches the found class in sGaoDeLocationService. Both initBdLocationService and
     * startLocation use it, the latter to build the service Intent.
     */
    private static Class<?> getBdLocationService() {
        Class<?> clz = null;
        try {
            if (sGaoDeLocationService == null) {
                sGaoDeLocationService = Class.forName("net.zenvotro.component.location.BdLocationService");
            }

            clz = sGaoDeLocationService;
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (SecurityException e) {
            WinLog.e(e);
        }

        return clz;
    }
    public static Class<?> getRetailSalerDealerPickerFragment() {
        Class<?> clz = null;
        try {
            clz = Class.forName("net.zenvotro.component.poi.RetailSalerDealerPickerFragment");
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return clz;
    }
    public static Class<?> getRetailSalerDealerPickerNewTvFragment() {
        Class<?> clz = null;
        try {
            clz = Class.forName("net.zenvotro.component.poi.RetailSalerDealerPickerNewTvFragment");
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return clz;
    }

    public static Class<?> getHxSdkBaiduMapFragment() {
        Class<?> clz = null;
        try {
            clz = Class.forName("net.zenvotro.component.poi.HxSdKBaiduMapsFragment");
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return clz;
    }

    /**
     * Calls the static initialize(Context) of the map SDK with the application context. Returns
     * true only when the call finishes without exception; the four listed failures are logged and
     * give false, and other unchecked exceptions propagate.
     */
    public static boolean initSdk() {
        try {
            Class<?> clz = Class.forName("com.baidu.mapapi.SDKInitializer");
            Method method = clz.getMethod("initialize", Context.class);
            method.invoke(null, WinBase.getApplicationContext());
            return true;
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
            
        } catch (IllegalAccessException e) {
            WinLog.e(e);
            
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }

        return false;
    }

    /**
     * Receives the point that getGpsPoint's reflected search finds for an address.
     */
    public interface IWinGeocodeSearchCallBack {
        void onGeocodeSearched(BaiduMapHelper.WinGps wingps);
    }

    /**
     * Creates the search class through its no-argument constructor and calls its query method,
     * which receives the callback. Any failure here is logged and swallowed, so on failure this
     * method never calls the callback.
     */
    public static void getGpsPoint(Context context, String address, IWinGeocodeSearchCallBack callBack) {
        try {
            Class clzz = Class.forName("net.zenvotro.component.poi.WinGeocodeSearch");

            Method method = clzz.getMethod("query", Context.class, String.class, IWinGeocodeSearchCallBack.class);
            method.invoke(clzz.newInstance(), context, address, callBack);
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        } catch (Exception e) {
            WinLog.e(e);
        }
    }

    /**
     * Weighted mean of three values. Weights come from a '|'-separated string returned by
     * ErrorInfoConstants.getErrMsg; without exactly three parts, or if any part fails to parse,
     * the defaults 1.0, 0.5 and 0.2 are used. Example with defaults: values 10, 20 and 30 give (10
     * + 10 + 6) / 1.7 ≈ 15.29.
     */
    public static double getWeightValue(double weight1, double weight2, double weight3) {
        boolean isOk = true;
        double d_w1 = 1.0;
        double d_w2 = 0.5;
        double d_w3 = 0.2;

        String src = ErrorInfoConstants.getErrMsg(99999);
        String[] arr = null;
        if (TextUtils.isEmpty(src)) {
            isOk = false;
        } else {
            arr = src.split("\\|");
        }

        // An empty source leaves arr null, and this test covers that case too, so arr is never
        // indexed while null.
        if (arr == null || arr.length != 3) {
            isOk = false;
        }

        if (isOk) {
            try {
                d_w1 = Double.parseDouble(arr[0]);
                d_w2 = Double.parseDouble(arr[1]);
                d_w3 = Double.parseDouble(arr[2]);
            } catch (Exception e) {
                WinLog.e(e);
                // All three weights reset together, so a partly parsed string such as "2|x|1"
                // never mixes configured and default weights.
                d_w1 = 1.0;
                d_w2 = 0.5;
                d_w3 = 0.2;
            }
        }

        // The weight sum is not checked: configured weights that sum to zero give NaN or an
        // infinite result.
        return (weight1 * d_w1 + weight2 * d_w2 + weight3 * d_w3) / (d_w1 + d_w2 + d_w3);
    }

    /**
     * Contract implemented by the class that getPoiSearcherInstance loads; results are reported
     * through the IGetPoiSearchResult passed to init.
     */
    public interface IPoiSearcherIf {
        void startSearch();
        void init(int[] POICODE, double mLat, double mLon, String cityName, IGetPoiSearchResult iGetPoiSearchResult);
        void destroy();
        double getLatitude();
        double getLongitude();
        String getName();
        String getAddress();
        List<String> getSuggestCityList();
    }

    public interface IGetPoiSearchResult {
        void onGetPoiDetailResult();
        void onGetPoiSuccess();
        void onGetPoiError();
        void onGetPoiAmbiguousKeyword();
    }

    /**
     * Returns a new searcher, or null when the class is missing or cannot be created. A loaded
     * class that does not implement IPoiSearcherIf throws ClassCastException, which is not caught.
     */
    public static IPoiSearcherIf getPoiSearcherInstance() {
        try {
            Class<?> clz = Class.forName("net.zenvotro.component.poi.PoiSearcher");
            return (IPoiSearcherIf) clz.newInstance();
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        }
        return null;
    }

    public static Class<?> getRetailSalerRegisterStartMapFragment() {
        Class<?> clz = null;
        try {
            clz = Class.forName("net.zenvotro.component.poi.RetailSalerRegisterStartMapFragment");
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
        return clz;
    }

    public static Class<?> loadMapFragment() {
        Class<?> clz = null;
        try {
            clz = Class.forName("net.zenvotro.component.poi.RetailMarkerFragment");
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }

        return clz;
    }

    /**
     * Calls the static start(Context, ICallback) of the POI info class and caches that class in
     * sLocationMap. Returns true once the call completes; lookup and invocation failures are
     * logged and give false.
     */
    public static boolean initInfoSdk(Context context, ILocationProvider.ICallback callback) {
        try {
            if (sLocationMap == null) {
                sLocationMap = Class.forName("net.zenvotro.component.poi.RetailMapPoiInfoFragment");
            }

            if (sLocationMap != null) {
                Method initMethod = sLocationMap.getMethod("start", new Class[]{Context.class, ILocationProvider.ICallback.class});
                initMethod.invoke(null, new Object[]{context, callback});
                return true;
            }

        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        } catch (InvocationTargetException e) {
            WinLog.e(e);
        }
        return false;
    }

    /**
     * Starts the location service only after the permission check grants access. On a denial, if
     * the context is an Activity that is not finishing, a dialog is shown, and its negative button
     * finishes that activity.
     */
    public static void startLocationService(final Context activity) {
        checkLocationPermission(activity, new ICheckPermissionCallback() {
            @Override
            public void checkResult(int result) {
                switch (result) {
                    case ACCREDIT:
                        startLocation(activity);
                        break;
                    case FORBIDDEN:

                        if (activity instanceof Activity) {
                            final Activity sWinStatBaseActivity = (Activity) activity;
                            if (!sWinStatBaseActivity.isFinishing()) {
                                UtilsPermission.permissionDialog(sWinStatBaseActivity,
                                        sWinStatBaseActivity.getString(R.string.permission_location),
                                        new UtilsPermission.IPermissionDialogCallback() {
                                            @Override
                                            public void onNegativieButtonClick() {
                                                // Checked again because the activity may have
                                                // finished while the dialog was open.
                                                if (!sWinStatBaseActivity.isFinishing()) {
                                                    sWinStatBaseActivity.finish();
                                                }
                                            }
                                        });
                            }
                        }

                        break;
                    // Reached when the context is null, or when permission is still needed and the
                    // context is not a WinStatBaseActivity.
                    case UNABLE_REQUEST:
                        WinLog.t("Unable requese location permission, context is not winStatBaseActivity.");
                        break;
                }
            }
        });
    }

    /**
     * Stops the service and then starts it again with the same Intent; nothing happens if the
     * service class is not found.
     */
    private static void startLocation(Context activity) {
        Class<?> bdServiceClz = getBdLocationService();
        if (bdServiceClz != null) {
            Intent intent = new Intent(activity, bdServiceClz);
            activity.stopService(intent);
            activity.startService(intent);
        }
    }

    /**
     * Passes the two permission codes this module uses for location to the generic check.
     */
    public static void checkLocationPermission(Context activity, ICheckPermissionCallback callback) {
        checkPermission(activity, callback, 6, 5);
    }

    /**
     * Creates a new PermissionCheck for each call and starts it at once.
     */
    public static void checkPermission(Context activity, ICheckPermissionCallback callback, int... permission) {
        new PermissionCheck(activity, callback, permission).startCheck();
    }

    /**
     * Result codes arrive at checkResult as an int. The byte constants widen to int, so a switch
     * on the result matches them directly.
     */
    public interface ICheckPermissionCallback {

        byte ACCREDIT = 1;

        byte FORBIDDEN = 2;

        byte UNABLE_REQUEST = 3;

        void checkResult(int result);
    }

    /**
     * Opened from the application context on each call, so it works without an activity but needs
     * WinBase's application context to be set.
     */
    public static SharedPreferences getLocationShare() {
        return WinBase.getApplicationContext().getSharedPreferences(LOCATION_SHARED, Context.MODE_PRIVATE);
    }
}
