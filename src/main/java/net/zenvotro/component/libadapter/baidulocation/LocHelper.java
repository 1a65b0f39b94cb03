/*
 * Validates location fixes and measures distances between coordinates. When the shared
 * anti-cheating setting is on, isSuitLocation checks a fix with isLocation and, if it fails, tries
 * to overwrite it in place with BaiduMapHelper's cached fix when that fix is recent; if neither
 * has coordinates, it shows a toast chosen by network state. getDistance uses the haversine
 * formula on a sphere of EARTH_RADIUS metres, with rad converting degrees to radians.
 */
package net.zenvotro.component.libadapter.baidulocation;

import android.text.TextUtils;

import net.zenvotro.component.R;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsFloat;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

public class LocHelper {
    /**
     * Equatorial radius in metres, so getDistance returns metres.
     */
    private static double EARTH_RADIUS = 6378137;

    /**
     * 历史定位点的有效时间
     */
    private static final int LOCATION_EFFECTIVE_TIME = 120;

    public static final String ANTICHEATING = "antiCheating";
    /**
     * 开关为开
     */
    public static final String ISOPEN = "1";

    /**
     * Returns true without looking at the fix when the switch holds anything but ISOPEN; otherwise
     * the caller's object may be overwritten, and the result tells whether it now has usable
     * coordinates.
     */
    public static boolean isSuitLocation(WinLocation location) {
        boolean result = true;
        // 1.判断开关是否为开在操作 2.拿到百度历史点
        String isOpen = UtilsSharedPreferencesCommonSetting.getStringValue(ANTICHEATING);
        if (ISOPEN.equals(isOpen)) {
            result = isLocation(location);
            if (!result) {
                WinLocation winLocation = BaiduMapHelper.getWinLocation();
                long timeInterval = UtilsDate.timeInterval(winLocation.getLocTime(), System.currentTimeMillis());
                // The cached fix is used only if its age is below the limit and not negative,
                // which rules out a time ahead of the device clock, and only if it has coordinates
                // itself.
                if (timeInterval < LOCATION_EFFECTIVE_TIME && timeInterval > -1 && isLocation(winLocation)) {
                    location.setLatitude(winLocation.getLatitude());
                    location.setLongitude(winLocation.getLongitude());
                    location.setAccuracy(winLocation.getAccuracy());
                    location.setLocTime(winLocation.getLocTime());
                    location.setLocationType(winLocation.getLocationType());
                    location.setRadius(winLocation.getRadius());
                    location.setAddress(winLocation.getAddress());
                    location.setProvince(winLocation.getProvince());
                    location.setCity(winLocation.getCity());
                    location.setCoortype(winLocation.getCoortype());
                    location.setDistrict(winLocation.getDistrict());
                    location.setStreet(winLocation.getStreet());
                    WinLog.t("history location LocTime:" + winLocation.getLocTime());
                }
                result = isLocation(location);
                if (result) {
                    result = true;
                } else {
                    // Separates a connected device that still has no fix from one with no network.
                    if (UtilsNetwork.isNetworkConnected(WinBase.getApplicationContext())) {
                        WinToast.show(R.string.location_loading_have_record);
                    } else {
                        WinToast.show(R.string.network_connection_fails);
                    }
                }
            }
        }
        return result;
    }

    /**
     * True only for a non-null location whose latitude and longitude are not both zero by
     * UtilsFloat.equals; for example, (0, 0) fails while (0, 116.4) passes. Parse failures are
     * logged and give false.
     */
    public static boolean isLocation(WinLocation location) {
        boolean result = false;
        if (location != null) {
            String latitudeStr = "" + location.getLatitude();
            String longitudeStr = "" + location.getLongitude();
            if (!TextUtils.isEmpty(latitudeStr) && !TextUtils.isEmpty(longitudeStr)) {
                try {
                    double latitude = Double.parseDouble(latitudeStr);
                    double longitude = Double.parseDouble(longitudeStr);
                    if (!(UtilsFloat.equals(latitude, 0) && UtilsFloat.equals(longitude, 0))) {
                        result = true;
                    }
                } catch (Exception e) {
                    WinLog.e(e);
                }

            }
        }
        return result;
    }

    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param lat1 第一点纬度
     * @param lng1 第一点经度
     * @param lat2 第二点纬度
     * @param lng2 第二点经度
     * @return 返回距离 单位：米
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine central angle in radians, where a and b are the latitude and longitude
        // differences; for (0, 0) to (0, 1), b is about -0.0174533, s comes out near 0.0174533,
        // and times the radius that is about 111319.49 metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, a tenth of a millimetre.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
