/*
 * Opens the scanner for both QR codes and one-dimensional barcodes when a logged-in user asks over
 * Cordova, and returns the decoded text to the page. A progress dialog is shown before launching
 * and hidden in onActivityResult. If no scanner intent exists, the dialog is hidden at once and
 * the page gets an empty string. Users who are not logged in get no scanner and no reply, and the
 * JS bridge entry is not handled.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winscanner.WinScannerHelper;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.libadapter.winscannersdk.ScannerParam;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.winwebaction.R;

import org.json.JSONArray;
import org.json.JSONException;

public class scanCode extends BaseWebAction {

    private static final int OPEN_QR_SCANNER_RESULT_CODE = 1003;

    @Override
    public boolean cordova(JSONArray params, CordovaCallback callbackContext) throws JSONException {

        if (WinUserManagerHelper.getUserManager(mActivity).isLogin()){
            ((IActivityProgressDialog)mActivity).showProgressDialog();
            // The scanner's title bar takes the current content title from TempData, falling back
            // to the article_detail string when none is stored.
            String title = TempData.getString("contenttitle");
            if(title == null){
                title = mActivity.getString(R.string.article_detail);
            }
            ScannerParam sp = new ScannerParam();
            sp.tipMsg = params.getString(0);
            // open scanner
            sp.scan1Dim =true;
            sp.scanQR = true;
            sp.showLightButton = false;
            sp.finishWhenSuccess = true;
            sp.titleBar =title;
            sp.formats = new ArrayList<String>();

            if (sp.scan1Dim) {
                sp.formats.addAll(WinScannerHelper.ONE_D_CODE_TYPES_SIMPLE);
            }
            if (sp.scanQR) {
                sp.formats.addAll(WinScannerHelper.QR_CODE_TYPES);
            }

            Intent it = WinScannerHelper.getIntent(mActivity, sp, 2);

            if (it != null) {
                // Request code 1003 must match the case in onActivityResult, which is where the
                // dialog is hidden on this path.
                NaviEngine.doJumpForwardWithResult(mActivity, it, OPEN_QR_SCANNER_RESULT_CODE);
                mCordovaCallback.registCallback();
            } else {
                ((IActivityProgressDialog)mActivity).hideProgressDialog();
                if (mCordovaCallback != null) {
                    mCordovaCallback.success("");
                }
            }
        }else {
            WinLog.t("this user is not login");
        }

        return true;
    }

    @Override
    public boolean jsbridge(String params, CallBackFunction callback) throws Exception {

        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

       boolean ret = false;
        switch (requestCode){
            case OPEN_QR_SCANNER_RESULT_CODE:
                // resultCode is not checked, and null data or empty text both reply with an empty
                // string. Any other request code returns false.
                String text = data == null ? null : WinScannerHelper.getScanResult(data);
                ((IActivityProgressDialog)mActivity).hideProgressDialog();
                if (mCordovaCallback != null) {
                    mCordovaCallback.success(TextUtils.isEmpty(text) ? "" : text);
                }
                ret = true;
                break;
        }
        return ret;
    }

}
