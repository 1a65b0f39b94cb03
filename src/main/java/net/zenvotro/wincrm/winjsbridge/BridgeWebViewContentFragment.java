/*
 * Hosts a bridged web view in a fragment. It reads the page source, title and back behaviour from
 * the host activity's intent extras, then loads a remote address, a local folder's index.html or
 * inline HTML. After the first load and after each forward navigation, it asks the page for its
 * interface names, registers one handler per name and then sends "ready". Page calls named
 * loadUrl, showTitle and backMonitor are handled here, and any other name goes to the base class's
 * executeAction. The back key and the title bar's back button follow the same choice: show the
 * return dialog, step back in web history, or leave the screen.
 */
package net.zenvotro.wincrm.winjsbridge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import net.zenvotro.component.common.WinResFragmentActivity1;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.winjsbridge.library.BridgeHandler;
import net.zenvotro.wincrm.winjsbridge.library.BridgeToHandler;
import net.zenvotro.wincrm.winjsbridge.library.BridgeUtil;
import net.zenvotro.wincrm.winjsbridge.library.BridgeWebView;
import net.zenvotro.wincrm.winjsbridge.library.DefaultHandler;
import net.zenvotro.wincrm.winjsbridge.library.ExpectUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebViewContentFragment extends WebBridgeBaseFragment implements BridgeHandler {
    
    private BridgeWebView mWebView;
    
    private String mWebPageDir;
    
    private String mContentTitle;
    
    private String mPageContent;
    
    /**
     * This is set only when extras exist; without them it stays false and the page is treated as
     * remote.
     */
    private Boolean mIsLocal = false;

    /**
     * This stays false until the first onResume, so the page is asked to reload only when the
     * screen comes back later.
     */
    private boolean mIsActive = false;

    private static final String ROOT_INDEX = "index.html";

	private static final String HIDETITLE="1";

    /**
     * This holds the return dialog text from backMonitor; the dialog shows only when the text is
     * non-empty and mReturnIgnoreWebView is true.
     */
    private String mBackMessage;

    /**
     * This is set by a 404 load and cleared by the next finger lift on the web view, which also
     * retries the load.
     */
    private boolean mLoadState404 = false;

    /**
     * When this is 1, back skips web history and leaves the screen, even if the web view could go
     * back.
     */
    private int mIsBackFinish = 0;
    private boolean mReturnIgnoreWebView = false;

    public BridgeWebViewContentFragment() {
    }

    public static Class<?> getActivityClass() {
        return WinResFragmentActivity1.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // init content view
        setContentView(R.layout.bridge_frgt_webcontent);

        //不重置，有的情况，mIsBackFinish会保持上一个页面的值
        mIsBackFinish = 0;

        Bundle bdl = mActivity.getIntent().getExtras();
        if(bdl != null) {
            mWebPageDir = bdl.getString("contentdir");
            WinLog.t(mWebPageDir);
            mContentTitle = bdl.getString("contenttitle");
            // Without "islocal" a page address is remote and anything else a local folder.
            mIsLocal = bdl.getBoolean("islocal", !URLUtil.isNetworkUrl(mWebPageDir));
            mPageContent = bdl.getString("contentarticle");

            mIsBackFinish = bdl.getInt("back_finish");

            if(!TextUtils.isEmpty(mContentTitle)){
                // The page key joins directory and title with "&&", so dir "a/" and title "News"
                // give "a/&&News".
                setPageInfo(TextUtils.isEmpty(mFcCode)? "FC_7601" : mFcCode, mTreeCode, mPFcCode,
                        mWebPageDir + "&&" + mContentTitle);
            }
        }
        
        mWebView = (BridgeWebView) findViewById(R.id.webView);
        // The listener, default handler and this fragment are attached before the first load, so
        // load events and page calls are caught from the start.
        mWebView.lsetLoadStateListener(mLoadStateListener);
        mWebView.lsetDefaultHandler(new DefaultHandler());
        mWebView.lsetHandller(this);

	    loadWebViewContent();

        // The page's reply is parsed by registerMethod, which registers the interfaces the page
        // lists.
        mWebView.callHandler("getInterfaceInfo", "", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                registerMethod(data);
            }
        });

        // When "bundledata" is present, its values replace the page info set above, because
        // setPageInfo runs again.
        Intent iIntent = mActivity.getIntent();
        if (iIntent != null) {
            Bundle iBundleData = iIntent.getBundleExtra("bundledata");
            if(iBundleData != null){
                mTreeCode = iBundleData.getString("treecode");
                mTitle = iBundleData.getString("title");
                mFcCode = iBundleData.getString("fccode");
                mFvCode = iBundleData.getString("fvcode");
                mPFcCode = iBundleData.getString("pfc");

                setPageInfo(mFcCode, mTreeCode, mPFcCode,mTitle);
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * This expects JSON such as {"interfaceinfo":["a","b"]} and registers one BridgeToHandler per
     * name, each routing back to handler here. If parsing fails, the exception skips the "ready"
     * call below.
     */
    private void registerMethod(String data) {
        try {
            JSONObject iJson = new JSONObject(data);
            JSONArray iJSONArray = iJson.getJSONArray("interfaceinfo");
            int iSize = iJSONArray.length();
            if(iSize > 0) {
                for (int i = 0; i < iSize; i++) {
                    BridgeToHandler handler = new BridgeToHandler(iJSONArray.getString(i));
                    handler.setBridgeHandler(this);
                    mWebView.registerHandler(handler);
                }
            }

            // Tell the page that all handlers are registered.
            mWebView.callHandler("ready", "", null);
        } catch (Exception e) {
            WinLog.e(e);
        }
    }

    public void loadWebViewContent(){

        if(!mIsLocal){
        	if(!TextUtils.isEmpty(mWebPageDir)){
    	    	mWebView.loadUrl(2, mWebPageDir, mActivity, false, mFcCode);
        	}
        } else {
        	if(!TextUtils.isEmpty(mWebPageDir)){
	        	mWebView.loadUrl(1, "file://"+mWebPageDir + ROOT_INDEX, mActivity, false, mFcCode);
        	} else if (!TextUtils.isEmpty(mPageContent)) {
        		mWebView.loadData(mPageContent, "text/html;charset=UTF-8", null);
        	}
        }
    }

    @SuppressLint("NewApi")
	@Override
    public void onResume() {
        super.onResume();
        if(mWebView != null){
            mWebView.onResume();
        }
        // This tells the page it is visible again, but only on the second and later resumes.
        if (mIsActive && mWebView != null) {
            mWebView.callHandler("webReloadAction", "", null);
        }
        mIsActive = true;

        hideProgressDialog();
    }

    @Override
    protected void onResourceDownloadSuccess() {
        initTitleBar();
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        // The base class's teardown runs before the fragment's own onDestroy.
        super.executeOnActivityDestory();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.executeOnActivityResult(requestCode, resultCode, data);
    }

    // ////////////////////////////////////////////////
    // BridgeHandler
    // ////////////////////////////////////////////////

    @Override
    public void handler(String name, String data, CallBackFunction function) {
        try {
            // Every handled call expects data shaped like {"getInterfaceInfo":[...]}.
            if ("loadUrl".equals(name)) {
                JSONObject obj = new JSONObject(data);
                JSONArray infos = obj.getJSONArray("getInterfaceInfo");
                if(infos != null) {
                    String url = null;
                    // For loadUrl, element 1 is the address and is also shown as the title; with
                    // fewer than two elements, url stays null when passed to ExpectUrl.
                    if(infos.length() > 1){
                        url = infos.getString(1);
                        mTitleBarView.setTitle(url);
                    }

                    // Otherwise, a refresh broadcast is sent and the screen is left, rather than
                    // loading anything.
                    if ((infos.length() > 0) && !ExpectUrl.expectUrl(url)) {
                        WinLog.t();
                        super.executeAction(name, data, function);
                    } else {
                        WinLog.t();
						LocalBroadcastManager.getInstance(WinBase.getApplicationContext())
								.sendBroadcast(new Intent("selratec.net.zenvotro.action.ACTION_WEBVIEW_REFRESH"));
                        NaviEngine.doJumpBack(mActivity);
                    }
                }
            } else if("showTitle".equals(name) && !TextUtils.isEmpty(data)) {
                JSONObject jsObj = new JSONObject(data);
                JSONArray infos = jsObj.getJSONArray("getInterfaceInfo");
                if (infos != null) {
					// The bar is hidden only when the first element equals "1"; any other value
					// leaves it as it is, and nothing here shows it again.
					String ishowTitle = infos.getString(0);
					if (TextUtils.equals(HIDETITLE, ishowTitle)) {
						mTitleBarView.setVisibility(View.GONE);
					}
				}                
            } else if ("backMonitor".equals(name)) {
                // Both values are reset first, so a call with missing entries clears an earlier
                // setting. [true,"Leave?"] enables the dialog, while [true] alone leaves the
                // message null, so no dialog appears.
                mBackMessage = null;
                mReturnIgnoreWebView = false;
                JSONObject obj = new JSONObject(data);
                JSONArray infos = obj.optJSONArray("getInterfaceInfo");
                if(infos != null) {
                    if(infos.length() > 0) {
                        mReturnIgnoreWebView = infos.getBoolean(0);
                    }
                    if((infos.length() > 1)) {
                        mBackMessage = infos.getString(1);
                    } 
                }
            } else if(super.executeAction(name, data, function)){
            	
            }
        } catch (JSONException e) {
            // Only JSON errors are caught and logged.
            WinLog.e(e);
        }
    }

    // ////////////////////////////////////////////////
    // INTERNAL
    // ////////////////////////////////////////////////

    private void leaveWebView(){
        // The dialog takes priority; next comes web history, unless back_finish is 1; in every
        // other case the screen is left.
        if (returnIgnoreWebView()) {
            BridgeUtil.showReturnDialog(mBackMessage, mActivity);
        } else if ((mWebView != null) && mWebView.handleBack()
                && 1 != mIsBackFinish) {
            mWebView.goBack();
        } else {
		    NaviEngine.doJumpBack(mActivity);
        }
    }

    /**
     * This is true only when backMonitor sent true together with a non-empty message.
     */
    private boolean returnIgnoreWebView() {
        return mReturnIgnoreWebView && !TextUtils.isEmpty(mBackMessage);
    }

    /**
     * This runs after resources download and when the title bar initialises, setting the title and
     * routing its back button to leaveWebView.
     */
    private void initTitleBar() {
        mTitleBarView.setTitle(mContentTitle);
        
    	mTitleBarView.setBackBtnVisiable(View.VISIBLE);
    	mTitleBarView.setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                leaveWebView();
			}
		});
    }

    private BridgeWebView.ILoadStateListener mLoadStateListener = new BridgeWebView.ILoadStateListener(){
    	@Override
    	public void loadUrlForward(String url) {
    		WinLog.t(url);
    	    // The list is asked for again on each forward navigation, so the new page's interfaces
    	    // get registered too.
    	    mWebView.callHandler("getInterfaceInfo", "", new CallBackFunction() {

    	        @Override
    	        public void onCallBack(String data) {
    	            registerMethod(data);
    	        }
    	    });
    	}

    	@Override
    	public void loadStateError404() {
    		mLoadState404 = true;
    	}

        @Override
        public void onTouchEvent(MotionEvent aEvent) {
            // A retry happens only on ACTION_UP and only for a non-empty directory, so inline HTML
            // content is never reloaded here.
            if (mLoadState404
                    && (aEvent.getAction() == MotionEvent.ACTION_UP)
                    && !TextUtils.isEmpty(mWebPageDir)) {
                mLoadState404 = false;
                WinLog.t(mWebPageDir);
                loadWebViewContent();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always reported as consumed, whichever branch runs; other keys return
        // the base class's result.
        boolean iIsIn = true;

        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (returnIgnoreWebView()) {
                BridgeUtil.showReturnDialog(mBackMessage, mActivity);
            } else if ((mWebView.handleBack() == true)
                    && 1 != mIsBackFinish ) {
                mWebView.goBack();
            } else {
			    NaviEngine.doJumpBack(mActivity);
            }
        } else {
            iIsIn = super.onKeyDown(keyCode, event);
        }

        return iIsIn;
    }
}
