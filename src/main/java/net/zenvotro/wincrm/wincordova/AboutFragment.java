/*
 * Shows the About page from a bundled Cordova web asset and acts as the CordovaInterface for that
 * web view. onCreateView inflates through a CordovaContext that forwards to this fragment. That
 * context hands plugins this fragment's cached thread pool, while their activity-result and
 * message calls are answered here by empty methods. The title bar's back button walks web history
 * before leaving the screen. A long press opens a dialog listing build and user details and
 * toggling a shared debug flag. The click methods record statistics events.
 */
package net.zenvotro.wincrm.wincordova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.zenvotro.component.WinCRMConstant;
import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.winbase.account.AccountHelper;
import net.zenvotro.winbase.property.WinProperty;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.utils.UtilsApplication;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.utils.UtilsResource;
import net.zenvotro.wingui.windialog.WinDialogParam;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class AboutFragment extends WinResBaseFragment implements CordovaInterface {

    protected CordovaWebView mCordovaWebView;

    /**
     * Returned to Cordova plugins through getThreadPool for background work.
     */
    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with an inflater whose context also implements CordovaInterface,
        // so the CordovaWebView created from XML can reach this fragment through CordovaContext.
        LayoutInflater localInflater = inflater.cloneInContext(new CordovaContext(mActivity, this));
        mFragmentView = localInflater.inflate(R.layout.cordova_frgt_cmmn_about_webview_layout, container, false);

        super.initComponent();
        mCordovaWebView = (CordovaWebView) findViewById(R.id.web_view);

        // Removes these names from the JavaScript bridge before any page is loaded.
        mCordovaWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mCordovaWebView.removeJavascriptInterface("accessibility");
        mCordovaWebView.removeJavascriptInterface("accessibilityTraversal");

        WebSettings settings = mCordovaWebView.getSettings();
        // Caching and password saving are off, so the page is read from the assets on each load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setSavePassword(false);

        UtilsNetwork.changeUserAgent(settings);

        mCordovaWebView.loadUrl("file:///android_asset/" + "about/index.html");

        setPageDesp(getString(R.string.about));

        initTitleBar();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initTitleBar() {
    	View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back first pops the web view's own history, and only leaves the screen, one step
				// through NaviEngine, when there is none.
				if (!mCordovaWebView.canGoBack()) {
					NaviEngine.doJumpBack(mActivity, 1);
				} else {
					AboutFragment.this.mCordovaWebView.goBack();
				}
			}
		};
        mTitleBarView.setBackListener(listener);
        mTitleBarView.setTitle(getString(R.string.about));

		// A long press on the title bar is the only way into the debug dialog.
		mTitleBarView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
			    showDebugDialog(mActivity);
				return true;
			}
		});
    }

    public void showDebugDialog(final Activity activity) {
        final StringBuilder sSb = new StringBuilder();
        sSb.append("svn rev: " + WinProperty.getInstance().getParameter("SVN_ID") + "\n");
        sSb.append("navi url: " + WinProperty.getInstance().getParameter("NAVI_ADDRESS") + "\n");

        // Resources are looked up by name, and 0 means the resource does not exist, so each such
        // line is included only when present.
        int residPlatformName = UtilsResource.getStringResIdByName("platform_name");
        int residGroupName = UtilsResource.getStringResIdByName("group_name");
        int residSrcName = UtilsResource.getStringResIdByName("src_name");
        if (residPlatformName != 0) {
            sSb.append("platform: " + activity.getString(residPlatformName) + "\n");
        }
        if (residGroupName != 0) {
            sSb.append("group: " + activity.getString(residGroupName) + "\n");
        }
        if (residSrcName != 0) {
            sSb.append("src: " + activity.getString(residSrcName) + "\n");
        }

        sSb.append("user: " + AccountHelper.getInstance(activity).getUserName() + "\n");

        // Only "1" means debug mode is on. A missing or any other value counts as off, and the
        // button text offers the opposite action.
        String flag = WinBaseShared.getShared(activity, "wincrm_debug_flag");
        String leftBtnTxt;
        if ("1".equals(flag)) {
            leftBtnTxt = activity.getString(R.string.close_debug_mode);
        } else {
            leftBtnTxt = activity.getString(R.string.open_debug_mode);
        }
        final String sFinalLeftBtnTxt = leftBtnTxt;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cancel button toggles the flag. It re-reads the stored value when pressed,
                // rather than using the one read when the dialog was built.
                createDialog(new WinDialogParam(21).setMsgTxt(sSb.toString()).
                    setCancelBtnTxt(sFinalLeftBtnTxt).setOnCancel(new Runnable() {
                    @Override
                    public void run() {
                        String flag = WinBaseShared.getShared(activity, "wincrm_debug_flag");
                        if ("1".equals(flag)) {
                            flag = "0";
                        } else {
                            flag = "1";
                            // Turning debug mode on also calls UtilsApplication.copyFiles. Turning
                            // it off only stores "0".
                            UtilsApplication.copyFiles(activity);
                        }

                        WinBaseShared.setShared(activity, "wincrm_debug_flag", flag);
                    }
                })).show();
            }
        });

    }

    /**
     * 记录点击版本
     */
    public void onVersionClick() {
        addClickEvent(mActivity, "FC-7000-ClickVer",
                "", "", WinCRMConstant.getFCDescription("FC-7000-ClickVer"));
    }

    /**
     * 记录点击用户协议
     */
    public void onUseragreementClick() {
        addClickEvent(mActivity, "FC-7000-ClickUA",
                "", "", WinCRMConstant.getFCDescription("FC-7000-ClickUA"));
    }

    /**
     * 记录 zenvotro txt
     */
    public void onZenvoTroTextClick() {
        addClickEvent(mActivity, "FC-7000-ClickWin",
                "", "", WinCRMConstant.getFCDescription("FC-7000-ClickWin"));
    }

    /**
     * 记录 zenvotro icon
     */
    public void onZenvoTroIconClick() {
        // The text and the icon record the same event id, so the two clicks cannot be told apart
        // in statistics.
        addClickEvent(mActivity, "FC-7000-ClickWin",
                "", "", WinCRMConstant.getFCDescription("FC-7000-ClickWin"));
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the fragment's own teardown.
        mCordovaWebView.handleDestroy();
        super.onDestroy();
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    /**
     * Requests that CordovaContext forwards here have no effect, so plugins running in this page
     * get no activity results.
     */
    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {

    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {

    }

    @Override
    public ExecutorService getThreadPool() {
        return mThreadPool;
    }
}
