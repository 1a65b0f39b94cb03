/*
 * Hosts an H5 page in a BridgeWebView and links it to native code through a JavaScript bridge. The
 * page address and title come from the hosting activity's intent extras, or later from a
 * downloaded resource, and loadUrl adds locale data before loading and records page info. After
 * each forward navigation the page is asked for its list of interface names. One BridgeToHandler
 * is registered per name so the page's calls arrive in handler, and then "ready" is sent back.
 * handler drives the title bar, swipe-based title hiding and a back-interception mode, which the
 * back key, the title bar and leaveWebView all check. Broadcasts and later resumes reload or
 * refresh the page, and onDestroy releases listeners, receivers and the WebView.
 */
package net.zenvotro.wincrm.winjsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.resmgr.utils.UtilsGetResTitleOrActionName;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.utils.UtilsEvent;
import net.zenvotro.winbase.utils.UtilsWebViewLocale;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.frame.contentshare.webcontent.WebContentManager;
import net.zenvotro.wincrm.winjsbridge.library.BridgeHandler;
import net.zenvotro.wincrm.winjsbridge.library.BridgeTcCallback;
import net.zenvotro.wincrm.winjsbridge.library.BridgeToHandler;
import net.zenvotro.wincrm.winjsbridge.library.BridgeUtil;
import net.zenvotro.wincrm.winjsbridge.library.BridgeWebChromeClient;
import net.zenvotro.wincrm.winjsbridge.library.BridgeWebView;
import net.zenvotro.wincrm.winjsbridge.library.DefaultHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgewebViewFragment extends WebBridgeBaseFragment implements BridgeHandler, BridgeTcCallback {
    /**
     * Third entry of a setTitle payload; the right title-bar button jumps to this tree code, or
     * only logs when it is empty.
     */
    private String mParamTreeCode = "";
    /**
     * Filled from the intent's "contenttitle", a setTitle payload, the downloaded resource, or the
     * page title passed to handGetTitle.
     */
    private String mTitle = "";
    /**
     * Second entry of a setTitle payload; the right button is shown only when this is not empty.
     */
    private String mRightTitle = "";
    private BridgeWebView mWebView;
    private BridgeWebChromeClient mWebChromeClient;
    private ViewGroup mWebViewContainer;
    private ViewGroup mFullScreenContainer;
    /**
     * Shown only while a video is in full screen, and its tap goes to the chrome client's
     * onBackPressed.
     */
    private ImageView mImageCloseVideo;
    /**
     * Compared in onResourceDownloadSuccess, so a download that yields the same address does not
     * reload the page.
     */
    private String mUrl;
    // 不支持应用内返回
    private boolean mReturnIgnoreWebView = false;
    /**
     * First entry of a showTitle payload that hides the title bar at once instead of enabling
     * swipe animations.
     */
    private static final String HIDETITLE ="1";
    /**
     * Raw Y of the last touch event, so each move is measured against the previous event and not
     * the initial touch.
     */
    private float mLastY = -1;
    private Animation mOutAnimation;
    private Animation mInAnimation;
    /**
     * Stays false until the first onResume, so only later resumes refresh the page.
     */
    private boolean mIsActive = false;
    /**
     * Text for the return dialog; null after each backMonitor call unless the payload supplies a
     * second entry.
     */
    private String mBackMessage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.bridge_frgt_webview);
        mWebView = (BridgeWebView)findViewById(R.id.webView);
        mWebViewContainer = (ViewGroup)findViewById(R.id.video_container);
        mFullScreenContainer = (ViewGroup)findViewById(R.id.videoFullScreen_container);
        mImageCloseVideo = (ImageView)findViewById(R.id.videoFullScreen_close);
        mImageCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放全屏时关闭
                mWebChromeClient.onBackPressed();
            }
        });
        mWebChromeClient = new BridgeWebChromeClient(mWebView, mWebViewContainer, mFullScreenContainer, mActivity);
        mWebChromeClient.setmBridgeTcCallback(this);
        // Entering full screen shows the close button, sets the full-screen flag and forces
        // landscape. Leaving hides the button and forces portrait, and since the mask is
        // FLAG_FULLSCREEN only that bit is changed on exit.
        mWebChromeClient.setOnToggledFullscreen(new BridgeWebChromeClient.IToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                mImageCloseVideo.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
                if (fullscreen) {
                    mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        mWebView.setWebChromeClient(mWebChromeClient);
        // The same receiver takes two refresh actions plus ACTION_USER_PRESENT through
        // LocalBroadcastManager. It is also registered with the activity for ACTION_USER_PRESENT,
        // because that system broadcast does not go through the local manager.
        IntentFilter ifr = new IntentFilter();
        ifr.addAction("selratec.net.zenvotro.action.ACTION_WEBVIEW_REFRESH");
        ifr.addAction(Intent.ACTION_USER_PRESENT);
        ifr.addAction("selratec.net.zenvotro.action.ACTION_WEBVIEW_REFRESH_H5");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, ifr);
        mActivity.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));

        // The bridge is wired and the page loaded only when the intent carries "contentdir";
        // otherwise mUrl stays unset until onResourceDownloadSuccess provides one.
        Intent intent = mActivity.getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("contentdir");
            mTitle = intent.getStringExtra("contenttitle");
            if (!TextUtils.isEmpty(mUrl)) {
                initBridgeWebView();
                loadUrl();
            }
            if (!TextUtils.isEmpty(mTitle)) {
                // Page info uses mFcCode, or a fixed fallback code when mFcCode is empty.
                setPageInfo(TextUtils.isEmpty(mFcCode) ? "FC_7601" : mFcCode,
                        mTreeCode,
                        mPFcCode,
                        mTitle);
            }
        }
        // Paired with removeWebContent in onDestroy; leaveWebView's final branch calls
        // exitWebContent.
        WebContentManager.addActivity(mActivity);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInitTitleBar() {
        // The bar is visible only when a title is known, but its back button is always shown and
        // routed through leaveWebView.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleBarView.setVisibility(View.VISIBLE);
            mTitleBarView.setTitle(mActivity.getIntent().getStringExtra("contenttitle"));
        } else {
            mTitleBarView.setVisibility(View.GONE);
        }
        mTitleBarView.setBackBtnVisiable(View.VISIBLE);
        mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveWebView();
            }
        });
        mTitleBarView.setTitle(mTitle);
    }



    /**
     * Back key order: the intercept dialog first, then in-page history, then leaving with
     * RESULT_OK. After doJumpBack the method still returns super.onKeyDown's result, and other
     * keys go straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不支持应用内返回
            if (returnIgnoreWebView()) {
                BridgeUtil.showReturnDialog(mBackMessage, mActivity);
                return true;
            }
            if (mWebView.handleBack()) {
                mWebView.goBack();
                return true;
            }
            setResult(Activity.RESULT_OK);
            NaviEngine.doJumpBack(mActivity);
        }
        return super.onKeyDown(keyCode, event);
    }

    // 不支持应用内返回
    private boolean returnIgnoreWebView() {
        // Both parts are needed, so a page that sends backMonitor with true but no message does
        // not block back.
        return mReturnIgnoreWebView && !TextUtils.isEmpty(mBackMessage);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void handler(String action, String data, CallBackFunction function) {
        // Entry for every bridge call registered in loadUrlForward. The base class's executeAction
        // gets first chance, and only when it returns false are the three local actions checked.
        // Unknown actions are ignored, JSON errors are only logged, and no local branch invokes
        // function.
        WinLog.t(action);

        if (super.executeAction(action, data, function)) {
            return ;
        }

        WinLog.t(action);

        try {
            // Payload shape is {"getInterfaceInfo":[title, rightTitle, treeCode]}. For example
            // ["Orders","More","T01"] sets the title and shows a "More" button that jumps to T01.
            // A shorter array such as ["Orders"] keeps the right title and tree code from earlier
            // calls, and the bar is made visible even when the array is missing.
            if ("setTitle".equals(action)) {
                JSONObject joData = new JSONObject(data);
                JSONArray jrIf = joData.optJSONArray("getInterfaceInfo");
                if (jrIf != null && jrIf.length() >= 1) {
                    mTitle = jrIf.getString(0);
                    if (jrIf.length() > 1) {
                        mRightTitle = jrIf.getString(1);
                    }
                    if (jrIf.length() > 2) {
                        mParamTreeCode = jrIf.getString(2);
                    }
                }
                WinLog.t();

                mTitleBarView.setVisibility(View.VISIBLE);
                mTitleBarView.setTitle(mTitle);
                // Replaces the leaveWebView listener, so after setTitle the title-bar back skips
                // in-page history and leaves directly unless interception is on.
                mTitleBarView.setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 不支持应用内返回
                        if (returnIgnoreWebView()) {
                            BridgeUtil.showReturnDialog(mBackMessage, mActivity);
                        } else {
                            setResult(Activity.RESULT_OK);
                            NaviEngine.doJumpBack(mActivity);
                        }

                    }
                });

                if (!TextUtils.isEmpty(mRightTitle)) {
                    mTitleBarView.setRightBtnVisiable(View.VISIBLE);
                    mTitleBarView.setRightBtnTitle(mRightTitle);
                    mTitleBarView.setRightBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(mParamTreeCode)) {
                                boolean finishWebPage = false;
                                new NaviTreecodeJump(mActivity).doJump(mParamTreeCode);
                                if (finishWebPage) {
                                    setResult(Activity.RESULT_OK);
                                    NaviEngine.doJumpBack(mActivity);
                                }
                            } else {
                                WinLog.t("There is no producttreecode");
                            }
                        }
                    });
                }

            } else if("showTitle".equals(action)) {
                // Here getJSONArray and getString throw when the array or its first entry is
                // missing, and the catch below leaves everything unchanged. The value "1" hides
                // the bar, and any other value enables swipe-driven show and hide.
                JSONObject joData = new JSONObject(data);
                JSONArray jrIf = joData.getJSONArray("getInterfaceInfo");
                String isShowTitle = jrIf.getString(0);
                if (TextUtils.equals(HIDETITLE, isShowTitle)) {
                    mTitleBarView.setVisibility(View.GONE);
                } else {
                    // Each call reloads both animations and replaces the touch listener, so
                    // repeated showTitle calls do not stack listeners.
                    mOutAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.component_push_bottom_out);
                    mInAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.component_push_bottom_in);
                    mInAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            // Visibility changes only when an animation ends, so isShown keeps its
                            // old value while the animation runs.
                            mTitleBarView.setVisibility(View.VISIBLE);

                        }
                    });

                    mOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            mTitleBarView.setVisibility(View.GONE);
                        }
                    });
                    // Thresholds compare consecutive move events. For example, raw Y 500 then 570
                    // gives delta 70 > 60 and slides the bar in, while 500 then 460 gives -delta
                    // 40 > 30 and slides it out. Returning false leaves scrolling to the WebView.
                    mWebView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mLastY = event.getRawY();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    float deltaY = event.getRawY() - mLastY;
                                    mLastY = event.getRawY();
                                    if (deltaY > 60) {
                                        if (!mTitleBarView.isShown()) {
                                            mTitleBarView.startAnimation(mInAnimation);
                                        }
                                    } else if (-deltaY > 30) {
                                        if (mTitleBarView.isShown()) {
                                            mTitleBarView.startAnimation(mOutAnimation);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
            // 不支持应用内返回
            else if ("backMonitor".equals(action)) {
                // Both fields are reset first, so a payload with no array turns interception off.
                // [true, "Unsaved changes"] turns it on, while [true] alone sets the flag but
                // leaves the message null, so returnIgnoreWebView stays false.
                mBackMessage = null;
                mReturnIgnoreWebView = false;
                JSONObject joData = new JSONObject(data);
                JSONArray jrIf = joData.optJSONArray("getInterfaceInfo");
                if (jrIf != null) {
                    if (jrIf.length() > 0) {
                        mReturnIgnoreWebView = jrIf.getBoolean(0);
                    }
                    if (jrIf.length() > 1) {
                        mBackMessage = jrIf.getString(1);
                    }
                }

            }
        } catch (JSONException ex) {
            WinLog.e(ex);
        }
    }

    /**
     * Runs before each fresh load, from onCreateView, the refresh broadcast and a resource
     * download, so this fragment is the bridge handler and load listener every time.
     */
    private void initBridgeWebView() {
        mWebView.lsetDefaultHandler(new DefaultHandler());
        mWebView.lsetHandller(this);
        mWebView.lsetLoadStateListener(mLoadStateListener);
    }

    private void loadUrl() {
        if (!TextUtils.isEmpty(mUrl)) {
            // The address gets locale data from mFcCode before loading, but the event extras
            // record the unmodified mUrl and the current centre title.
            mWebView.loadUrl(UtilsWebViewLocale.addLocale2WebViewUrl(mUrl,mFcCode));
            JSONObject jo = new JSONObject();
            UtilsEvent.getEventExtra(jo, "url", mUrl);
            UtilsEvent.getEventExtra(jo, "title", mTitleBarView.getCenterTitle());
            setPageInfo("page_h5", "", "", getString(R.string.page_h5), jo);
        }
    }

    /**
     * On each forward load the page is asked for "getInterfaceInfo". A reply such as
     * {"interfaceinfo":["setTitle","showTitle"]} registers one BridgeToHandler per name pointing
     * at handler, then calls "ready". An empty or missing list registers nothing and sends no
     * "ready", and parse errors are only logged.
     */
    private BridgeWebView.ILoadStateListener mLoadStateListener = new BridgeWebView.ILoadStateListener() {
        @Override
        public void loadStateError404() {
        }

        @Override
        public void loadUrlForward(String url) {
            WinLog.t(url);
            mWebView.callHandler("getInterfaceInfo", "",new CallBackFunction() {
                @Override
                public void onCallBack(String registerStr) {
                    try {
                        JSONObject jo = new JSONObject(registerStr);
                        JSONArray jr = jo.optJSONArray("interfaceinfo");

                        if (jr != null && jr.length() > 0) {
                            for (int i = 0; i < jr.length(); i++) {
                                BridgeToHandler bridge = new BridgeToHandler(jr.getString(i));
                                bridge.setBridgeHandler(BridgewebViewFragment.this);
                                mWebView.registerHandler(bridge);
                            }

                            // 注册完毕
                            WinLog.t(registerStr);
                            mWebView.callHandler("ready", "", new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                }
                            });

                        } else {
                            WinLog.t();
                        }
                    } catch (Exception ex) {
                        WinLog.e(ex);
                    }
                }
            });
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
        }
    };

    /**
     * 重新加载页面
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The first refresh action re-wires the bridge and reloads mUrl from scratch.
            // User-present and the H5 refresh action only ask the page to reload itself through
            // refreshWebView.
            switch (intent.getAction()) {
                case "selratec.net.zenvotro.action.ACTION_WEBVIEW_REFRESH":
                    initBridgeWebView();
                    // 使用当前url地址刷新页面
                    loadUrl();
                    break;
                case Intent.ACTION_USER_PRESENT:
                case "selratec.net.zenvotro.action.ACTION_WEBVIEW_REFRESH_H5":
                    refreshWebView();
                    break;
            }
        }
    };

    /**
     * Sends "webReloadAction" with no data and no callback, leaving the reload itself to the page;
     * it is skipped before the view exists.
     */
    private void refreshWebView() {
        if (mWebView != null) {
            mWebView.callHandler("webReloadAction", "", null);
        }
    }

    /**
     * Runs after the base class has fetched mResObj. When the resource's default flag is "1", the
     * user id and an optional commonId from the "bundledata" extra are appended. For example
     * "page.html" becomes "page.html?userid=42&commonId=7", and "page.html?a=1" becomes
     * "page.html?a=1&userid=42" when no commonId is present. Any exception there is only logged.
     */
    @Override
    protected void onResourceDownloadSuccess() {
        String url = mResObj.getAction().getDownloadUrl();
        mTitle = UtilsGetResTitleOrActionName.getTitleText(mResObj);
        String isDefault = mResObj.getResData().getDefault();
        if ("1".equals(isDefault)) {
            // 地址后拼接用户id和commonId
            try {
                IWinUserInfo user = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
                if (url.contains("?")) {
                    url = url + "&";
                } else {
                    url = url + "?";
                }
                url = url + "userid=" + user.getId();
                Bundle data = mActivity.getIntent().getBundleExtra("bundledata");
                String projectId = null;
                if (data != null) {
                    projectId = data.getString("commonId");
                }
                if (!TextUtils.isEmpty(projectId)) {
                    url = url + "&commonId=" + projectId;
                }
            } catch (Exception e) {
                WinLog.e(e);
            }

        }
        // Compares against the URL with its added parameters, so a repeated download of the same
        // resource for the same user does not reload.
        if (TextUtils.isEmpty(mUrl) || !TextUtils.equals(mUrl, url)) {
            mUrl = url;
            WinLog.t(mUrl);
            mTitleBarView.setBackBtnVisiable(View.VISIBLE);
            mTitleBarView.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leaveWebView();
                }
            });
            initBridgeWebView();
            loadUrl();
        }
    }

    /**
     * Shared by the title-bar back buttons: the intercept dialog, then in-page history, then
     * leaving with RESULT_OK and closing web content.
     */
    private void leaveWebView() {
        // 不支持应用内返回
        if (returnIgnoreWebView()) {
            BridgeUtil.showReturnDialog(mBackMessage, mActivity);
        } else if (mWebView != null && mWebView.handleBack()) {
            mWebView.goBack();
        } else {
            setResult(Activity.RESULT_OK);
            NaviEngine.doJumpBack(mActivity);
            WebContentManager.exitWebContent();
        }
    }



    @Override
    public void handGetTitle(String title) {
        // Empty titles and titles starting with "http" are ignored, keeping the current title bar
        // text.
        if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
            mTitle = title;
            mTitleBarView.setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the load in onCreateView and is skipped; each later resume asks
        // the page to refresh.
        if (mIsActive) {
            refreshWebView();
        }
        mIsActive = true;
    }

    @Override
    public void onDestroy() {
        // Callbacks and listeners are detached and the view is removed from its parent before
        // destroy(). The activity-level receiver is unregistered only inside this block, while the
        // local one and WebContentManager are always cleaned up before the base class teardown.
        if (mWebView != null) {
            mWebChromeClient.removeBridgeTcCallback();
            mWebView.removeLoadStateListener();
            ViewGroup parentView = (ViewGroup) mWebView.getParent();
            if (parentView != null) {
                parentView.removeView(mWebView);
            }
            mWebView.lsetHandller(null);
            mWebView.removeAllViews();
            mWebView.clearCollections();
            mWebView.destroy();
            mActivity.unregisterReceiver(mReceiver);
        }
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
        WebContentManager.removeWebContent(mActivity);
        super.executeOnActivityDestory();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Delivers a chooser result to whichever upload callback the chrome client holds, and
        // returns early when there is none. A non-OK result gives null. An OK result with no data
        // intent uses the captured image URI, which is then cleared.
        if (requestCode == 7123) {
            WinLog.t("Request code = " + requestCode);
            ValueCallback<Uri> mUploadMessage = mWebChromeClient.getValueCallback();
            ValueCallback<Uri[]> mUploadMessageAboveL = mWebChromeClient.getUploadCallbackAboveL();

            if (null == mUploadMessage && null == mUploadMessageAboveL) {
                return;
            }
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                    : data.getData();

            if (result == null && data == null && resultCode == Activity.RESULT_OK) {
                // 拍照来的图片，需要特殊处理
                result = mWebChromeClient.getCapturedImageURI();
                mWebChromeClient.setCapturedImageURI(null);
            }
            WinLog.t("result = " + result);

            // The single-Uri callback gets the result even when it is null; otherwise the array
            // callback gets a one-element array or an empty one.
            if (mUploadMessage != null) {
                WinLog.t();
                mUploadMessage.onReceiveValue(result);
            } else if(result != null){
                WinLog.t();
                mUploadMessageAboveL.onReceiveValue(new Uri[]{result});
            } else {
                WinLog.t();
                mUploadMessageAboveL.onReceiveValue(new Uri[]{});
            }
        }

        // Every request code, including the upload one, is offered to the base class, and the
        // default handling runs only if the base class does not consume it.
        if (super.executeOnActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
