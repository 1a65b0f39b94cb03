package net.zenvotro.wincrm.wincordova;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.resmgr.utils.UtilsGetResTitleOrActionName;
import net.zenvotro.winbase.winlog.WinLog;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The page of a web-action resource node: a Cordova web view showing the node's download URL, whose
 * page reaches the web actions through the plugins of res/xml/config.xml.
 */
public class WebActionCommonFragment extends WinResBaseFragment implements CordovaInterface {

    private CordovaWebView mCordovaWebView;
    private CordovaPlugin mActivityResultCallback;
    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();
    private String mUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new CordovaContext(mActivity, this));
        mFragmentView = localInflater.inflate(R.layout.cordova_frgt_cmmn_about_webview_layout, container, false);
        super.initComponent();
        mCordovaWebView = (CordovaWebView) findViewById(R.id.web_view);
        mCordovaWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onResourceDownloadSuccess() {
        String url = mResObj.getAction() == null ? null : mResObj.getAction().getDownloadUrl();
        mTitleBarView.setTitle(UtilsGetResTitleOrActionName.getTitleText(mResObj));
        mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, mUrl)) {
            mUrl = url;
            WinLog.t(url);
            mCordovaWebView.loadUrl(url);
        }
    }

    private void leave() {
        if (mCordovaWebView.canGoBack()) {
            mCordovaWebView.goBack();
        } else {
            NaviEngine.doJumpBack(mActivity);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CordovaPlugin callback = mActivityResultCallback;
        mActivityResultCallback = null;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (mCordovaWebView != null) {
            mCordovaWebView.handleDestroy();
        }
        mThreadPool.shutdown();
        super.onDestroy();
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        mActivityResultCallback = command;
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        mActivityResultCallback = plugin;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return mThreadPool;
    }
}
