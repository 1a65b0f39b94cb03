/*
 * Turns a JS bridge call carrying coupon ids into a navigation. Gson maps the JSON payload onto
 * CouponInterfaceObject, and the id list is joined into one string. NaviTreecodeJump then opens
 * TREE_CODE_SR_STEAD_DEAL with that string and a from-send-coupon flag in the Bundle. Cordova
 * calls are accepted but do nothing.
 */
package net.zenvotro.winwebaction.webaction;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.zenvotro.component.WinTreeCodeCon;
import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.winwebaction.webaction.utils.ArrayUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @brief 发送优惠券的跳转
 */

public class srSendCoupon extends BaseWebAction {

    /**
     * These are the Bundle keys under which the joined ids and the flag travel in the jump; the
     * flag is always set to true here.
     */
    public static final String BUNDLE_KEY_COUPON_IDS = "couponIdString";
    public static final String BUNDLE_KEY_FROM_SEND_COUPON = "fromSendCoupon";

    @Override
    public boolean cordova(JSONArray cordovaInfo, CordovaCallback cordovacallback) throws JSONException {
        return true;
    }

    @Override
    public boolean jsbridge(String interfacecallData, CallBackFunction jsbridgecallback) throws Exception {
        // Null or empty input skips the jump, but the call still returns true.
        if (!TextUtils.isEmpty(interfacecallData)) {
            Gson gson = new Gson();
            //de serialization
            CouponInterfaceObject jsonObject = gson.fromJson(interfacecallData, CouponInterfaceObject.class);

            Bundle bundle = new Bundle();//此处传递的是，是否是从发送优惠券进入
            bundle.putBoolean(BUNDLE_KEY_FROM_SEND_COUPON, true);
            bundle.putString(BUNDLE_KEY_COUPON_IDS, new ArrayUtils().joinArray(jsonObject.getInterfaceInfo()));
            NaviTreecodeJump.doJump(mActivity, bundle, WinTreeCodeCon.TREE_CODE_SR_STEAD_DEAL);
        }

        return true;
    }

    private static class CouponInterfaceObject {
        /**
         * The field name must equal the JSON key getInterfaceInfo, since Gson matches fields by
         * name; for example {"getInterfaceInfo":["11","12"]} fills it with two ids.
         */
        private ArrayList<String> getInterfaceInfo;

        public ArrayList<String> getInterfaceInfo() {
            return getInterfaceInfo;
        }

        public void setGetInterfaceInfo(ArrayList<String> getInterfaceInfo) {
            this.getInterfaceInfo = getInterfaceInfo;
        }
    }
}
