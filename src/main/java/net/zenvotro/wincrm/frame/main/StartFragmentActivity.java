/*
 * Start screen that, on its first window focus, prepares app-wide state and makes sure navigation
 * addresses exist before calling startInitiator from the parent class. Without a network it shows
 * a dialog whose OK button exits the app. With cached addresses it starts at once. Otherwise it
 * fetches the addresses from the configured address through RetrofitClient, and MyCallback routes
 * the answer to onResponse or onFailure. Both paths end in onResult, which either saves the parsed
 * model and starts, or opens NetworkInfoFragment with the timing and step fields recorded along
 * the way. In the same first-focus pass, deep-link parameters forwarded by SplashActivity are
 * stored in shared preferences.
 */
package net.zenvotro.wincrm.frame.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import net.zenvotro.component.activity.NetworkInfoFragment;
import net.zenvotro.component.libadapter.winframe.WinFrameHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.errorcode.DataSrcManager;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsConfigProperties;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.utils.UtilsStringUrl;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.ExceptionHandle;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.WinCrmInit;
import net.zenvotro.wincrm.frame.main.support.FragmentFinished;
import net.zenvotro.wincrm.frame.main.support.StartFragmentActivityInitiator;
import net.zenvotro.wincrm.winretrofit.RetrofitClient;
import net.zenvotro.wingui.winactivity.WinFragmentActivityManager;
import net.zenvotro.wingui.windialog.WinDialogParam;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class StartFragmentActivity extends StartFragmentActivityInitiator implements FragmentFinished {

    /**
     * Set on the first focus gain so the setup in onWindowFocusChanged runs once, even though
     * focus can be lost and regained later.
     */
    private boolean mFocused = false;

    /**
     * Type -1 comes back as the type argument of onResponse and onFailure, where it only appears
     * in the line appended to the log file.
     */
    private MyCallback mCallback = new MyCallback(this, -1);

    private RetrofitClient mClient;

    private String mStartTime;

    private String mEndTime;

    /**
     * Step marker for the fetch: onResponse and onFailure set it to values 1 through 8 as handling
     * advances, and onResult passes the current value to NetworkInfoFragment on failure to show
     * where handling stopped.
     */
    private int mError = 0;

    private String mErrorMessage = null;

    /**
     * Holds the activity only through a WeakReference, so a pending request does not keep it
     * reachable; if it has been collected, the result is dropped.
     */
    private static class MyCallback implements retrofit2.Callback<ResponseBody> {

        private WeakReference<StartFragmentActivity> mRef;
        private int mType;

        public MyCallback(StartFragmentActivity ref, int type) {
            mRef = new WeakReference<>(ref);
            mType = type;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            StartFragmentActivity acvt = mRef.get();
            if (acvt != null) {
                acvt.onResponse(call, response, mType);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            StartFragmentActivity acvt = mRef.get();
            if (acvt != null) {
                acvt.onFailure(call, t, mType);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content exists, hence these calls come
        // ahead of super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_frgt_cmmn_start);
        RelativeLayout ll =  findViewById(R.id.startfragmentactivity_container);
        ll.setBackgroundResource(R.drawable.crm_img_start);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        if (!mFocused && hasFocus) {

            mFocused = true;

            WinFrameHelper.getFrameImpl().clearSyncTask();

            WinCrmInit winCrmInit = new WinCrmInit();

            winCrmInit.startAppNeedPermission();


            WinLog.t();

            if (!UtilsNetwork.isNetworkConnected(mActivity)) {

                WinLog.t();

                createDialog(new WinDialogParam(11)
                                .setTitleTxt(
                                        "\u6ca1\u6709\u6253\u5f00\u7f51\u7edc")
                                .setMsgTxt(
                                        "\u8bf7\u9000\u51fa\u91cd\u65b0\u6253\u5f00"
                                                + WinBase.getAppnameString())
                                .setOkBtnTxt(this.getString(R.string.ok))
                                .setOnOK(new Runnable() {
                                    @Override
                                    public void run() {

                                        WinFragmentActivityManager.exitAPP();
                                    }
                                }))
                        .show();

            } else {

                List<String> naviAddresses = NaviHelper.getInstance(
                        mActivity).getAllNaviAddrs();

                // Addresses already stored by NaviHelper skip the fetch; an empty or null list
                // triggers a request to the configured navigation address.
                if (!UtilsCollections.isEmpty(naviAddresses)) {

                    WinLog.t();

                    startInitiator();

                } else {

                    WinLog.t();

                    String url = UtilsConfigProperties.getNaviAddress();

                    showProgressDialog("连接后台");

                    mClient = new RetrofitClient();
                    // The start time is taken just before enqueueing, and onResponse or onFailure
                    // records the end time, so NetworkInfoFragment can show both.
                    mStartTime = UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis());
                    Call<ResponseBody> call = mClient.get(url);
                    WinLog.t("get address-------" + url);
                    // The request is asynchronous, so the error-code setup and deep-link parsing
                    // below run before any answer arrives.
                    call.enqueue(mCallback);
                }

                DataSrcManager.getInstance().initErrorCode();

                // Null when SplashActivity forwarded no data string; then nothing below is stored.
                String dataFromUrl = getIntent().getStringExtra("dataFromUrl");
                WinLog.t(dataFromUrl);
                if (dataFromUrl != null) {
                    Map<String, String> map = UtilsStringUrl.getParamsMapFromUri(dataFromUrl);
                    if (map != null) {
                        WinLog.t();
                        // A page parameter wins: it is stored along with an optional integer
                        // pagetype, and treecode is ignored; a non-numeric pagetype is only
                        // logged. Without page, treecode is stored even when absent, as null.
                        if (map.containsKey("page")) {
                            UtilsSharedPreferencesCommonSetting.setStringValue(
                                    "repalce_order_num", map.get("page"));
                            String value = map.get("pagetype");
                            if (!TextUtils.isEmpty(value)) {
                                try {
                                    UtilsSharedPreferencesCommonSetting.setIntValue(
                                            "pagetype", Integer.parseInt(value));
                                } catch (NumberFormatException ex) {
                                    WinLog.e(ex);
                                }
                            }
                        } else {
                            String treeCode = map.get("treecode");
                            UtilsSharedPreferencesCommonSetting.setAdvertTreecode(treeCode);
                            WinLog.t(treeCode);
                        }
                    } else {
                        WinLog.t();
                    }
                }
            }
        }
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    public void onFragmentFinished(Class<?> fromFragment, Object... data) {

        WinLog.t();
    }

    /**
     * Shared end point for success and failure: it hides the progress dialog, then persists the
     * navigation content and starts, or shows diagnostics. The diagnostics use the fields mError
     * and mErrorMessage, not the error inside rsp.
     */
    private void onResult(Response rsp) {

        WinLog.t();

        hideProgressDialog();

        WinLog.t();

        if (rsp.mError == 0) {

            NaviHelper.getInstance(mActivity).saveNaviModel(rsp.mContent);

            WinLog.t();

            startInitiator();

        } else {

            WinLog.t();

            NetworkInfoFragment.showNetworkInfoFragment(
                    mActivity,
                    mError,
                    mErrorMessage,
                    UtilsConfigProperties.getNaviAddress(),
                    mStartTime,
                    mEndTime);
        }
    }

    /**
     * Builds a Response with mError -1 so onResult always takes its failure branch.
     */
    private void dispathFailedCallback(Call call) {
        WinLog.t();
        Response rsp = new Response();
        rsp.mError = -1;
        onResult(rsp);
    }

    private void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response, int type) {

        mEndTime = UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis());

        // Example: a reply with no body sets mError to 4, and the failure screen shows 4; if
        // parsing yields a Response with an error, onResult sees mError already at 3.
        if (response != null && response.body() != null) {

            try {
                mError = 1;
                byte[] result = response.body().bytes();
                if (result != null) {
                    Response rsp = new Response();
                    mError = 2;
                    WinLog.t();
                    rsp.doParseringNavi(result);
                    mError = 3;
                    WinLog.t();
                    onResult(rsp);
                    mError = 5;
                    // The raw content is appended to the log file only after onResult has run, so
                    // steps 5 and 6 are reached only after the success or failure screen has been
                    // chosen.
                    UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis()) + ":" + type + "<==" + rsp.mContent + "\r\n", UtilsDir.getSystemPath(), UtilsDir.getLogFileName(), true);
                    mError = 6;
                } else {
                    mError = 7;
                    WinLog.t();
                    dispathFailedCallback(call);
                }
            } catch (IOException ex) {
                WinLog.t(ex);
                dispathFailedCallback(call);
            }
        } else {
            mError = 4;
            WinLog.t();
            dispathFailedCallback(call);
        }
    }

    private void onFailure(Call<ResponseBody> call, Throwable tt, int type) {

        // Only this path fills mErrorMessage; other failures show whatever it holds, initially
        // null.
        mErrorMessage = ExceptionHandle.getMessage(tt);

        mEndTime = UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis());

        WinLog.e(tt);

        // The call is cancelled if it is not cancelled already, then step 8 is recorded before the
        // shared failure path.
        if (!call.isCanceled()) {
            call.cancel();
        }

        mError = 8;

        dispathFailedCallback(call);
    }
}
