/*
 * Logs the stored user in again through login102 and keeps parts of the reply locally. Both entry
 * points call syncUserAccount and then report success at once, whatever the login returns. The
 * helper reads mobile and password from the current user info and normalises the password before
 * sending. On a zero error code, the listener writes channel and counterQuantity into the private
 * "config" preferences. It also saves any customer array through the user manager.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.SharedPreferences;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.usermgr.IRequestListener;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.utils.UtilsPassword;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class syncUserAccount extends BaseWebAction {
    @Override
    public boolean cordova(JSONArray cordovaInfo, CordovaCallback cordovacallback) throws JSONException {
        syncUserAccount();
        cordovacallback.success();
        return true;
    }

    @Override
    public boolean jsbridge(String interfacecallData, CallBackFunction jsbridgecallback) throws Exception {
        syncUserAccount();
        jsbridgecallback.onCallBack("");
        return true;
    }

    private void syncUserAccount() {
        final IWinUserManager uManager = WinUserManagerHelper.getUserManager(mActivity);
        final IWinUserInfo userInfo = uManager.getUserInfo();
        // With no stored user nothing is sent, and the caller still gets a success callback.
        if (userInfo != null) {
            String pwd = userInfo.getString(
                    "password");
            if (pwd != null) {
                pwd = pwd.trim();
                // A trimmed value of exactly 32 characters is sent unchanged. Any other length,
                // such as the 6 characters of "abc123", goes through UtilsPassword.hashString
                // first. A null password becomes an empty string and is not hashed.
                if (pwd.length() != 32) {
                    pwd = UtilsPassword.hashString(pwd);
                }
            } else {
                pwd = "";
            }
            uManager.login102(userInfo.getString("mobile"), pwd,
                    new IRequestListener() {
                        @Override
                        public void onUserRequestResult(Response response, String spKey, Object object) {
                            // Non-zero error codes are ignored; nothing is written and nothing is
                            // reported back.
                            if (response.mError == 0) {
                                try {
                                    JSONObject jsonResp = new JSONObject(response.mContent);
                                    // Both keys are read before anything is written. A reply
                                    // lacking either one throws into the catch and leaves
                                    // preferences and customers unchanged.
                                    String channel = jsonResp.getString("channel");
                                    String counterQuantity = jsonResp.getString("counterQuantity");
                                    SharedPreferences sp = mActivity.getSharedPreferences("config", mActivity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("channel", channel);
                                    editor.putString("counterQuantity", counterQuantity);
                                    editor.apply();
                                    if (jsonResp.has("customer")) {
                                        JSONArray jsonComstomers = jsonResp.getJSONArray("customer");
                                        uManager.save(mActivity, jsonComstomers.toString());
                                    }
                                } catch (JSONException e) {
                                    WinLog.e(e);
                                }
                            }
                        }
                    }
            );
        }
    }
}
