/*
 * Opens the scanner for QR codes when a web page asks over either Cordova or the JS bridge, and
 * answers the page with the decoded text. Both entry points take the prompt from the first
 * parameter and start the scanner for a result under request code 1003. onActivityResult then
 * reads the scan and replies through whichever inherited callback field is set, trying the JS
 * bridge first.
 */
package net.zenvotro.winwebaction.webaction;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winscanner.WinScannerHelper;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.winbase.libadapter.winscannersdk.ScannerParam;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class openQRScanner extends BaseWebAction {

    private static final int OPEN_QR_SCANNER_RESULT_CODE = 1003;

    @Override
    public boolean cordova(JSONArray params, CordovaCallback callbackContext) throws JSONException {

        String str = params.getString(0);
        // Passing false keeps one-dimensional barcodes out of the format list, so only QR types
        // are requested.
        openQRScanner(str, false);
        return true;
    }

    @Override
    public boolean jsbridge(String params, CallBackFunction jsbridge) throws Exception {

        JSONObject object = new JSONObject(params);
        // The JS bridge sends a JSON object whose "getInterfaceInfo" array holds the arguments; if
        // that key is missing, getJSONArray throws JSONException.
        JSONArray jsonArray = object.getJSONArray("getInterfaceInfo");
        openQRScanner(jsonArray.getString(0), false);
        return true;
    }

    private void openQRScanner(String prompt, boolean canRecognizeBarCode) {
        ScannerParam sp = new ScannerParam();
        sp.tipMsg = prompt;

        // open scanner
        sp.scan1Dim = canRecognizeBarCode;
        sp.scanQR = true;
        sp.showLightButton = false;
        sp.finishWhenSuccess = true;
        sp.formats = new ArrayList<String>();

        // The format list is built from the flags, so with canRecognizeBarCode false it holds only
        // WinScannerHelper.QR_CODE_TYPES.
        if (sp.scan1Dim) {
            sp.formats.addAll(WinScannerHelper.ONE_D_CODE_TYPES_SIMPLE);
        }
        if (sp.scanQR) {
            sp.formats.addAll(WinScannerHelper.QR_CODE_TYPES);
        }

        Intent it = WinScannerHelper.getIntent(mActivity, sp, 2);

        if (it != null) {
            NaviEngine.doJumpForwardWithResult(mActivity, it, OPEN_QR_SCANNER_RESULT_CODE);
            // This runs only when the scanner was actually launched; the fallback branch below
            // replies straight away instead.
            if (mCordovaCallback != null) {
                mCordovaCallback.registCallback();
            }
        } else {
            // No scanner: the page gets the same empty answer as a scan without a result.
            onActivityResult(OPEN_QR_SCANNER_RESULT_CODE, Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        boolean ret = false;

        switch (requestCode) {

            case OPEN_QR_SCANNER_RESULT_CODE :
                // resultCode is not consulted: a cancelled or failed scan gives null data or no
                // result text, and both end as an empty reply.
                String text = data == null ? null : WinScannerHelper.getScanResult(data);
                ret = true;

                if (mCallBackFunction != null) {
                    // The JS bridge gets the bare text, with null or empty turned into an empty
                    // string.
                    mCallBackFunction.onCallBack(TextUtils.isEmpty(text) ? "" : text);

                } else if (mCordovaCallback != null) {
                    JSONObject json = new JSONObject();
                    try {
                        // Cordova gets a JSON object such as {"qrCode":"ABC123"}, or {"qrCode":""}
                        // when nothing was read.
                        json.put("qrCode", text == null ? "" : text);

                    } catch (JSONException e) {
                        WinLog.e(e);
                    }

                    mCordovaCallback.success(json);
                }
                break;

            default:
                break;
        }

        return ret;
    }
}
