package net.zenvotro.wincrm.winjsbridge.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * Chrome client of the bridge pages: reports page titles, shows a page's video full screen and
 * opens the file chooser a page asks for (request code 7123; the screen answers the callbacks).
 */
public class BridgeWebChromeClient extends WebChromeClient {

    public interface IToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    public static final int FILE_CHOOSER_REQUEST = 7123;

    private final BridgeWebView mWebView;
    private final ViewGroup mVideoContainer;
    private final ViewGroup mFullScreenContainer;
    private final Activity mActivity;
    private BridgeTcCallback mBridgeTcCallback;
    private IToggledFullscreenCallback mToggledFullscreen;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageAboveL;
    private Uri mCapturedImageURI;

    public BridgeWebChromeClient(BridgeWebView webView, ViewGroup videoContainer, ViewGroup fullScreenContainer,
                                 Activity activity) {
        mWebView = webView;
        mVideoContainer = videoContainer;
        mFullScreenContainer = fullScreenContainer;
        mActivity = activity;
    }

    public void setmBridgeTcCallback(BridgeTcCallback callback) {
        mBridgeTcCallback = callback;
    }

    public void removeBridgeTcCallback() {
        mBridgeTcCallback = null;
    }

    public void setOnToggledFullscreen(IToggledFullscreenCallback callback) {
        mToggledFullscreen = callback;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mBridgeTcCallback != null) {
            mBridgeTcCallback.handGetTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomViewCallback = callback;
        mVideoContainer.setVisibility(View.GONE);
        mFullScreenContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenContainer.setVisibility(View.VISIBLE);
        if (mToggledFullscreen != null) {
            mToggledFullscreen.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        mFullScreenContainer.removeView(mCustomView);
        mFullScreenContainer.setVisibility(View.GONE);
        mVideoContainer.setVisibility(View.VISIBLE);
        mCustomView = null;
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
        if (mToggledFullscreen != null) {
            mToggledFullscreen.toggledFullscreen(false);
        }
    }

    /** Leaves full screen; true when a video was full screen. */
    public boolean onBackPressed() {
        if (mCustomView != null) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    // Older WebViews call this (hidden API) instead of onShowFileChooser.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
        startChooser(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mUploadMessageAboveL = filePathCallback;
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        startChooser(types != null && types.length > 0 ? types[0] : null);
        return true;
    }

    private void startChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        try {
            mActivity.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
        } catch (ActivityNotFoundException e) {
            WinLog.e(e);
        }
    }

    public ValueCallback<Uri> getValueCallback() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return mUploadMessageAboveL;
    }

    public Uri getCapturedImageURI() {
        return mCapturedImageURI;
    }

    public void setCapturedImageURI(Uri uri) {
        mCapturedImageURI = uri;
    }
}
