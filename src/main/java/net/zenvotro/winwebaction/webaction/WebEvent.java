/*
 * Turns statistics events sent from a web page into WinStatHelper.Event records for the stat
 * library. The first element of "getInterfaceInfo" is read as a JSON array, and each item in it
 * describes one event. Each item becomes a fresh Event carrying start and end times, object id,
 * description, extras and the stored user id. It is then submitted as a click or a view event
 * according to its "type". A parse failure is logged and swallowed, so the method returns true and
 * events before the failing item stay submitted.
 */
package net.zenvotro.winwebaction.webaction;

import android.text.TextUtils;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.winbase.libadapter.winstat.IWinStat;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebEvent extends BaseWebAction
{
    /**
     * Holds the most recently built event; it is replaced on each call and for each item, so
     * nothing carries over between items.
     */
    private WinStatHelper.Event mEvent;

    @Override
    public boolean cordova(JSONArray jsonArray, CordovaCallback callback) throws JSONException
    {       
        return true;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsBridgeCallback)
    {
        mEvent = new WinStatHelper.Event();
        try
        {
            if(!TextUtils.isEmpty(data))
            {
                // Non-JSON text throws here and ends up in the catch below.
                JSONObject objApi = new JSONObject(data);
                if(objApi != null)
                {
                    JSONArray arrayInterfaceInfo = objApi.optJSONArray("getInterfaceInfo");
                    if(arrayInterfaceInfo != null && arrayInterfaceInfo.length() > 0)
                    {
                        // The element is turned into text and parsed again, so it works whether it
                        // arrives as a nested array or as a string holding JSON array text.
                        JSONArray array = new JSONArray(arrayInterfaceInfo.get(0).toString());
                        for(int i = 0; i < array.length(); i++)
                        {
                            JSONObject objInterfaceInfo = new JSONObject(array.get(i).toString());
                            mEvent = new WinStatHelper.Event();
                            String startTime = objInterfaceInfo.optString("startTime");
                            String endTime = objInterfaceInfo.optString("endTime");
                            String sObjDesc = objInterfaceInfo.optString("objdesp");
                            String sType = objInterfaceInfo.optString("type");
                            String objId = objInterfaceInfo.optString("objId");
                            String extra = objInterfaceInfo.optString("extra");
                            if(!TextUtils.isEmpty(startTime)) {
                                // Long.parseLong throws NumberFormatException on non-numeric text
                                // such as "12a", which stops the loop through the catch below.
                                mEvent.mEventStartTime = Long.parseLong(startTime);
                            }
                            if(!TextUtils.isEmpty(endTime)) {
                                mEvent.mEventEndTime = Long.parseLong(endTime);
                            }
                            if(!TextUtils.isEmpty(extra)) {
                                // The extra text is wrapped under a fixed key, e.g. "shoes"
                                // becomes {"keyWord":"shoes"}.
                                JSONObject objExtra = new JSONObject();
                                objExtra.put("keyWord", extra);
                                mEvent.mExtras = objExtra.toString();
                            }
                            mEvent.mObjId = objId;
                            mEvent.mDescription = sObjDesc;
                            mEvent.mUserId = WinBaseShared.getShared(mActivity, "key_xxx_xx");
                            // An item with an empty type is built but never submitted.
                            if(!TextUtils.isEmpty(sType))
                            {
                                IWinStat winStat=WinStatHelper.getInstance();
                                // "1" is a click event, anything else a view event
                                if(sType.equals("1"))  {
                                    if(winStat!=null){
                                        winStat.addClickEvent(mActivity, mEvent);
                                    }
                                }
                                else {
                                    if(winStat!=null){
                                        winStat.addViewEvent(mActivity, mEvent);
                                    }

                                }
                            }
                            WinLog.t();
                        }
                    }
                }
            }
        }
        catch(Exception ex)
        {
            WinLog.e(ex);
        }
        return true;
    }
}
