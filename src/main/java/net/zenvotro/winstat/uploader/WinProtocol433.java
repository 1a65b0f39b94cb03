/*
 * Builds the JSON body for protocol 433, which carries a batch of stat events. A caller passes the
 * events to initEvent and then sends the request. getRequestInfo builds one object with device,
 * app version, network type and stored user fields, plus an items array with one entry per event.
 * appendExtras turns each event's stored extras text back into JSON, and getNetType with
 * getMobileNet label the active connection. Responses are not acted on, because onResult is empty.
 */
package net.zenvotro.winstat.uploader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.utils.UtilsConfigProperties;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.winstat.event.WinStatBaseEvent;
import net.zenvotro.winstat.event.WinStatEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol433 extends WinProtocolBase
{
    /**
     * Keys of the request JSON, used at the top level and in each item.
     */
    private static final String STARTTIME = "starttime";
    private static final String ENDTIME   = "endtime";
    private static final String OBJECTID  = "objid";
    private static final String OBJDESP   = "objdesp";
    private static final String TC        = "tc";
    private static final String PTC       = "ptc";
    private static final String LAT       = "lat";
    private static final String LOT       = "lot";
    private static final String LOC_DESP  = "locdesp";
    private static final String OBJEXTRAS = "extras";
    private static final String RESVER    = "resver";
    private static final String APPVER    = "appver";
    private static final String FILTER    = "filter";
    private static final String NETWORK   = "network";
    private static final String ITEMS     = "items";
    private static final String KEYARRAY  = "keyArray";
    private static final String USER_ID   = "userId";

    /**
     * Refilled by getRequestInfo on every call.
     */
    private String mAppVersion;

    /**
     * Set by initEvent. getRequestInfo reads it without a null check, so initEvent must run before
     * the request is built. Each element must be a WinStatEvent, since each one is cast to it.
     */
    protected ArrayList<WinStatBaseEvent> mEvents;

    public WinProtocol433(Context con)
    {
        super(con);
        PID = 433;
    }

    /**
     * Maps a TelephonyManager subtype to "2G", "3G" or "4G"; any subtype not listed yields "none".
     */
    private String getMobileNet(int type)
    {
        final String NETTYPE_3G = "3G";
        final String NETTYPE_4G = "4G";
        final String NETTYPE_2G = "2G";


        String nts = "none";
        switch (type)
        {
            case TelephonyManager.NETWORK_TYPE_UMTS:     //3G网络
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                nts = NETTYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                nts = NETTYPE_4G;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                nts = NETTYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                nts = NETTYPE_2G;
                break;
        }
        return nts;
    }


    public void initEvent(ArrayList<WinStatBaseEvent> events)
    {
        mEvents = events;
    }


    /**
     * Returns "WIFI", a mobile generation label, or "none" when there is no active network or the
     * connection is of another type.
     */
    private String getNetType() {
        ConnectivityManager mng = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mng.getActiveNetworkInfo();
        // With no active network, nt keeps IDLE's ordinal, 0, which equals TYPE_MOBILE. The switch
        // therefore enters the mobile case, and the info null check there is what keeps the result
        // "none".
        int nt = NetworkInfo.DetailedState.IDLE.ordinal();
        if (info != null) {
            nt = info.getType();
        }
        String nts = "none";
        switch (nt) {
            case ConnectivityManager.TYPE_MOBILE:
                if(info != null) {
                    nts = getMobileNet(info.getSubtype());
                }
                break;
            case ConnectivityManager.TYPE_WIFI:
                nts = "WIFI";
                break;
        }
        return nts;
    }

    /**
     * Returns the package versionName, or null if the lookup throws. JSONObject.put with a null
     * value drops the key, so in that case appver is left out of the request.
     */
    protected String getAppVersion(){
        String appver = null;
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            appver = packInfo.versionName;
        } catch (Exception e) {
            WinLog.e(e);
        }
        return appver;
    }


    @Override
    public String getRequestInfo()
    {
        // Runs before the inherited manufacturer, phonetype and osver fields are read below.
        getBaseContent();
        mAppVersion = getAppVersion();

        JSONObject obj = new JSONObject();

        try
        {
            obj.put("manufacturer", manufacturer);
            obj.put("phonetype", phonetype);
            obj.put("osver", osver);
            obj.put(APPVER, mAppVersion);
            obj.put(NETWORK, getNetType());

            // The filter code is sent only when the POI switch is on.
            if(UtilsConfigProperties.getPoiSwitch()) {
                obj.put(FILTER, WinBaseShared.getShared(WinBase.getApplicationContext(),
                        "key_org_code"));
            }

            // The stored user id is sent at the top level when non-empty. It is also the fallback
            // for items that have no user id of their own.
            String userId = WinBaseShared.getShared(WinBase.getApplicationContext(),
                    "key_xxx_xx");
            if(!TextUtils.isEmpty(userId)){
                obj.put(USER_ID,userId);
            }

            // With no events the body has no items key at all.
            if (!mEvents.isEmpty())
            {
                JSONArray jsonEventItems = new JSONArray();
                for (int i = 0; i < mEvents.size(); i++)
                {
                    WinStatEvent event  = (WinStatEvent)mEvents.get(i);
                    JSONObject   itemsObj = new JSONObject();
                    // The start time is formatted through UtilsDate rather than sent as raw
                    // milliseconds.
                    itemsObj.put(STARTTIME, UtilsDate.getyyyyMMddHHmmss_f2(event.getEventStartTime()));

                    // click events carry no end time
                    if(event.getEventType() != 2)
                    {
                        itemsObj.put(ENDTIME, UtilsDate.getyyyyMMddHHmmss_f2(event.getEventEndTime()));
                    }

                    itemsObj.put(OBJECTID, event.getObjId());

                    if(event.getDescription() != null)
                    {
                        itemsObj.put(OBJDESP, event.getDescription());
                    }

                    if(event.getPtc() != null)
                    {
                        itemsObj.put(PTC, event.getPtc());
                    }

                    if(event.getTc() != null)
                    {
                        itemsObj.put(TC, event.getTc());
                    }

                    // Adds resver and extras to the item from the event's stored extras text.
                    appendExtras(itemsObj, event, userId);

                    if(event.getLat() != null)
                    {
                        itemsObj.put(LAT, event.getLat());
                    }

                    if(event.getLot() != null)
                    {
                        itemsObj.put(LOT, event.getLot());
                    }

                    if(event.getLocDes() != null)
                    {
                        itemsObj.put(LOC_DESP, event.getLocDes());
                    }

                    // An event's own user id takes precedence over the stored one.
                    if(event.getUserId() != null)
                    {
                        itemsObj.put(USER_ID, event.getUserId());
                    }else {

                        if(!TextUtils.isEmpty(userId)){
                            itemsObj.put(USER_ID,userId);
                        }
                    }
                    jsonEventItems.put(itemsObj);
                }

                obj.put(ITEMS, jsonEventItems);
            }
        }
        catch (JSONException e)
        {
            // A JSONException stops the remaining puts, but the partly filled object is still
            // returned as text.
            WinLog.e(e);
        }

        return obj.toString();
    }

    /**
     * Parses the extras text both as an object and as an array. In object form, its resver value
     * is copied onto the item and the whole object goes under extras; for example,
     * {"resver":"3","a":1} gives resver "3". In array form, [1,2] becomes extras
     * {"keyArray":[1,2]}. Text that parses as neither adds nothing. The parsed object, or null, is
     * returned.
     */
    private JSONObject appendExtras(JSONObject json, WinStatEvent event, String userId)
    {
        JSONObject js = null;
        JSONArray ja = null;
        if(event.getExtras() != null)
        {
            try
            {
                js = new JSONObject(event.getExtras());
                // opt returns null when resver is missing, and put with null removes the key, so
                // no resver is sent in that case.
                json.put(RESVER, js.opt(RESVER));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // extras may also be a JSON array; a parse failure just means it is not one
            try {
                ja = new JSONArray(event.getExtras());
            } catch (JSONException e) {

            }
        }

        // An object parse takes priority over an array parse.
        if(js != null){
            try {
                json.put(OBJEXTRAS, js);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(ja != null){
            try {
                JSONObject jb = new JSONObject();
                jb.put(KEYARRAY, ja);
                json.put(OBJEXTRAS, jb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return js;
    }

    @Override
    public int getProtocalType()
    {
        return 0;
    }

    /**
     * The 433 response is ignored.
     */
    @Override
    public void onResult(int statusCode, Response response, String extra)
    {

    }


}
