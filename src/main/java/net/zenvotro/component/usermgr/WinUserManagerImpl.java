/*
 * Implements IWinUserManager by filling request models, wrapping them in protocol objects and
 * sending them, and by keeping the current user's JSON profile in private SharedPreferences.
 * Login, registration, SMS, password and profile-update calls all use LoginCallback, which passes
 * any non-null response to WinLibInitHelper.handleLogin before telling the caller's listener and
 * then detaching from its protocol. save encrypts the profile and restore decrypts it; getUserInfo
 * and isLogin work from that stored profile unless an express user manager is present. Employer
 * lists are fetched with protocol 171 and cached per user id, and the cache is patched locally
 * after an add, update or delete through protocol 170. showProtocols shows an agreement dialog
 * through the router, and agreeProtocol reports acceptance with protocol 11731.
 */
package net.zenvotro.component.usermgr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenvotro.component.R;
import net.zenvotro.component.protocol.datamodle.M171Response;
import net.zenvotro.component.protocol.datamodle.M350Response;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.protocol.p11xx.WinProtocol11731;
import net.zenvotro.component.protocol.p11xx.model.M11731Request;
import net.zenvotro.component.protocol.p1xx.WinProtocol101;
import net.zenvotro.component.protocol.p1xx.WinProtocol102;
import net.zenvotro.component.protocol.p1xx.WinProtocol103;
import net.zenvotro.component.protocol.p1xx.WinProtocol107;
import net.zenvotro.component.protocol.p1xx.WinProtocol113;
import net.zenvotro.component.protocol.p1xx.WinProtocol115;
import net.zenvotro.component.protocol.p1xx.WinProtocol139;
import net.zenvotro.component.protocol.p1xx.WinProtocol170;
import net.zenvotro.component.protocol.p1xx.WinProtocol171;
import net.zenvotro.component.protocol.p1xx.model.g133.M101Request;
import net.zenvotro.component.protocol.p1xx.model.g133.M102Request;
import net.zenvotro.component.protocol.p1xx.model.g133.M107Request;
import net.zenvotro.component.protocol.p1xx.model.g133.M113Request;
import net.zenvotro.component.protocol.p1xx.model.g133.M115Request;
import net.zenvotro.component.protocol.p3xx.WinProtocol350;
import net.zenvotro.component.protocol.p4xx.WinProtocol412;
import net.zenvotro.component.protocol.p4xx.model.M412Request;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winarouter.AndroidRouter;
import net.zenvotro.winarouter.IResolve;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.libadapter.winconfig.WinLibInitHelper;
import net.zenvotro.winbase.libadapter.winkeep.M103Request;
import net.zenvotro.winbase.parser.ParserUtils;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.utils.UtilsHardwareInfo;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinUserManagerImpl implements IWinUserManager {

    /**
     * Key inside the STORE_DIRECT_PERSONAL_INFO preferences file under which save writes the
     * encrypted user JSON and from which restore reads it.
     */
    private static final String STORE_DIRECT_USER_INFO = "user_info";
    /**
     * Name of the preferences file that holds the user profile; clearAllUserInfos clears the whole
     * file, not just the one key.
     */
    private static final String STORE_DIRECT_PERSONAL_INFO = "personalInfo";
    /**
     * Name of a second preferences file that clearAllUserInfos also clears, so its contents do not
     * outlive a logout.
     */
    private static final String SETTING_CONFIG = "setting_config";
    /**
     * Prefix that getKey joins with the user id to form the employer cache key; user id "42" gives
     * "user_employers_42".
     */
    private static final String USER_EMPLOYER = "user_employers_";
    /**
     * JSON key of the array in the employer and identity responses, and of the array that
     * optEmployer writes back into the cache, so json2Employers can read both.
     */
    private static final String ITEMS = "items";

    /**
     * Shared result handler for the login-style requests; each request gets its own instance,
     * which holds the caller's listener and the protocol it must detach from.
     */
    private class LoginCallback implements IOnResultCallback{

        IRequestListener listener;
        WinProtocolBase protocol;

        public LoginCallback(IRequestListener listener, WinProtocolBase protocol){
            this.listener = listener;
            this.protocol = protocol;
        }

        /**
         * Runs handleLogin first so that login side effects are applied before the listener runs.
         * The description is the mapped error text for response.mError, or the raw message when
         * there is no response. The result argument is always null. Afterwards the callback drops
         * the listener and removes itself from the protocol.
         */
        @Override
        public void onProtocolResult(int type, Response response, String message) {
            if (response != null){
                Context context = WinBase.getApplicationContext();
                WinLibInitHelper.handleLogin(context, type, response, protocol);
            }

            Object result = null;
            // A null response means no server reply was parsed, so the protocol's own message is
            // the only text available to report.
            final String description = response != null ? ErrorInfoConstants.getErrMsg(response.mError) : message;
            if (listener != null) {
                listener.onUserRequestResult(response, description, result);
            }

            // Clearing the listener means any later delivery through this instance reaches no
            // caller, and the listener is not kept alive by the protocol.
            this.listener = null;
            protocol.removeCallback();
        }
    }

    /**
     * Password login through protocol 102 without an SMS code; the response goes through
     * LoginCallback and handleLogin.
     */
    @Override
    public void login102(String user, String pwd, IRequestListener listener) {

        Context context = WinBase.getApplicationContext();

        M102Request req = new M102Request();
        req.setPassword(pwd);
        req.setUser(user);

        WinProtocol102 protocol = new WinProtocol102(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);
    }

    /**
     * Same as the two-argument login102, but also sends the SMS verification code with the
     * request.
     */
    @Override
    public void login102(String user, String pwd, String verify, IRequestListener listener) {
        Context context = WinBase.getApplicationContext();

        M102Request req = new M102Request();
        req.setPassword(pwd);
        req.setUser(user);
        req.setSmsCode(verify);

        WinProtocol102 protocol = new WinProtocol102(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);
    }

    /**
     * Login through protocol 101. Login type 2 ignores the caller's credentials and uses the
     * device id as both user and password. Any other type sends the given user and password
     * unchanged. The type itself is always forwarded in the request.
     */
    @Override
    public void login101(String user, String pwd, IRequestListener listener, int logintype) {
        Context context = WinBase.getApplicationContext();

        switch (logintype) {
            case 2:
                user = UtilsHardwareInfo.getDeviceID();
                pwd = user;
                break;
            default:
                break;
        }

        M101Request req = new M101Request();
        req.setPassword(pwd);
        req.setUser(user);
        req.setLoginType(logintype);


        WinProtocol101 protocol = new WinProtocol101(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);
    }

    /**
     * Takes a protocol that the caller has already built and only attaches LoginCallback, so its
     * reply is also handled by handleLogin before the listener is called.
     */
    @Override
    public void acquireCounterActivateSMSCode(WinProtocolBase protocol, IRequestListener listener) {
        protocol.setCallback(new LoginCallback(listener,protocol));
        protocol.sendRequest(false);
    }

    /**
     * Requests an SMS code through protocol 113. The stored user id is attached when a profile
     * exists and null otherwise, so this also works before login.
     */
    @Override
    public void getSmsCode(String phone, int verifyType, IRequestListener listener, String smsType) {
        IWinUserInfo userinfo = getUserInfo();
        Context context = WinBase.getApplicationContext();

        M113Request req = new M113Request();
        req.setMobile(phone);
        req.setType(verifyType);
        req.setUserid(userinfo == null ? null : userinfo.getId());
        req.setSMSType(smsType);

        WinProtocol113 protocol = new WinProtocol113(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);
    }

    @Override
    public void resetPassword(String phone, String smscode, String newpwd, IRequestListener listener) {
        Context context = WinBase.getApplicationContext();

        M115Request req = new M115Request();
        req.setMobile(phone);
        req.setSmsCode(smscode);
        req.setNewPwd(newpwd);

        WinProtocol115 protocol = new WinProtocol115(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);

    }

    /**
     * Needs a stored profile, because getUserInfo's result is dereferenced without a null check.
     * The role code is always sent as null.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void modifyPassword(String oldpwd, String newpwd, IRequestListener listener) {
        IWinUserInfo userinfo = getUserInfo();
        String customid = userinfo.getId();
        String roleCode = null;
        Context context = WinBase.getApplicationContext();

        M107Request req = new M107Request();
        req.setCustomId(customid);
        req.setPassword(oldpwd);
        req.setNewPassword(newpwd);
        req.setRoleCode(roleCode);

        WinProtocol107 protocol = new WinProtocol107(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);

    }

    /**
     * Sends a registration request that the caller built in full; this method only chooses
     * protocol 103 and the shared callback.
     */
    @Override
    public void register(M103Request req, IRequestListener listener) {
        Context context = WinBase.getApplicationContext();

        WinProtocol103 protocol = new WinProtocol103(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);

    }

    /**
     * Passes the coordinates and the previous user JSON straight to protocol 139, with the result
     * handled by LoginCallback like a login.
     */
    @Override
    public void invokeStore(String latitude, String longitude, JSONObject preUserInfo, IRequestListener listener) {
        Context context = WinBase.getApplicationContext();

        WinProtocol139 protocol139 = new WinProtocol139(context, latitude, longitude, preUserInfo);
        protocol139.setCallback(new LoginCallback(listener,protocol139));
        protocol139.sendRequest(false);
    }

    /**
     * Simplest profile update through protocol 412: the user fields, the optional file bytes and
     * the upload file name, with no channel, counter or location data.
     */
    @Override
    public void updateUserInfo(JSONArray userinfo, byte[] fileByte,
                               String uploadFileName, IRequestListener listener) {
        Context context = WinBase.getApplicationContext();
        M412Request req = new M412Request();
        req.setCustom(userinfo);
        req.setFileByte(fileByte);
        req.setUploadFileName(uploadFileName);
        WinProtocol412 protocol = new WinProtocol412(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);
    }

    /**
     * channel and counterQuantity are set only when they are non-empty, so null or "" leave the
     * request's own defaults in place.
     */
    @Override
    public void updateUserInfo(JSONArray userinfo, byte[] fileByte,
                               String uploadFileName, IRequestListener listener, String channel, String counterQuantity) {
        Context context = WinBase.getApplicationContext();
        M412Request req = new M412Request();
        req.setCustom(userinfo);
        req.setFileByte(fileByte);
        req.setUploadFileName(uploadFileName);
        if (!TextUtils.isEmpty(channel)) {
            req.setChannel(channel);
        }

        if (!TextUtils.isEmpty(counterQuantity)) {
            req.setCounterQuantity(counterQuantity);
        }
        WinProtocol412 protocol = new WinProtocol412(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);
    }

    /**
     * Unlike the previous overload, this one sets channel and counterQuantity without an emptiness
     * check, so null or "" is passed through. It also adds latitude and longitude.
     */
    @Override
    public void updateUserInfo(JSONArray userinfo, byte[] fileByte, String uploadFileName, IRequestListener listener,
                               String channel, String counterQuantity, String lat, String lon) {

        Context context = WinBase.getApplicationContext();
        M412Request req = new M412Request();
        req.setCustom(userinfo);
        req.setFileByte(fileByte);
        req.setUploadFileName(uploadFileName);
        req.setChannel(channel);
        req.setCounterQuantity(counterQuantity);
        req.setLat(lat);
        req.setLon(lon);
        WinProtocol412 protocol = new WinProtocol412(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);
    }

    /**
     * Same as the previous overload, with a channelId field added.
     */
    @Override
    public void updateUserInfo(JSONArray userinfo, byte[] fileByte, String uploadFileName, IRequestListener listener,
                               String channel, String channelId, String counterQuantity, String lat, String lon) {

        Context context = WinBase.getApplicationContext();
        M412Request req = new M412Request();
        req.setCustom(userinfo);
        req.setFileByte(fileByte);
        req.setUploadFileName(uploadFileName);
        req.setChannel(channel);
        req.setChannelId(channelId);
        req.setCounterQuantity(counterQuantity);
        req.setLat(lat);
        req.setLon(lon);
        WinProtocol412 protocol = new WinProtocol412(context, req);
        protocol.setCallback(new LoginCallback(listener, protocol));
        protocol.sendRequest(false);
    }

    /**
     * When express user info exists, the result is built by newUserInfoByJson with null JSON
     * instead of from the stored string. Otherwise the decrypted stored profile is parsed, and an
     * empty restore result gives null, meaning no user.
     */
    @Override
    public IWinUserInfo getUserInfo() {
        IWinUserInfo userInfo = null;
        Context context = WinBase.getApplicationContext();

        IWinUserInfo expressUserInfo = WinUserManagerHelper.getExpressUserInfo();
        if (expressUserInfo != null){
            userInfo = WinUserManagerHelper.newUserInfoByJson(context, null);
        } else {
            String szUserInfo = restore(context);
            if (!TextUtils.isEmpty(szUserInfo)) {
                userInfo = WinUserManagerHelper.newUserInfoByJson(context, szUserInfo);
            }
        }

        return userInfo;
    }

    /**
     * Synchronized together with logout. If an express manager exists, its answer is final.
     * Otherwise login needs two things: activation is either not required or the
     * "crm_if_acitivate" flag is set, and a stored profile exists.
     */
    @Override
    public synchronized boolean isLogin() {
        boolean isIt = false;

        IWinExpressUserManager expressUserManager = WinUserManagerHelper.getExpressUserManager();
        if (expressUserManager != null) {
            isIt = expressUserManager.isLogin();
        } else {
            Context context = WinBase.getApplicationContext();
            isIt = !WinLibInitHelper.needCheckActivited(context) || UtilsSharedPreferencesCommonSetting.getBooleanValue("crm_if_acitivate");
            isIt = isIt && getUserInfo() != null;
        }

        return isIt;
    }

    /**
     * Does nothing when there is no stored profile. Otherwise it clears the local user data first
     * and only then sends the local force-logout broadcast, so receivers that call isLogin or
     * getUserInfo already see the logged-out state.
     */
    @Override
    public synchronized void logout(Context activity) {
        IWinUserInfo userInfo = getUserInfo();

        if (null != userInfo) {

            Context context = WinBase.getApplicationContext();

            clearAllUserInfos(context);

            // 退出登录时发送强制退出通知
            Intent intent = new Intent();
            intent.setAction("selratec.net.zenvotro.action.ACTION_FORCE_LOGOUT");
            LocalBroadcastManager.getInstance(WinBase
                    .getApplicationContext()).sendBroadcast(intent);
        }
    }

    /**
     * Encrypts the raw JSON and stores it. It then parses the plaintext and, if the parsed profile
     * has a non-empty id, records that id as the WinBase customer id and in the shared key. apply
     * makes the value readable in memory at once and writes it to disk later.
     */
    @Override
    public void save(Context context, String userInfoDirect) {
        String encrypted = ParserUtils.shareEncrypt(userInfoDirect);
        SharedPreferences sp = WinBase.getApplication().getSharedPreferences(STORE_DIRECT_PERSONAL_INFO, Context.MODE_PRIVATE);
        sp.edit().putString(STORE_DIRECT_USER_INFO, encrypted).apply();

        // Parses the plaintext argument, not the encrypted string, so a JSON the parser rejects is
        // still stored but updates no customer id.
        IWinUserInfo iUserInfo = WinUserManagerHelper.newUserInfoByJson(context, userInfoDirect);
        if(iUserInfo != null){
            String szSelfId = iUserInfo.getId();
            if (!TextUtils.isEmpty(szSelfId)) {
                WinBase.setCustomerId(szSelfId);
                WinBaseShared.setShared(context, "key_xxx_xx", szSelfId);
            }
        }
    }

    /**
     * A missing key reads as "" before decryption. getUserInfo treats an empty result as no
     * logged-in user.
     */
    @Override
    public String restore(Context context) {
        SharedPreferences sp = WinBase.getApplication().getSharedPreferences(STORE_DIRECT_PERSONAL_INFO, Context.MODE_PRIVATE);
        String data = sp.getString(STORE_DIRECT_USER_INFO, "");
        //使用 shareDecrypt解密数据
        data = ParserUtils.shareDecrypt(data);
        return data;
    }

    /**
     * Uses the given context rather than WinBase.getApplication(). It clears both preferences
     * files and resets the shared id key and the WinBase customer id to "", undoing what save
     * recorded.
     */
    @Override
    public void clearAllUserInfos(Context context) {
        SharedPreferences sp = context.getSharedPreferences(STORE_DIRECT_PERSONAL_INFO, Context.MODE_PRIVATE);
        sp.edit().clear().apply();

        SharedPreferences settingConfingSP = context.getSharedPreferences(SETTING_CONFIG, Context.MODE_PRIVATE);
        settingConfingSP.edit().clear().apply();

        WinBaseShared.setShared(context, "key_xxx_xx", "");
        WinBase.setCustomerId("");
    }

    /**
     * Sends protocol 350 for the dictionary id. Error code 0 yields the parsed items. Code -1
     * shows the no-network toast and reports -100. Other codes with known error text show that
     * text and report -100. Codes without known text pass the raw code to onFail.
     */
    @Override
    public void getUserIdentity(String userId, String dictid, final UserEmployerListener<List<M350Response>> callback) {
        Context context = WinBase.getApplicationContext();
        WinProtocol350 wpt350 = new WinProtocol350(context, dictid);
        wpt350.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int type, Response response, String message) {
                Context context = WinBase.getApplicationContext();
                if (response.mError == 0) {
                    List<M350Response> results = new ArrayList<>();
                    try {
                        // Empty content is still a success and delivers an empty list.
                        if (!TextUtils.isEmpty(response.mContent)) {
                            JSONObject data = new JSONObject(response.mContent);
                            JSONArray jsonArray = data.optJSONArray(ITEMS);
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    results.add(new M350Response(obj));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        WinLog.e(e);
                    }

                    // Runs even after a JSON exception, delivering the entries parsed before the
                    // failure.
                    callback.onSucc(results);
                } else if (response.mError == -1) {
                    WinToast.show(context, R.string.load_acvt_no_nw);
                    callback.onFail(-100, message);
                } else {
                    String str = ErrorInfoConstants.getErrMsg(response.mError);
                    if (!TextUtils.isEmpty(str)) {
                        WinToast.show(context, str);
                        callback.onFail(-100, message);
                    } else {
                        callback.onFail(response.mError, message);
                    }
                }
            }
        });
        wpt350.sendRequest(true);
    }

    /**
     * Cache first: a non-empty cached list is delivered at once, then the server is asked, so
     * onSucc can be called twice. A non-empty server result replaces the cache.
     */
    @Override
    public void getUserEmployers(final String userId, String orderNo, final UserEmployerListener<List<M171Response>> callback) {
        List<M171Response> employers = getFromLocal(userId);
        if (!employers.isEmpty()) {
            callback.onSucc(employers);
        }

        Context context = WinBase.getApplicationContext();
        WinProtocol171 wpt = new WinProtocol171(context, userId, orderNo);
        wpt.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int type, Response response, String message) {
                if (response.mError == 0) {
                    List<M171Response> results = json2Employers(response.mContent);
                    callback.onSucc(results);
                    // An empty server list is delivered but not saved, so the earlier cache stays
                    // and is returned first on the next call.
                    if (results != null && !results.isEmpty()) {
                        save2Local(userId, response.mContent);
                    }
                } else {
                    callback.onFail(response.mError, message);
                }
            }
        });
        wpt.sendRequest(true);
    }

    /**
     * Operation code 1 is passed to optEmployer; its merge appends the employer unless one with
     * the same id is already cached.
     */
    @Override
    public void addEmployer(String userId, M171Response employer, UserEmployerListener<M171Response> callback) {
        optEmployer(userId, employer, 1, callback);
    }

    /**
     * Operation code 2; the merge replaces the cached entry with the same id, or appends if none
     * exists.
     */
    @Override
    public void updEmployer(String userId, M171Response employer, UserEmployerListener<M171Response> callback) {
        optEmployer(userId, employer, 2, callback);
    }

    /**
     * Operation code 3 is the only code that removes a cached entry instead of inserting it.
     */
    @Override
    public void delEmployer(String userId, M171Response employer, UserEmployerListener<M171Response> callback) {
        optEmployer(userId, employer, 3, callback);
    }

    /**
     * Posts the change through protocol 170. On success the reply is parsed as one employer, the
     * caller is told, and the per-user cache is patched. On error code the caller gets onFail with
     * the code and message.
     */
    private void optEmployer(final String userId, M171Response employer, final int opt, final UserEmployerListener<M171Response> callback) {
        Context context = WinBase.getApplicationContext();
        WinProtocol170 wpt = new WinProtocol170(context, employer, userId, opt);
        wpt.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int type, Response resp, String message) {
                if (resp.mError == 0) {
                    try {
                        JSONObject obj = new JSONObject(resp.mContent);
                        M171Response epl = new M171Response(obj);
                        callback.onSucc(epl);

                        // The result is merged into the cached list by ID: a cached entry with
                        // the same ID is replaced, or removed on delete; otherwise it is appended
                        // unless deleting. The whole list is then rewritten.
                        List<M171Response> epts = getFromLocal(userId);
                        // Example: cache [id1, id2]. Update id2 gives [id1, id2']. Delete id1
                        // gives [id2]. Add id3 gives [id1, id2, id3]. Delete id9, which is not
                        // cached, leaves the list unchanged.
                        boolean isIn = false;
                        for (int i = 0; i < epts.size(); i++) {
                            M171Response tmp = epts.get(i);
                            if (tmp.getId().equals(epl.getId())) {
                                isIn = true;
                                if (opt == 3) {
                                    epts.remove(i);
                                } else {
                                    epts.set(i, epl);
                                }
                                // Only the first entry with a matching id is changed; the break
                                // also avoids index shifting after remove.
                                break;
                            }
                        }

                        if (!isIn && opt != 3) {
                            epts.add(epl);
                        }

                        // The list is written back under ITEMS, the same layout the server
                        // returns, so getFromLocal reads both alike.
                        JSONArray array = new JSONArray();
                        for (M171Response tmp : epts) {
                            array.put(tmp.toJson());
                        }

                        JSONObject save = new JSONObject();
                        save.put(ITEMS, array);

                        save2Local(userId, save.toString());
                    } catch (JSONException exception) {
                        // A parse failure of the reply stops the callback and the cache update,
                        // and is only logged.
                        WinLog.e(exception);
                    }
                } else {
                    callback.onFail(resp.mError, message);
                }
            }
        });

        wpt.sendPostRequest(true);
    }

    /**
     * Stores the raw JSON string in the common-setting preferences under the per-user key; passing
     * the full response keeps the ITEMS layout intact.
     */
    private void save2Local(String userId, String json) {
        UtilsSharedPreferencesCommonSetting.setStringValue(getKey(userId), json);
    }

    /**
     * Never returns null. Null or empty input gives an empty list, and a JSON error returns the
     * entries parsed before it.
     */
    private List<M171Response> json2Employers(String jsonString) {
        List<M171Response> results = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject data = new JSONObject(jsonString);
                JSONArray jsonArray = data.optJSONArray(ITEMS);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        results.add(new M171Response(obj));
                    }
                }
            }
        } catch (JSONException exception) {
            WinLog.e(exception);
        }

        return results;
    }

    /**
     * Reads the per-user cached JSON and parses it; no cache gives an empty list, which
     * getUserEmployers and optEmployer rely on.
     */
    private List<M171Response> getFromLocal(String userId) {
        String jsonStr = UtilsSharedPreferencesCommonSetting.getStringValue(getKey(userId));
        return json2Employers(jsonStr);
    }

    /**
     * Builds the per-user cache key by plain concatenation, so a null userId gives the key
     * "user_employers_null".
     */
    private String getKey(String userId) {
        return USER_EMPLOYER + userId;
    }

    /**
     * Without a stored profile the caller is told to proceed at once. The dialog is shown only
     * when needSignAgreement is "1", agreementAddress is non-empty and an activity is given;
     * otherwise onAgree is called.
     */
    @Override
    public void showProtocols(Activity activity, @NotNull final IOnShowProtocols listener) {
        final IWinUserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            listener.onAgree();
        } else {
            final String showProtocol = userInfo.getString("needSignAgreement");
            final String protocolUrl = userInfo.getString("agreementAddress");
            if (!TextUtils.isEmpty(showProtocol) && "1".equals(showProtocol) && !TextUtils.isEmpty(protocolUrl) && activity != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("activity", activity);
                params.put("url", protocolUrl);
                // The router opens the web view dialog with the activity and URL. The string it
                // returns decides agreement, and "ok" counts as accepted.
                AndroidRouter.open("hxd", "winguiprovider", "/showWebViewDialog", params).call(new IResolve<String>() {
                    @Override
                    public void call(String data) {

                        if (listener != null) {

                            if ("ok".equals(data)) {
                                // Reports acceptance for the profile's agreementType before
                                // letting the caller continue; agreeProtocol skips the request
                                // when that type is empty.
                                agreeProtocol(userInfo.getString("agreementType"));
                                listener.onAgree();
                            } else {
                                // Reads a fresh profile at callback time, not the captured one. A
                                // continueUse of "1" lets the user continue even without
                                // accepting.
                                boolean isContinue = "1".equals(getUserInfo().getString("continueUse"));
                                if (isContinue) {
                                    listener.onAgree();
                                } else {
                                    listener.onDisAgree();
                                }
                            }
                        }
                    }
                });
            } else {
                listener.onAgree();
            }
        }
    }

    /**
     * Does nothing for an empty type. Otherwise it sends the stored coordinates, with "0.0" as the
     * default when missing, and the agreement type. Success is ignored and failure is only logged,
     * so callers are never told the outcome.
     */
    @Override
    public void agreeProtocol(String protocolType) {
        if (!TextUtils.isEmpty(protocolType)) {
            M11731Request request = new M11731Request();
            request.setLatitude(getLocationShare().getString("bd_lat", "0.0"));
            request.setLongitude(getLocationShare().getString("bd_lon", "0.0"));
            request.setAgreementType(protocolType);
            WinProtocol11731 protocol11731 = new WinProtocol11731(request);
            protocol11731.setCallback(new IProtocolCallback() {

                @Override
                public void onSuccessful(ResponseData responseData) {

                }

                @Override
                public void onFailure(ResponseData responseData) {
                    WinLog.e("agreeProtocol error:" + responseData.getSubMessage());
                }

                @Override
                public void onDone() {

                }
            });
            protocol11731.sendRequest();
        }
    }

    /**
     * Opens the "bd_location" preferences file from which agreeProtocol reads the "bd_lat" and
     * "bd_lon" strings.
     */
    public static SharedPreferences getLocationShare(){
        return WinBase.getApplicationContext().getSharedPreferences("bd_location", Context.MODE_PRIVATE);
    }
}
