/*
 * Asks an optional helper class, loaded by reflection, for a device id, caches it in the common
 * settings under "smdid", and sends it to the server through WinProtocol789 with the signed-in
 * user's customer id, invite code and mobile. When a lookup is needed, the public entry points
 * call init() and run it on a new background thread. The IShuMengListener callback stores a
 * non-empty id and, on the register and login paths, starts the server check. CheckCallBack parses
 * the reply, records statistic events, writes the smKey flag for registrations, and opens
 * SmDialogActivity, shows a toast or logs the user out depending on the result. The activity of
 * the latest check is shared through mAct, which the reply handler uses for dialogs and
 * navigation.
 */
package net.zenvotro.component.libadapter.smhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

import net.zenvotro.component.Const;
import net.zenvotro.component.R;
import net.zenvotro.component.WinCRMConstant;
import net.zenvotro.component.activity.SmDialogActivity;
import net.zenvotro.component.common.MallLocalizeUtil;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.p7xx.WinProtocol789;
import net.zenvotro.component.protocol.p7xx.model.M789Request;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.utils.UtilsSharedPreferences;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class ShuMengHelper {
    /**
     * Application context, used for resources, statistics, toasts, preferences and the lookup in
     * getQueryId(), so these calls don't need an activity.
     */
    private Context mContext = WinBase.getApplicationContext();
    /**
     * These stay null when the class or a method can't be resolved, and every caller checks the
     * Method it needs for null before invoking, so the feature then does nothing.
     */
    private Class<?> mShuMengHelper = null;
    private Method mInitShuZilM = null;
    private Method mQueryId = null;
    /**
     * Holds the smKey flag in the "shuMeng" preferences, written only for register checks: 0 when
     * the server accepts the device and returns neither phone nor customerId, 1 in every other
     * register outcome, including network and parse errors.
     */
    private UtilsSharedPreferences mUtilsSharedPreferences = null;
    private static final String RESULT = "result";
    private static final String CUSTOMER_ID = "customerId";
    private static final String PHONE = "phone";
    /**
     * Codes formatted into the statistic text so each event shows its path: 1 and 2 for
     * getQueryId() with an empty id or a thrown call, 3 and 4 the same for register, 5 and 6 for
     * login with no user or a thrown call, 7 and 8 for a stored id (7 from login and getQueryId(),
     * 8 from register).
     */
    private static final String SIGN_1 = "1";
    private static final String SIGN_2 = "2";
    private static final String SIGN_3 = "3";
    private static final String SIGN_4 = "4";
    private static final String SIGN_5 = "5";
    private static final String SIGN_6 = "6";
    private static final String SIGN_7 = "7";
    private static final String SIGN_8 = "8";
    /**
     * Activity of the most recent server check, set in getProtocolCheckPhoneStatus and read by
     * CheckCallBack, so overlapping checks all use whichever activity was set last.
     */
    private Activity mAct = null;
    public ShuMengHelper() {
        // The ShuMeng SDK wrapper is optional, so it is resolved reflectively
        try {
            // Class.forName throws ClassNotFoundException when the class is absent, which leaves
            // both Method fields null.
            mShuMengHelper = Class.forName("net.zenvotro.shumen.CheckPhoneStatusHelper");
            if (null != mShuMengHelper) {
                mInitShuZilM = mShuMengHelper.getMethod("initShuMeng",Context.class);
                // The lookup takes a Context, two Strings and a listener; register and
                // getQueryId() pass empty strings, login passes the user's id and mobile.
                mQueryId = mShuMengHelper.getMethod("getQueryId",Context.class, String.class, String.class,IShuMengListener.class);
            }
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        } catch (NoSuchMethodException e) {
            WinLog.e(e);
        }
        // Created outside the try, so it exists even when the helper class is missing.
        mUtilsSharedPreferences = new UtilsSharedPreferences(mContext, "shuMeng");
    }

    /**
     * Invokes initShuMeng on a new instance made by newInstance(); the lookups below likewise
     * create a fresh instance on each call, and any reflective failure is only logged.
     */
    public void init() {
        try {
            if (null != mInitShuZilM) {
                mInitShuZilM.invoke(mShuMengHelper.newInstance(),mContext);
            }
        } catch (Exception e) {
            WinLog.e(e);
        }
    }

    /**
     * With a cached id the server check starts at once from the caller; otherwise the helper is
     * queried on a background thread and the check starts from the listener. Example: nothing
     * stored under "smdid", lookup returns an id, it is stored, a "register" check is sent and a
     * success event with code 8 is recorded.
     */
    public void registerCheckPhoneStatus(final Activity activity) {
        String smDidSp = UtilsSharedPreferencesCommonSetting.getStringValue("smdid");
        if (TextUtils.isEmpty(smDidSp)) {
            init();
            // Without a resolved lookup method nothing runs and no event is recorded.
            if ("release".equals("release") && null != mQueryId) {
                // The listener, and the server request it starts, run on whichever thread the
                // helper calls back on.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            mQueryId.invoke(mShuMengHelper.newInstance(), activity, "", "", smIdListener());
                        } catch (Exception e) {
                            WinLog.e(e);
                            // A failing newInstance() also lands here and is reported with code 4.
                            smConfigCheck(SIGN_4);
                        }
                    }

                    private IShuMengListener smIdListener() {
                        return new IShuMengListener() {
                            @Override
                            public void handler(String smDid) {
                                // An empty id is not stored, so the next call tries the lookup
                                // again.
                                if (!TextUtils.isEmpty(smDid)) {
                                    UtilsSharedPreferencesCommonSetting.setStringValue("smdid", smDid);
                                    getProtocolCheckPhoneStatus(activity, smDid, "register");
                                    smConfigCheckSuccess(SIGN_8);
                                } else {
                                    smConfigCheck(SIGN_3);
                                }
                            }
                        };
                    }
                }.start();
            }
        } else {
            // Cached id: no init() and no new thread; the request is built and sendRequest is
            // called on the caller's thread.
            getProtocolCheckPhoneStatus(activity, smDidSp, "register");
        }
    }

    /**
     * Unlike registration, ignores any cached id and always queries the helper again, passing the
     * signed-in user's id and mobile.
     */
    public void logInCheckPhoneStatus(final Activity activity) {
        init();
        if ("release".equals("release") && null != mQueryId) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Read on the background thread; with no user nothing is sent and code 5
                        // is recorded.
                        IWinUserInfo userInfo = WinUserManagerHelper.getUserManager(activity).getUserInfo();
                        if (null != userInfo) {
                            mQueryId.invoke(mShuMengHelper.newInstance(), activity, userInfo.getId(), userInfo.getString("mobile"), smIdListener());
                        } else {
                            smConfigCheck(SIGN_5);
                        }
                    } catch (Exception e) {
                        WinLog.e(e);
                        smConfigCheck(SIGN_6);
                    }
                }

                private IShuMengListener smIdListener() {
                    return new IShuMengListener() {
                        @Override
                        public void handler(String smDid) {
                            // An empty id records no event on this path, unlike the register and
                            // getQueryId() listeners.
                            if (!TextUtils.isEmpty(smDid)) {
                                UtilsSharedPreferencesCommonSetting.setStringValue("smdid", smDid);
                                // Each non-empty id overwrites the cached one before the check is
                                // sent.
                                getProtocolCheckPhoneStatus(activity, smDid, "login");
                                smConfigCheckSuccess(SIGN_7);
                            }
                        }
                    };
                }
            }.start();
        }
    }

    /**
     * Only fetches and caches the id, with no server check, and does nothing when an id is already
     * stored.
     */
    public void getQueryId() {
        String smDidSp = UtilsSharedPreferencesCommonSetting.getStringValue("smdid");
        if (TextUtils.isEmpty(smDidSp)) {
            init();
            if ("release".equals("release") && null != mQueryId) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            mQueryId.invoke(mShuMengHelper.newInstance(), mContext, "", "", smIdListener());
                        } catch (Exception e) {
                            WinLog.e(e);
                            smConfigCheck(SIGN_2);
                        }
                    }

                    private IShuMengListener smIdListener() {
                        return new IShuMengListener() {
                            @Override
                            public void handler(String smDid) {
                                if (!TextUtils.isEmpty(smDid)) {
                                    UtilsSharedPreferencesCommonSetting.setStringValue("smdid", smDid);
                                    smConfigCheckSuccess(SIGN_7);
                                } else {
                                    smConfigCheck(SIGN_1);
                                }
                            }
                        };
                    }
                }.start();
            }
        }
    }

    /**
     * The code goes in through String.format, so it appears only where the resource string has a
     * placeholder; the result is recorded as a click event.
     */
    private void smConfigCheck(String message) {
        String strcheckdid = mContext.getString(R.string.RETAIL_SM_CHECK_REGISTER_DID);
        String checkdid = String.format(strcheckdid, message);
        WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_CHECK_DID", "", "", checkdid);
    }

    /**
     * Same pattern as smConfigCheck, with the success resource and event name.
     */
    private void smConfigCheckSuccess(String message) {
        String strcheckdid = mContext.getString(R.string.RETAIL_SM_CHECK_DID_SUCCESS);
        String checkdid = String.format(strcheckdid, message);
        WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_CHECK_SUCCESS", "", "", checkdid);
    }

    /**
     * The request always carries the id; customer id, invite code and mobile are added only when a
     * user is signed in. Each call makes its own WinProtocol789 and callback pair.
     */
    private void getProtocolCheckPhoneStatus(Activity act, String did, String loginorreg) {
        // Overwrites the shared activity before sending, so the reply's dialogs open on this
        // activity unless a later check replaced it.
        this.mAct = act;
        M789Request reqCheckPhone = new M789Request();
        reqCheckPhone.setmSmdid(did);

        IWinUserInfo userInfo = WinUserManagerHelper.getUserManager(act).getUserInfo();
        if (null != userInfo) {
            reqCheckPhone.setmCustomerId(userInfo.getId());
            reqCheckPhone.setmCode(userInfo.getString("invitecode"));
            reqCheckPhone.setmPhone(userInfo.getString("mobile"));
        }
        WinProtocol789 winProtocol789 = new WinProtocol789(WinBase.getApplicationContext(), reqCheckPhone);
        CheckCallBack checkCallBack = new CheckCallBack(winProtocol789, loginorreg);
        winProtocol789.setCallback(checkCallBack);
        winProtocol789.sendRequest(false);
    }

    /**
     * Handles one reply; the "register" or "login" tag given at creation picks which branch of the
     * result handling runs.
     */
    private class CheckCallBack implements IOnResultCallback {
        private WinProtocol789 mWinProtocol789;
        private String mIsLoginOrRegister;

        public CheckCallBack(WinProtocol789 req, String loginOrRegister) {
            mWinProtocol789 = req;
            mIsLoginOrRegister = loginOrRegister;
        }

        @Override
        public void onProtocolResult(int type, Response response, String message) {
            // mError 0 means the content is parsed as JSON; any other value takes the
            // network-error branch, whose event text has the code appended.
            if (response.mError == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(response.mContent);
                    // optString returns an empty string for absent keys, so a missing phone or
                    // customerId counts as empty below.
                    String result = jsonObject.optString(RESULT);
                    String phone = jsonObject.optString(PHONE);
                    String customerId = jsonObject.optString(CUSTOMER_ID);

                    if ("register".equals(mIsLoginOrRegister)) {
                        // Register: a default or success result with neither phone nor customerId
                        // sets smKey 0 and shows nothing; if either is present, smKey is 1 with a
                        // repeat-register event and dialog. Example: result success, phone "",
                        // customerId "" gives smKey 0.
                        if (WinCRMConstant.WINCRM_CHECK_DEFAULT.equals(result) || WinCRMConstant.WINCRM_CHECK_SUCCESS.equals(result)) {
                            if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(customerId)) {
                                mUtilsSharedPreferences.writeIntValue("smKey", 0);
                            } else {
                                mUtilsSharedPreferences.writeIntValue("smKey", 1);
                                WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_CHECK_REGISTER_REPEAT", "", "", mContext.getString(R.string.RETAIL_SM_CHECK_REGISTER_REPEAT));
                                showDialogInfo(mAct, response.mError, mContext.getString(R.string.smrepeat_register), mIsLoginOrRegister);
                            }
                        } else if (WinCRMConstant.WINCRM_CHECK_SIMULATOR.equals(result)) {
                            // Simulator result: marks the simulator flag in common settings, sets
                            // smKey 1, shows a toast and navigates back instead of opening a
                            // dialog.
                            UtilsSharedPreferencesCommonSetting.setStringValue(WinCRMConstant.WINCRM_CHECK_SIMULATOR, WinCRMConstant.WINCRM_CHECK_SIMULATOR);
                            mUtilsSharedPreferences.writeIntValue("smKey", 1);
                            WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_CHECK_REGISTER_ILLEGAL", "", "", mContext.getString(R.string.RETAIL_SM_CHECK_REGISTER_ILLEGAL));
                            WinToast.show(mContext, mContext.getString(R.string.smrepeat_register));
                            NaviEngine.doJumpBack(mAct);
                        }else {
                            // Any other result value rejects the registration with the
                            // illegal-phone dialog.
                            mUtilsSharedPreferences.writeIntValue("smKey", 1);
                            WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_CHECK_REGISTER_ILLEGAL", "", "", mContext.getString(R.string.RETAIL_SM_CHECK_REGISTER_ILLEGAL));
                            showDialogInfo(mAct, response.mError, mContext.getString(R.string.illegal_register_phone), mIsLoginOrRegister);
                        }
                    } else {
                        IWinUserInfo userinfo = WinUserManagerHelper.getUserManager(mContext).getUserInfo();
                        // Each flag is true when the check fails: result not success, or the
                        // returned phone or customerId differs from the signed-in user; with no
                        // user only the result counts. Example: result success, phone matches,
                        // customerId differs gives issuccess false and iscustomerId true, so the
                        // failure dialog opens.
                        boolean issuccess = WinCRMConstant.WINCRM_CHECK_SUCCESS.equals(result) ? false : true;
                        boolean isphone = false;
                        boolean iscustomerId = false;
                        if (null != userinfo) {
                            isphone = userinfo.getString("mobile").equals(phone) ? false : true;
                            iscustomerId = userinfo.getId().equals(customerId) ? false : true;
                        }
                        // Tested before the mismatch flags, so a default result is accepted
                        // whatever phone and customerId come back.
                        if (WinCRMConstant.WINCRM_CHECK_DEFAULT.equals(result)) {
                            WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_WHITE_LIST", "", "", mContext.getString(R.string.RETAIL_SM_WHITE_LIST));
                            return;
                        } else if (WinCRMConstant.WINCRM_CHECK_SIMULATOR.equals(result)) {
                            // Simulator on login: flags it, logs the user out, clears the start
                            // page ad setting and cart count, and broadcasts MSG_LOGOUT through
                            // LocalBroadcastManager to in-process receivers.
                            UtilsSharedPreferencesCommonSetting.setStringValue(WinCRMConstant.WINCRM_CHECK_SIMULATOR, WinCRMConstant.WINCRM_CHECK_SIMULATOR);
                            WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_CHECK_FAILER_DERVER_ILLEGAL", "", "", mContext.getString(R.string.RETAIL_SM_CHECK_FAILER_DERVER_ILLEGAL));
                            WinToast.show(mContext, mContext.getString(R.string.illegal_phone));
                            WinUserManagerHelper.getUserManager(mContext).logout(mContext);
                            UtilsSharedPreferencesCommonSetting.setStringValue("startpage_ad", "");
                            MallLocalizeUtil.setShopCartCount(0);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("MSG_LOGOUT"));
                            return;
                        } else if (issuccess || isphone || iscustomerId) {
                            WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_CHECK_LOGIN_FAILER", "", "", mContext.getString(R.string.RETAIL_SM_CHECK_LOGIN_FAILER));
                            showDialogInfo(mAct, response.mError, mContext.getString(R.string.illegal_phone), mIsLoginOrRegister);
                            return;
                        }
                    }
                } catch (Exception ex) {
                    // Parse or other failure: records a data-error event, sets smKey 1 for
                    // register, and shows the error text looked up for mError, which is 0 on this
                    // branch.
                    WinLog.e(ex);
                    WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_CHECK_LOGIN_FAILER_DATAERROR", "", "", mContext.getString(R.string.RETAIL_SM_CHECK_LOGIN_FAILER_DATAERROR));
                    if ("register".equals(mIsLoginOrRegister)) {
                        mUtilsSharedPreferences.writeIntValue("smKey", 1);
                    }
                    showDialogInfo(mAct, response.mError, ErrorInfoConstants.getErrMsg(response.mError), mIsLoginOrRegister);
                }
            } else {
                WinStatHelper.getInstance().addClickEvent(mContext, "RETAIL_SM_CHECK_NET_WORK_ERROR", "", "", mContext.getString(R.string.RETAIL_SM_CHECK_NET_WORK_ERROR) + response.mError);
                if ("register".equals(mIsLoginOrRegister)) {
                    // A register check that gets no answer also ends with smKey 1.
                    mUtilsSharedPreferences.writeIntValue("smKey", 1);
                }
                showDialogInfo(mAct, response.mError, ErrorInfoConstants.getErrMsg(response.mError), mIsLoginOrRegister);
            }
            // Reached on every branch except the three login returns above, which exit before
            // removeCallback() is called.
            mWinProtocol789.removeCallback();
        }
    }

    /**
     * Opens SmDialogActivity for result with request code 1001, passing the error text, mError and
     * the source; any source other than "register" is sent as "login".
     */
    private void showDialogInfo(Activity act, int errCode, String error, String loginOrRegister) {
        Intent sIntent = new Intent(act, SmDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WinCRMConstant.WINCRM_CHECK_ERROR_CODE, error);
        bundle.putInt(WinCRMConstant.WINCRM_CHECK_NETWORK_CODE, errCode);
        if ("register".equals(loginOrRegister)) {
            bundle.putString(Const.WINCRM_CHECK_FROM_CODE, "register");
        } else {
            bundle.putString(Const.WINCRM_CHECK_FROM_CODE, "login");
        }
        sIntent.putExtras(bundle);
        NaviEngine.doJumpForwardWithResult(act, sIntent, 1001);
    }
}
