/*
 * Runs the app's main screen: a bottom bar of tabs built from the child entries of one resource
 * object, with one fragment shown above the bar at a time. onCreate registers a local broadcast
 * receiver and starts a ResourceLoader, whose callback is moved onto the UI thread and passed to
 * onResourceDownloadFinish. When the load result matches mTreeCode, onLoadJobComplete builds a
 * TabInfo for each allowed child, picks the first page, then follows any pending order, advert,
 * first-login or intent jump. showCurrentPage is the one place that swaps fragments and saves the
 * chosen index to shared preferences, so tab clicks, broadcasts, new intents and activity results
 * all go through it.
 */
package net.zenvotro.component.common;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.R;
import net.zenvotro.component.WinTreeCodeCon;
import net.zenvotro.component.activity.FCNotFoundFragment;
import net.zenvotro.component.authenticator.AuthorityMgr;
import net.zenvotro.component.libadapter.nimhelper.entiy.ChatProtocolEntity;
import net.zenvotro.component.libadapter.qcloud.WinQCloudHelper;
import net.zenvotro.component.libadapter.windebug.WinDebugHelper;
import net.zenvotro.component.libadapter.winframe.IFrame;
import net.zenvotro.component.libadapter.winframe.WinFrameHelper;
import net.zenvotro.component.libadapter.winim.IWinChatIF;
import net.zenvotro.component.libadapter.winim.ImChatInfo;
import net.zenvotro.component.libadapter.winim.WinChatParserHelper;
import net.zenvotro.component.libadapter.winpkgusagestatus.WinPkgUsageStatusHelper;
import net.zenvotro.component.libadapter.winrelyapp.IRelyCheck;
import net.zenvotro.component.libadapter.winrelyapp.WinRelyHelper;
import net.zenvotro.component.libadapter.winresource.WinResourceHelper;
import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.component.libadapter.winupgrade.INeedForceUpgrade;
import net.zenvotro.component.libadapter.winupgrade.IWinUpgrade;
import net.zenvotro.component.libadapter.winupgrade.WinUpgradeHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.resmgr.db.TreeCodeRecord;
import net.zenvotro.component.resmgr.image.ISimpleImageLoaderCallback;
import net.zenvotro.component.resmgr.image.ResourceImageHelper;
import net.zenvotro.component.resmgr.image.SingleImageLoader;
import net.zenvotro.component.resmgr.object.ResourceLoader;
import net.zenvotro.component.resmgr.object.ResourceObjBase;
import net.zenvotro.component.resmgr.object.ResourceObjData;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.resmgr.utils.UtilsGetResTitleOrActionName;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.component.xmlparser.FcFvXMLManager;
import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.db.NotExistInDBException;
import net.zenvotro.winbase.libadapter.winconfig.WinLibInitHelper;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsBase64;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsMultiDex;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winif.IPermissionFacade;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;
import net.zenvotro.wingui.windialog.WinDialog;
import net.zenvotro.wingui.windialog.WinDialogParam;
import net.zenvotro.wingui.windot.WinDot;

import org.json.JSONException;

@SuppressWarnings("deprecation")
public class MainTabFragmentActivity extends WinStatBaseActivity {

    /**
     * Tree code of the resource whose children become the tabs; the root tree code when the launch
     * intent has no "bundledata" bundle.
     */
    protected String mTreeCode;

    protected MainTabFragmentActivity mActivity;

    /**
     * Loaded resource whose children become the tabs; it is set only when a load result's tree
     * code equals mTreeCode.
     */
    protected ResourceObject mResObj;

    private static final int DEFAULT_TAB_PAGE_INDEX = 0;

    /**
     * Bottom bar layout; the tab views are added here in mTabList order, so a tab's position in
     * the bar matches its index in mTabList.
     */
    private LinearLayout mTabContainer;

    private ResourceLoader mResLoader;

    /**
     * Tabs that passed the permission filter, in the resource's child order; every page index used
     * by showCurrentPage, the key handling and the shared preference refers to this list.
     */
    private List<TabInfo> mTabList = new ArrayList<TabInfo>();

    /**
     * Index into mTabList of the tab on screen; -1 until showCurrentPage first switches, which
     * showCurrentPage reads as "nothing to hide".
     */
    private int mCurrentTabIndex = -1;

    /**
     * Each of these two flags makes its usage upload run at most once for this activity instance,
     * however many times its broadcast arrives.
     */
    private boolean mIsUpload161 = false;

    private boolean mIsUpload162 = false;

    /**
     * Set at the end of onLoadJobComplete; until then an ACTION_SHOW_PAGE broadcast cannot switch
     * pages, because the tab list is not built yet.
     */
    private boolean mInitFinished = false;

    /**
     * Set when ACTION_SHOW_PAGE arrives before the tabs exist; onLoadJobComplete then opens the
     * stored tab index in place of the resource's default tab.
     */
    private boolean mDelayShowPage = false;

    /**
     * One receiver for every action in the filter built in onCreate, dispatched by action string;
     * it is registered with LocalBroadcastManager, so only broadcasts sent through that manager
     * inside this process reach it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // 这些广播在这里不做处理
            if (TextUtils.equals(action, "NEW_MSG_COMMING")
                    || TextUtils.equals(action, "MSG_ACTIVITY_OPENED")
                    || TextUtils.equals(action, "ACTION_SHOW_HOME")
                    || TextUtils.equals(action, "ACTION_SHOW_LEFTTAB")) {
                return;
            }
            if (TextUtils.equals(action, "MSG_UPLOAD_161")) {
                onMsgUpload161();
            } else if (TextUtils.equals(action, "MSG_UPLOAD_162")) {
                onMsgUpload162();
            } else if (TextUtils.equals(action, "ACTION_SHOW_PAGE")) {
                actionShowPage();
            } else if (TextUtils.equals(action, "UPGRADE_APP")) {
                onMsgUpgrade();
            } else if (TextUtils.equals(action, "ANDFIX_UPGRADE_APP")) {
                onAndfixUpgrade();
            } else if (TextUtils.equals(action, "MSG_LOGOUT")) {
                WinLog.t();
                // 注销后，如果当前页是默认页，切换到第一页
                if (!WinLibInitHelper.handleLogout(mActivity) && mCurrentTabIndex >= 0 && mCurrentTabIndex < mTabList.size()) {
                    TabInfo tabInfo = mTabList.get(mCurrentTabIndex);
                    if (tabInfo != null) {
                        try {
                            // Looking the tab up again by tree code can fail if the record is gone
                            // from the database; both failures are only logged, and the page stays
                            // as it is.
                            ResourceObject ro = ResourceObject.get(tabInfo.mTreecode);
                            ResourceObjData data = ro.getResData();
                            if (data != null && TextUtils.equals("1", data.getDefault())) {
                                showCurrentPage(0);
                            }
                        } catch (NotExistInDBException e) {
                            WinLog.e(e);
                        } catch (JSONException e) {
                            WinLog.e(e);
                        }
                    }
                }
                WinLog.t();
            } else if (TextUtils.equals(action, "MSG_LOGOUT_AND_FINISH_MAINTAB")) {
                NaviEngine.doJumpBack(mActivity);
            } else if (TextUtils.equals("selratec.net.zenvotro.action.START_DEBUG_ACTIVITY", action)) {
                debugFragment();
            } else if (TextUtils.equals("selratec.net.zenvotro.action.ACTION_FORCE_LOGOUT", action)) {
                // A forced logout clears retail dealer data, the tree code record table and every
                // cached resource object, so the next load has to fetch fresh data.
                WinRetailHelper.brandDealerManagerClear();
                new TreeCodeRecord().clearTable();
                ResourceObject.cleanAllCache();
            } else if (TextUtils.equals("download_complete_app", action)) {
                // Opens the downloaded file with ACTION_VIEW, using the URI and MIME type from the
                // broadcast extras, so the system picks the app that handles that type.
                Intent openIntent = new Intent("android.intent.action.VIEW");
                Uri uri = (Uri) intent.getParcelableExtra("uri");
                String type = intent.getStringExtra("type");
                openIntent.setDataAndType(uri, type);
                openIntent.setAction("android.intent.action.VIEW");
                NaviEngineBase.doJumpForward(mActivity, openIntent);
            }
        }
    };

    /**
     * 左右滑动
     */
    @Override
    protected boolean enableSliding() {
        // Returning false turns off the base activity's swipe behaviour, so swiping on the tab
        // host does nothing.
        return false;
    }

    private void debugFragment() {
        // The helper may return null, for example when no debug module is present; then no screen
        // is opened.
        Class<?> debugCatalogActivity = WinDebugHelper.getDebugCatalogFragment();
        if (debugCatalogActivity != null) {
            Intent intent = new Intent(mActivity, debugCatalogActivity);
            NaviEngine.doJumpForward(mActivity, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, which is why this call
        // comes before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        WinLog.s();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_maintabacvt_layout);
        mActivity = this;
        // Registers this instance with WinBase as the main tab activity so other code can reach
        // it.
        WinBase.setMainTabActivity(this);
        mTabContainer = (LinearLayout) findViewById(R.id.component_maintab_bottom_layout);
        // Clears the bar; tab views are added only after the resource load in onLoadJobComplete.
        mTabContainer.removeAllViews();

        // Every action added here must also be handled, or deliberately ignored, in
        // mReceiver.onReceive; an action missing from this filter is never delivered.
        IntentFilter ifr = new IntentFilter();
        ifr.addAction("NEW_MSG_COMMING");
        ifr.addAction("MSG_ACTIVITY_OPENED");
        ifr.addAction("MSG_UPLOAD_161");
        ifr.addAction("MSG_UPLOAD_162");
        ifr.addAction("UPGRADE_APP");
        ifr.addAction("ANDFIX_UPGRADE_APP");
        ifr.addAction("ACTION_SHOW_HOME");
        ifr.addAction("ACTION_SHOW_PAGE");
        ifr.addAction("ACTION_SHOW_LEFTTAB");
        // 注销
        ifr.addAction("MSG_LOGOUT");
        ifr.addAction("MSG_LOGOUT_AND_FINISH_MAINTAB");
        // 调试模块
        ifr.addAction("selratec.net.zenvotro.action.START_DEBUG_ACTIVITY");
        // 下载模块
        ifr.addAction("selratec.net.zenvotro.action.START_DOWNLOAD_ACTIVITY");
        // 强制退出
        ifr.addAction("selratec.net.zenvotro.action.ACTION_FORCE_LOGOUT");
        // 下载完成后打开
        ifr.addAction("download_complete_app");

        // Unregistered in onDestroy; it stays registered as long as the activity exists, not only
        // while it is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, ifr);
        WinLibInitHelper.mainActivityOnCreate(this);
        ImageManager.getInstance().clearMemoryCache();

        Intent intent = getIntent();
        // If getIntent returned null, mTreeCode stays null and useCache stays false, so the loader
        // runs without cache for a null tree code.
        boolean useCache = false;
        String ptreeCode = null;
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundledata");
            if (bundle != null) {
                mTreeCode = bundle.getString("treecode");
                ptreeCode = bundle.getString("ptreecode");
                String cache = bundle.getString("cache");
                // 如果有数值，且非1则使用缓存
                if (!"1".equals(cache)) {
                    useCache = true;
                } else {
                    useCache = false;
                }
            } else {
                mTreeCode = ResourceObjBase.getRootTreeCode();
                // 没有bundle时用原来的缓存来显示
                useCache = true;
            }
        }

        // The progress dialog is hidden in onResourceDownloadFinish on both the error and the
        // success path.
        showProgressDialog();
        // The parent tree code is passed along with the tree code; setCanLoadRoot(true) lets the
        // loader also load the root resource.
        mResLoader = new ResourceLoader(mActivity.getApplicationContext(), mTreeCode, ptreeCode);
        mResLoader.setCanLoadRoot(true);
        mResLoader.setCallback(new ResourceLoader.IResourceDownloaderCallback() {

            @Override
            public void onResourceDownloadFinish(final int errCode, final ResourceObject result) {
                // The loader callback may arrive off the main thread, so it is posted to the UI
                // thread before any views or fragments are touched.
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mActivity.onResourceDownloadFinish(errCode, result);
                    }
                });
            }
        });

        if (!useCache) {
            mResLoader.loadResourceObjectWithoutCache();
        } else {
            mResLoader.loadResourceObject();
        }
        
        WinLog.s();

        /**
         *升级检查
         */
        IWinUpgrade winUpgrade = WinUpgradeHelper.getWinUpgrade();
        // Upgrade checks, the required-app check and the offline sync task each run only when
        // their helper supplies an implementation; a null helper skips that step.
        if (winUpgrade != null) {
            winUpgrade.checkUpgradeInMainActivity(this);
        }

        /**
         * 依赖App检查
         */
        IRelyCheck winRelyCheck = WinRelyHelper.getWinRelyCheck();
        if (winRelyCheck != null) {
            winRelyCheck.checkRelyApk(this);
        }

        /**
         * 离线中心定时上传
         */
        IFrame frameImpl = WinFrameHelper.getFrameImpl();
        if (frameImpl != null) {
            frameImpl.initSyncTask();
        }
    }

    /**
     * Called on the UI thread with the loader's result; a non-zero errCode shows an error dialog,
     * and zero builds the tabs only when the result is still current and has children.
     */
    protected void onResourceDownloadFinish(int errCode, ResourceObject result) {

        WinLog.t("err code is: " + errCode);
        WinLog.s();

        if (errCode != 0) {
            // 资源加载错误， 弹出错误提示框
            createDialog(new WinDialogParam(11).
                    setMsgTxt(getString(R.string.res_download_err_message))).show();
            hideProgressDialog();
        } else {
            WinLog.t();
            // when switch business ,the old resource is now loading when new is coming
            if (result != null && TextUtils.equals(mTreeCode, result.getTreeCode())) {
                mResObj = result;
                // With no children there is nothing to build, so the old tabs stay in place and
                // only the progress dialog is closed.
                if (!UtilsCollections.isEmpty(mResObj.getAllChilds())) {
                    // load success
                    WinLog.t();
                    onLoadJobComplete();
                    WinLog.s();
                }
            }
            hideProgressDialog();

            WinLog.t();
            WinLog.s();
        }
    }

    /**
     * Puts a placeholder fragment on a tab whose FC/FV codes map to no usable fragment class, so
     * the tab still shows and can be selected.
     */
    private void showFcNotFoundFragment(TabInfo tb, String treeCode) {
        FCNotFoundFragment fcf = new FCNotFoundFragment();
        tb.mFragment = fcf;
        tb.mFragment.setTreeCode(treeCode);
    }
    /**
     * Rebuilds the whole bar: clears the old views and list, creates one TabInfo for each child
     * resource that can be loaded and is not denied, chooses the first page, attaches click
     * listeners, then handles pending jumps.
     */
    protected void onLoadJobComplete() {
        WinLog.s();
        mTabContainer.removeAllViews();
        mTabList.clear();
        if (mResObj == null) {
            return ;
        }
        ArrayList<String> allChilds = mResObj.getAllChilds();
        if (UtilsCollections.isEmpty(allChilds)) {
            return ;
        }

        int index;
        ResourceObject resObj;

        List<IPermissionFacade> permissions = null;
        // The permission list is fetched once and checked against every child tree code further
        // down.
        permissions = AuthorityMgr.authPermission();

        for (int i = 0; i < allChilds.size(); i++) {
            WinLog.t();
            try {
                WinLog.t();
                // A child that cannot be read from the database, or whose JSON is broken, is
                // skipped and gets no tab.
                resObj = ResourceObject.get(allChilds.get(i));
            } catch (NotExistInDBException e) {
                WinLog.e(e);
                continue;
            } catch (JSONException e) {
                WinLog.e(e);
                continue;
            }

            WinLog.t();

            String nor = ResourceImageHelper.getImageUrl(resObj, ResourceImageHelper.ResourceImageType.action_normal);
            String prs = ResourceImageHelper.getImageUrl(resObj, ResourceImageHelper.ResourceImageType.action_pressed);
            // The TabInfo is built before the permission check, so its tab view is inflated and
            // its icon loads start even for a tab that is then dropped; dropped tabs are released
            // with onDestroy.
            TabInfo tabinfo = new TabInfo(nor, prs, UtilsGetResTitleOrActionName.getActionText(resObj));

            if (resObj != null) {
                ResourceObjData mResData = resObj.getResData();
                if(mResData != null) {
                    String msgType = mResData.getProductCode();
                    WinLog.t("product code=" + msgType);
                    // Only product code "2" gives a tab an unread-count dot with its own broadcast
                    // receiver; for example, a chat tab with code "2" is counted and one with code
                    // "1" is not.
                    if("2".equals(msgType)) {
                        tabinfo.setCountable(resObj);
                    }
                }
            }

            //检查这个tab要显示到主页面的fc信息，然后加载到资源管理器里面
            WinLog.t();
            String fc = resObj.getFCCode();
            String fv = resObj.getFVCode();
            // Looks up a fragment class name by FC and FV together first and falls back to FC
            // alone, so an FC mapping serves every FV without its own entry.
            String fragmentName = FcFvXMLManager.getInstance().getFragment(fc, fv);
            // 按fc和fv找不到时，只按fc查找
            if (TextUtils.isEmpty(fragmentName)) {
                fragmentName = FcFvXMLManager.getInstance().getFC(fc);
            }
            try {
                if (!TextUtils.isEmpty(fragmentName)) {
                    Class<?> thetab = Class.forName(fragmentName);
                    // The class must be a Fragment subtype; it is then cast to WinResBaseFragment,
                    // and the tab is flagged to show background, tip and title.
                    if (null != thetab && Fragment.class.isAssignableFrom(thetab)) {
                        tabinfo.mFragment = (WinResBaseFragment) thetab.newInstance();
                        tabinfo.mFragment.setTreeCode(allChilds.get(i))
                                .setEnableBG(true).setEnableTip(true).setEnableTitle(true);
                    } else {
                        // 没找到匹配APK
                        // No matching apk
                        showFcNotFoundFragment(tabinfo, allChilds.get(i));
                    }
                } else {
                    showFcNotFoundFragment(tabinfo, allChilds.get(i));
                }
            } catch (ClassNotFoundException e) {
                WinLog.e(e);
                tabinfo.onDestroy();
                continue;
            } catch (InstantiationException e) {
                WinLog.e(e);
                tabinfo.onDestroy();
                continue;
            } catch (IllegalAccessException e) {
                WinLog.e(e);
                tabinfo.onDestroy();
                continue;
            }

            boolean isExist = false;

            // A tab is denied only if a permission entry has the same tree code and
            // getPermission() returns false; tree codes with no entry are kept.
            if (!UtilsCollections.isEmpty(permissions)) {
                for (IPermissionFacade permission : permissions) {
                    if (TextUtils.equals(resObj.getTreeCode(), permission.getCode()) && !permission.getPermission()) {
                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist) {
                // mTreecode is set only on tabs that are kept; later lookups (default flag, FC
                // match, auth check) read it from mTabList.
                tabinfo.mTreecode = resObj.getTreeCode();
                mTabList.add(tabinfo);
            } else {
                tabinfo.onDestroy();
            }

        }

        // 根据配置决定第一个显示的页面
        WinLog.t();
        index = DEFAULT_TAB_PAGE_INDEX;
        if (!UtilsCollections.isEmpty(mTabList)) {
            // Takes the first tab whose resource default flag is "1"; if none has it, the loop
            // ends with index == mTabList.size().
            for (index = 0; index < mTabList.size(); index++) {
                TabInfo tabinfo = mTabList.get(index);
                try {
                    ResourceObject ro = ResourceObject.get(tabinfo.mTreecode);
                    String sindex = ro.getResData() != null ? ro.getResData().getDefault() : null;
                    if ("1".equals(sindex)) {
                        break;
                    }
                } catch (NotExistInDBException e) {
                    WinLog.e(e);
                } catch (JSONException e) {
                    WinLog.e(e);
                }
            }

            // When the loop runs past the end no default was found, so index drops back to 0; e.g.
            // with 4 tabs and no default, index goes from 4 to 0.
            if ((UtilsCollections.isEmpty(mTabList) || mTabList.size() > index) && index >= 0) {
                // 找到一个对的，就按它的
            } else {
                index = DEFAULT_TAB_PAGE_INDEX;
            }
        }

        WinLog.t();

        // Index 0 (no default found, or the first tab is the default) or a delayed
        // ACTION_SHOW_PAGE both mean the tab index saved in preferences is used instead.
        if ((index == DEFAULT_TAB_PAGE_INDEX) || mDelayShowPage) {
            index = UtilsSharedPreferencesCommonSetting.getMainActivityCurrentTabIndex();
        }

        if (!UtilsCollections.isEmpty(mTabList)) {
            // If the first tab fails the silent auth check and index is still 0, the start moves
            // to the next tab; e.g. 3 tabs, stored index 0, first tab not allowed, gives index 1.
            boolean isAuth = AuthorityMgr.authCheck(mTabList.get(DEFAULT_TAB_PAGE_INDEX).mTreecode, false);
            if (!isAuth && index == DEFAULT_TAB_PAGE_INDEX) {
                index++;
            }
        }

        // Any index outside mTabList (negative, or too large after the step above) falls back to
        // 0; e.g. a stored index of 5 with 3 tabs opens tab 0.
        int showPage = ((index >= 0) && (index < mTabList.size())) ? index: DEFAULT_TAB_PAGE_INDEX;

        if (!UtilsCollections.isEmpty(mTabList)) {
            for (int i = 0; i < mTabList.size(); i++) {
                final TabInfo sTabinfo = mTabList.get(i);
                if (sTabinfo.mFragment == null) {
                    continue;
                }
                if (sTabinfo.mTabview == null) {
                    continue;
                }
                mTabContainer.addView(sTabinfo.mTabview);
                // The loop index is copied into a final local so the click listener opens this
                // tab's own page.
                final int sI = i;
                sTabinfo.mTabview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 按钮图片都没有获取到，提示网络异常
                        if ((sTabinfo.mPress == null) && (sTabinfo.mNormal == null)) {
                            WinDialogParam wpm = new WinDialogParam(11)
                                    .setMsgTxt(getString(R.string.retail_network_error_hint))
                                    .setOkOnClick(new WinDialog.IWinDialogOnClick() {

                                        @Override
                                        public void onClick(WinDialog dialog) {
                                            addClickEvent(mActivity, "MAINTAB_FRAGMENT_LOGOUT_EVENT", mTreeCode, mTreeCode, null);
                                            WinResourceHelper.execute(mActivity);
                                            dialog.dismiss();
                                        }
                                    });
                            mActivity.createDialog(wpm).show();
                            return;
                        }
                        // The tab opens only if the auth check (second argument true) passes; the
                        // same click also feeds the hidden debug tap counter.
                        if (AuthorityMgr.authCheck(sTabinfo.mTreecode, true)) {
                            sTabinfo.handle8Hits();
                            showCurrentPage(sI);
                        }
                    }
                });
            }

            showCurrentPage(showPage);
        }

        setTabBadge();

        // From here on ACTION_SHOW_PAGE switches pages at once instead of setting mDelayShowPage.
        mInitFinished = true;

        // Stored order-page data is handled first; only when none is stored does the code look at
        // the advert tree code, then the advert video, then a first login, then the launch intent.
        if (!pageOrderInfo()) {
            // 判断是否是从广告栏跳转过来
            String treeCode = UtilsSharedPreferencesCommonSetting.getAdvertTreeCode();
            if (!TextUtils.isEmpty(treeCode)) {
                treeCodeJump(treeCode);
                return;
            } else {
                // tv 跳转
                String tvId = UtilsSharedPreferencesCommonSetting.getAdvertTvVideoId();
                if (!TextUtils.isEmpty(tvId)) {
                    WinQCloudHelper.toPlayerActivity(tvId, mActivity, false);
                    // The stored video id is cleared after use, so later loads do not open the
                    // player again.
                    UtilsSharedPreferencesCommonSetting.setAdvertTvVideoId("");
                    return;
                }
            }

            ResourceObjData mData = mResObj.getResData();
            // 判断是否刚注册后第一次登录
            boolean just = UtilsSharedPreferencesCommonSetting.getBooleanValue("first_register_login", false);
            // The first-login jump needs both the stored flag and a non-empty SAP code on the root
            // resource; the flag is cleared before jumping, so the jump happens once.
            if (mData != null && !TextUtils.isEmpty(mData.getSapCode()) && just) {
                // 清空标记
                UtilsSharedPreferencesCommonSetting.setBooleanValue("first_register_login", false);

                NaviTreecodeJump naviTreecodeJump = new NaviTreecodeJump(this);
                naviTreecodeJump.setCanLoadRoot(true);
                naviTreecodeJump.doJump(mData.getSapCode());
            } else {
                jumpToPageByIntent();
                WinLog.t();
                WinLog.s();
            }
        }
    }

    /**
     * Jumps to the advert's tree code and then clears it from preferences, so later loads and new
     * intents do not follow the same advert again.
     */
    private void treeCodeJump(String treeCode) {
        NaviTreecodeJump naviTreecodeJump = new NaviTreecodeJump(this);
        naviTreecodeJump.setCanLoadRoot(true);
        WinLog.t();
        naviTreecodeJump.doJump(treeCode);
        UtilsSharedPreferencesCommonSetting.setAdvertTreecode("");   // 清空广告跳转的treecode
    }

    /**
     * 订单页面
     */
    private boolean pageOrderInfo() {
        boolean contorl = false;
        String page = UtilsSharedPreferencesCommonSetting.getStringValue("repalce_order_num");
        if (!TextUtils.isEmpty(page)) {
            contorl = true;
            int pagetype = UtilsSharedPreferencesCommonSetting.getIntValue("pagetype");
            switch (pagetype) {
                case 1:
                    NaviTreecodeJump naviTreecodeJump = new NaviTreecodeJump(this);
                    naviTreecodeJump.setCanLoadRoot(true);
                    naviTreecodeJump.doJump(page);
                    // 清除上次判断数值
                    UtilsSharedPreferencesCommonSetting.setStringValue("repalce_order_num", "");
                    break;
                case 13:
                    toReplacePage(page);
                    break;
                case 17:
                    addClickEvent(mActivity, "click_sms_ydddhh", mTreeCode, mTreeCode, null);
                    Intent intentWeb = new Intent();
                    // 解码链接
                    String url = UtilsBase64.decodeToStringSafe(page.getBytes());
                    intentWeb.putExtra("contentdir", url);
                    intentWeb.putExtra("contenttitle", getString(R.string.product_detial_info_title));
                    WinRetailHelper.getBridgewebViewFragment(mActivity, intentWeb, null);
                    // 清除上次判断数值
                    UtilsSharedPreferencesCommonSetting.setStringValue("repalce_order_num", "");
                    break;
                default:
                    break;
            }
        }
        return contorl;
    }

    //进入换货订单页面
    private void toReplacePage(String orderNum) {
        Bundle bundle = new Bundle();
        Intent intentOrder = new Intent();
        //设置换货的订单号
        bundle.putString("repalce_order_num", orderNum);
        //设置来源于h5
        bundle.putString("repalce_order_from", "repalce_order_from_h5");
        WinRetailHelper.toReplaceOrder(mActivity, intentOrder, bundle);
        // 清除上次判断数值
        UtilsSharedPreferencesCommonSetting.setStringValue("repalce_order_num", "");

    }

    /**
     * Intent里携带Bundle数据时，根据PageType来跳转不同页面
     */
    private void jumpToPageByIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            int page_type = bundle.getInt("key_page_type", -1);
            Intent myintent = null;
            switch (page_type) {
                case 0:
                    myintent = new Intent();
                    WinRetailHelper.getBridgewebViewFragment(mActivity, myintent, bundle);
                    break;
                case 3:
                case 8:
                case 12:
                    myintent = new Intent();
                    // Page types 3, 8 and 12 share one order-detail jump whose target depends on
                    // the build's project type; a project that matches none of the four checks
                    // does nothing.
                    if (Project.isWinretailD()) {
                        WinRetailHelper.toRetailDealerOrderInfo(mActivity, myintent, bundle);
                    } else if (Project.isWinretailsaler()) {
                        WinRetailHelper.toRetailSalerOrderInfo(mActivity, myintent, bundle);
                    } else if (Project.isWinretailsr()) {
                        WinRetailHelper.toRetailLsrOrderInfo(mActivity, myintent, bundle);
                    } else if (Project.isWinretailexpress()) {
                        WinRetailHelper.toRetailExpressOrderInfo(mActivity, myintent, bundle);
                    }
                    break;
                case 6:
                    String videoId = bundle.getString("key_Video_id");
                    WinQCloudHelper.toPlayerActivity(videoId, mActivity, false);
                    break;
                case 7:
                    if (Project.isWinretailD()) {
                        Intent intent2 = new Intent();
                        WinRetailHelper.toDealerListRetail(mActivity, intent2, bundle);
                    }
                    break;
                case 10:
                    myintent = new Intent();
                    // The intent carries only the extras and no target component, so NaviEngine
                    // decides where it goes.
                    myintent.putExtras(bundle);
                    NaviEngine.doJumpForward(mActivity, myintent);

                    break;
                case 11:
                    myintent = new Intent();
                    String userCode = bundle.getString("key_other_id");
                    myintent.putExtra("user_code", userCode);
                    WinRetailHelper.toHuiTvMineOther(mActivity, myintent, null);
                    break;
                //换货的旁路
                case 13:
                    Intent intentOrder = new Intent();
                    // The order number is copied from the "page" extra into the key the exchange
                    // screen reads, and the source is marked as the NIM path.
                    bundle.putString("repalce_order_num", bundle.getString("page"));
                    //设置来源于nim
                    bundle.putString("repalce_order_from", "repalce_order_from_nim");
                    WinRetailHelper.toReplaceOrder(mActivity, intentOrder, bundle);
                    break;
                case 14:
                    // 跳转个人中心
                    Intent intentMine = new Intent();
                    WinRetailHelper.toRetailSalerMyInfo(mActivity, intentMine, null);
                    break;
                case 17:
                    Intent intentWeb = new Intent();
                    // 解码链接
                    String url = UtilsBase64.decodeToStringSafe(bundle.getString("page").getBytes());
                    intentWeb.putExtra("contentdir", url);
                    intentWeb.putExtra("contenttitle", getString(R.string.product_detial_info_title));
                    WinRetailHelper.getBridgewebViewFragment(mActivity, intentWeb, bundle);
                    // 清除上次判断数值
                    UtilsSharedPreferencesCommonSetting.setStringValue("repalce_order_num", "");
                    break;
                case 18:
                    String customerId = bundle.getString("customerId");
                    // Without a customer id the jump goes to a fixed tree code; with one, the
                    // bundle is filled with saler id, brand code and dealer id, using the
                    // logged-in user's srDealerId when no dealer was passed.
                    if (TextUtils.isEmpty(customerId)) {
                        NaviTreecodeJump.doJump(mActivity,bundle,WinTreeCodeCon.TREE_CODE_SR_STEAD_DEAL);
                    } else {
                        String dealerId = bundle.getString("key_dealer");
                        IWinUserInfo info = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
                        bundle.putString("salerId", customerId);
                        bundle.putString("brandCode", info.getString("brandcode"));
                        if (!TextUtils.isEmpty(dealerId)) {
                            bundle.putString("key_dealer", dealerId);
                        }else{
                            bundle.putString("key_dealer", info.getString("srDealerId"));
                        }
                        NaviTreecodeJump.doJump(mActivity,bundle,"sryhxdgggn");
                    }
                    break;
                case 19:
                    NaviTreecodeJump.doJump(mActivity,bundle,"FailedPhoto");
                    break;
                case 100:
                    String toChatUsername = bundle.getString("toChatUsername");
                    String imClassName = bundle.getString("key_chat_classname");
                    // With no class name in the bundle the chat library opens the chat: "p2p"
                    // opens a one-to-one chat and "team" a team chat, and any other session type
                    // does nothing.
                    if (TextUtils.isEmpty(imClassName)) {
                        String sessionType = bundle.getString("sessionType");
                        IWinChatIF chatLibHelper = WinChatParserHelper.getWinChatLibHelper();
                        if (chatLibHelper != null) {
                            ImChatInfo imChatInfo = new ImChatInfo();
                            imChatInfo.setUserHxId(toChatUsername);
                            imChatInfo.setEntity(new ChatProtocolEntity());
                            imChatInfo.setActivity(mActivity);
                            if ("p2p".equals(sessionType)) {
                                chatLibHelper.jumpChatActivity(imChatInfo);
                            } else if ("team".equals(sessionType)) {
                                chatLibHelper.startTeamChatting(imChatInfo);
                            }
                        }
                    } else {
                        try {
                            @SuppressWarnings("rawtypes")
                            Class classz = Class.forName(imClassName);
                            if (!TextUtils.isEmpty(toChatUsername)) {
                                Intent intent2 = new Intent();
                                if (null != classz) {
                                    intent2.setClassName(mActivity, imClassName);
                                }
                                intent2.putExtras(bundle);
                                NaviEngine.doJumpForward(mActivity, intent2);
                            }
                        } catch (ClassNotFoundException e) {
                            WinLog.e(e);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setTabBadge() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 6789 with RESULT_OK reselects the current tab; since the index does not
        // change, showCurrentPage only re-marks the tab as selected.
        if ((resultCode == RESULT_OK) && (requestCode == 6789)) {
            // 刷新当前页
            showCurrentPage(mCurrentTabIndex);
        }
        // The result is forwarded to every tab fragment that is already added, not only the
        // visible one, before the base class handles it.
        if (!UtilsCollections.isEmpty(mTabList)) {
            Fragment commoncomponentTab = null;
            for (TabInfo tabInfo : mTabList) {
                if (tabInfo == null) {
                    continue;
                }
                commoncomponentTab = tabInfo.mFragment;
                // Tabs are added when first shown; one not added yet has no views to update.
                if (commoncomponentTab != null && commoncomponentTab.isAdded()) {
                    commoncomponentTab.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        WinLog.t();
        WinLog.s();
        super.onPause();
    }

    @Override
    protected void onResume() {

        WinLog.t();
        WinLog.s();

        /**
         * 强制升级
         */
        if (WinUpgradeHelper.getWinUpgrade() != null) {
            WinUpgradeHelper.getWinUpgrade().checkForceUpgrade(this);
        }

        WinLog.s();
        new UtilsMultiDex().onResume();
        WinLog.s();
        WinLog.t();
        super.onResume();

        // Refreshes the chat unread count on each resume; the per-tab receivers only update while
        // broadcasts arrive.
        refreshTabMessageCount();
        WinLog.s();
        WinLibInitHelper.mainActivityOnCheckTask(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible tab's fragment handles the key first; only when it returns false does the
        // activity's default handling run.
        if (mCurrentTabIndex >= 0 && mCurrentTabIndex < mTabList.size()) {
            Fragment commoncomponentTab = mTabList.get(mCurrentTabIndex).mFragment;
            if (commoncomponentTab != null) {
                WinResBaseFragment mb = (WinResBaseFragment) commoncomponentTab;
                if (mb.onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        WinLog.t();
        // Removing the loader callback keeps a load that finishes after destruction from calling
        // onResourceDownloadFinish.
        if (mResLoader != null) {
            mResLoader.removeCallback();
        }
        ImageManager.getInstance().clearMemoryCache();
        ImageManager.getInstance().stop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (!UtilsCollections.isEmpty(mTabList)) {
            for (TabInfo tabInfo : mTabList) {
                // Releases each tab's image callbacks and unregisters its unread-count receiver.
                tabInfo.onDestroy();
            }
        }

        if(mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * State for one bottom tab: its view, the fragment behind it, its two icon bitmaps, its unread
     * dot and receiver, and the timestamps for the hidden debug gesture.
     */
    private class TabInfo {
        private WinResBaseFragment mFragment;

        /**
         * True once the fragment has been put into a transaction by showCurrentPage; fragments are
         * added only when their tab is first shown.
         */
        private boolean mIsAdded;

        private View mTabview;

        private static final int HIT_LIMIT = 8;

        private static final long GAP_MILISEC = 4000;

        /**
         * Uptime of the last eight selections of this tab, oldest first; it starts as all zeros.
         */
        private long[] mHits = new long[HIT_LIMIT];

        private Bitmap mNormal = null;

        private Bitmap mPress = null;

        private WinDot mWinDot;

        private BroadcastReceiver mMsgReceiver;

        private String mTreecode;

        /**
         * Keeps a non-null bitmap and rebuilds the tab icon; a null result keeps the current image
         * (the fallback drawable or the earlier bitmap).
         */
        ISimpleImageLoaderCallback mNorcallback = new ISimpleImageLoaderCallback() {
            @Override
            public void onLoadImageComplete(Bitmap loadedImage, String info) {
                WinLog.t(mTreecode);
                if (loadedImage != null) {
                    mNormal = loadedImage;
                    setTabImageView();
                }
                WinLog.t(info);
            }
        };

        ISimpleImageLoaderCallback mPrscallback = new ISimpleImageLoaderCallback() {
            @Override
            public void onLoadImageComplete(Bitmap loadedImage, String info) {
                WinLog.t(mTreecode);
                if (loadedImage != null) {
                    mPress = loadedImage;
                    setTabImageView();
                }
                WinLog.t(info);
            }
        };

        private SingleImageLoader mNorloader = new SingleImageLoader();

        private SingleImageLoader mPrsloader = new SingleImageLoader();

        /**
         * Inflates the tab view, which shares the bar width equally through weight 1, starts
         * loading the normal and pressed icons when URLs are given, and shows the fallback icons
         * at once.
         */
        private TabInfo(String nor, String prs, String actionText) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mTabview = inflater.inflate(R.layout.component_maintab_bottom_tab_layout, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            mTabview.setLayoutParams(lp);
            mWinDot = (WinDot) mTabview.findViewById(R.id.wdUnreadMessge);
            if (!TextUtils.isEmpty(nor)) {
                mNorloader.loadImageByUrl(nor, null, null, mNorcallback);
            }

            if (!TextUtils.isEmpty(prs)) {
                mPrsloader.loadImageByUrl(prs, null, null, mPrscallback);
            }
            setTabImageView();

            TextView tv = (TextView) mTabview.findViewById(R.id.component_maintab_tab_textview);
            tv.setText(actionText);
        }

        /**
         * Builds a selector: the pressed bitmap when the tab is selected and the normal bitmap
         * otherwise, each replaced by a bundled drawable while its bitmap is missing; it is called
         * again whenever a bitmap arrives.
         */
        private void setTabImageView() {
            int mdensity = UtilsScreen.getScreenDpi(mActivity);
            Drawable normalDrawable = null;
            if (mNormal != null) {
                // Setting the bitmap density to the screen DPI makes BitmapDrawable draw the image
                // at its pixel size with no density scaling.
                mNormal.setDensity(mdensity);
                normalDrawable = new BitmapDrawable(getResources(), mNormal);
            } else {
                normalDrawable = getResources().getDrawable(R.drawable.component_ic_tab_more_nor);
            }
            Drawable pressDrawable = null;
            if (mPress != null) {
                mPress.setDensity(mdensity);
                pressDrawable = new BitmapDrawable(getResources(), mPress);
            } else {
                pressDrawable = getResources().getDrawable(R.drawable.component_ic_tab_mor_prs);
            }
            StateListDrawable sStatelistDrawable = new StateListDrawable();
            int selected = android.R.attr.state_selected;
            if (pressDrawable != null) {
                sStatelistDrawable.addState(new int[] { selected }, pressDrawable);
            }
            if (normalDrawable != null) {
                sStatelistDrawable.addState(new int[] { -selected }, normalDrawable);
            }
            ImageView iv = (ImageView) mTabview.findViewById(R.id.component_maintab_tab_imageview);
            iv.setImageDrawable(sStatelistDrawable);
        }

        /**
         * Drops the image callbacks and loaders and unregisters the unread receiver; a failure
         * while unregistering is logged, not thrown.
         */
        public void onDestroy() {
            mNorcallback = null;
            mPrscallback = null;
            mPrsloader = null;
            mNorloader = null;

            try {
                if (mMsgReceiver != null) {
                    LocalBroadcastManager.getInstance(MainTabFragmentActivity.this)
                            .unregisterReceiver(mMsgReceiver);
                    mMsgReceiver = null;
                }
            } catch (Exception e) {
                WinLog.e(e);
            }
        }

        /**
         * Shifts the eight timestamps left and appends now; when the oldest one is less than
         * GAP_MILISEC old, eight selections happened within 4 seconds, e.g. taps at 0, 400 … 2800
         * ms make mHits[0] = 0 greater than 2800 − 4000, so the password dialog opens.
         */
        public void handle8Hits() {
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[0] > (SystemClock.uptimeMillis() - GAP_MILISEC)) {
                final EditText sEditText = new EditText(mActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(R.string.dbg_enter_pwd);
                builder.setView(sEditText);
                builder.setNegativeButton(R.string.dbg_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.dbg_define, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed text, with spaces trimmed, must equal the dbg_pwd string
                        // resource exactly before the debug catalog opens.
                        if (mActivity.getString(R.string.dbg_pwd).equals(sEditText.getText().toString().trim())) {
                            debugFragment();
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }

        /**
         * 设置具备红点提醒功能，目前作为固定处理
         */
        private void setCountable(final ResourceObject object) {

            String desc = null;
            ResourceObjData resData = object.getResData();
            if(resData != null) {
                desc = resData.getDesc();
            }
            if(mMsgReceiver == null) {
                mMsgReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent != null) {
                            String action = intent.getAction();
                            if (!TextUtils.isEmpty(action)) {
                                String fcCode = object.getFCCode();
                                String fvCode = object.getFVCode();
                                // Chat counts go only to the FC_RETAIL_HUILIAO tab; order counts
                                // go to the FC_SALER_INFO tab, or to FC_3100 when its FV is
                                // FV_CANVAS.
                                if (TextUtils.equals(action, "CHAT_INCOME_NEW_MESSAGE")) {
                                    if ("FC_RETAIL_HUILIAO".equals(fcCode)) {
                                        mWinDot.setWinCount(intent.getIntExtra("NIM_CLICK_MESSAGE_COUNT", 0));
                                    }
                                } else if (TextUtils.equals(action, "ORDER_INCOME_NEW_MESSAGE_ACTION")) {
                                    if ("FC_SALER_INFO".equals(fcCode)) {
                                        mWinDot.setWinCount(intent.getIntExtra("ORDER_MRG_MESSAGE_COUNT", 0));
                                    } else if ("FC_3100".equals(fcCode) && "FV_CANVAS".equals(fvCode)) {
                                        int count = intent.getIntExtra("ORDER_MRG_MESSAGE_COUNT", 0);
                                        mWinDot.setWinCount(count);
                                        WinLog.s(count);
                                    }
                                } else if (TextUtils.equals(action, "ORDER_INCOME_TAG_NEW_MESSAGE_ACTION")) {
                                    String tag = intent.getStringExtra("ORDER_INCOME_TAG_NEW_MESSAGE");
                                    String resDesc = null;
                                    if(object.getResData() != null) {
                                        resDesc = object.getResData().getDesc();
                                    }
                                    int count = 0;
                                    // A tagged order count applies only when the broadcast tag
                                    // equals this resource's non-empty description; e.g. tag "A"
                                    // with description "A" sets the dot, and tag "B" leaves it
                                    // unchanged.
                                    if(!TextUtils.isEmpty(resDesc) && TextUtils.equals(resDesc, tag)) {
                                        count  = intent.getIntExtra("ORDER_MRG_TAG_MESSAGE_COUNT", 0);
                                        mWinDot.setWinCount(count);
                                    }
                                    WinLog.t("tag="+tag+" "+count+" resDesc="+resDesc);
                                }
                            }
                        }
                    }
                };

                IntentFilter ifr = new IntentFilter();
                ifr.addAction("CHAT_INCOME_NEW_MESSAGE");
                //有desc时按tag刷新订单消息数
                if(!TextUtils.isEmpty(desc)) {
                    ifr.addAction("ORDER_INCOME_TAG_NEW_MESSAGE_ACTION");
                } else {
                    ifr.addAction("ORDER_INCOME_NEW_MESSAGE_ACTION");
                }
                LocalBroadcastManager.getInstance(MainTabFragmentActivity.this)
                        .registerReceiver(mMsgReceiver, ifr);
            }
        }
    }

    /**
     * Reads the chat library's unread count (0 when no library is present) and sends it as an
     * IM-only message bean with no order count and no tag.
     */
    private void refreshTabMessageCount() {
        int count = 0;

        IWinChatIF chatLibHelper = WinChatParserHelper.getWinChatLibHelper();
        if (chatLibHelper != null) {
            count = chatLibHelper.getUnreadCount();
        }
        MessageBeanBuilder builder = new MessageBeanBuilder.Builder()
                .setOrder(false)
                .setCntNew(0)
                .setIm(true)
                .setImNew(count)
                .setTag(null)
                .build();
        MallLocalizeUtil.sendMessage(builder);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the tabs and their
        // fragments stay alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        WinLog.t();
        WinLog.s();
        super.onNewIntent(intent);

        if (intent != null) {
            // setIntent makes the later jumpToPageByIntent read this new intent, not the one that
            // first started the activity.
            setIntent(intent);
            if (intent.getExtras() != null && intent.getExtras().containsKey("bundledata")) {
                Bundle bundle = intent.getExtras().getBundle("bundledata");
                String fccode = null;
                if (bundle != null) {
                    fccode = bundle.getString("fccode");
                }

                // An "fccode" in the bundle takes priority: the first tab whose resource has that
                // FC code is shown, and the other jump checks are skipped.
                if (fccode != null) {
                    showPageByFC(fccode);
                    WinLog.t();
                    return;
                }
            }

            String treeCode = UtilsSharedPreferencesCommonSetting.getAdvertTreeCode();
            if (!TextUtils.isEmpty(treeCode)) {
                treeCodeJump(treeCode);
            } else {
                jumpToPageByIntent();
                pageOrderInfo();
                // An explicit "pageIndex" extra wins; without it (-1) the saved tab index is used,
                // and an index outside the tab list is ignored.
                int pageIndex = intent.getIntExtra("pageIndex", -1);
                if (pageIndex < 0) {
                    // 恢复上次记录页面
                    pageIndex = UtilsSharedPreferencesCommonSetting.getMainActivityCurrentTabIndex();
                }
                if (pageIndex >= 0 && mTabList != null && pageIndex < mTabList.size()) {
                    showCurrentPage(pageIndex);
                }
                WinLog.t();
            }
        }
    }

    /**
     * Shows the first tab, in list order, whose resource FC code equals fcode; tabs whose resource
     * cannot be loaded are skipped, and no match leaves the page unchanged.
     */
    private void showPageByFC(String fcode) {
        if (!UtilsCollections.isEmpty(mTabList)) {
            for (int i = 0; i < mTabList.size(); i++) {
                TabInfo tabInfo = mTabList.get(i);
                ResourceObject ro;
                try {
                    ro = ResourceObject.get(tabInfo.mTreecode);
                    if (TextUtils.equals(ro.getFCCode(), fcode)) {
                        showCurrentPage(i);
                        return;
                    }
                } catch (NotExistInDBException e) {
                    WinLog.e(e);
                } catch (JSONException e) {
                    WinLog.e(e);
                }
            }
        }
    }

    /**
     * Opens the saved tab index once the tabs exist; before that it only sets the flag that
     * onLoadJobComplete checks.
     */
    private void actionShowPage() {
        if (mInitFinished) {
            showCurrentPage(UtilsSharedPreferencesCommonSetting.getMainActivityCurrentTabIndex());
        } else {
            mDelayShowPage = true;
        }
    }

    private void onMsgUpload161() {
        if (!mIsUpload161) {
            WinPkgUsageStatusHelper.upload(this, 161);
        }
        mIsUpload161 = true;
    }

    private void onMsgUpload162() {
        if (!mIsUpload162) {
            WinPkgUsageStatusHelper.upload(this, 162);
        }
        mIsUpload162 = true;
    }

    private void onMsgUpgrade() {
        // The upgrade check passes a callback that ignores the force-upgrade answer.
        if (WinUpgradeHelper.getWinUpgrade() == null) {
            return;
        }
        WinUpgradeHelper.getWinUpgrade().checkUpgrade(this, new INeedForceUpgrade() {
            @Override
            public void needForceUpgrade(boolean isNeed) {
            }
        });
    }

    private void onAndfixUpgrade() {
        WinLog.t();
        // The app exits only when an upgrade implementation exists and andfixForceUpgrade returns
        // true.
        boolean exitApp = WinUpgradeHelper.getWinUpgrade() != null && WinUpgradeHelper.getWinUpgrade().andfixForceUpgrade(this);
        WinLog.t();
        if (exitApp) {
            WinLog.t();
            exitAPP();
        }
    }

    /**
     * Switches to pageNumber when it lies within mTabList: hides the old fragment, adds the new
     * one on its first showing, marks the tab view selected and saves the index; an out-of-range
     * index does nothing.
     */
    private void showCurrentPage(int pageNumber) {
        if (pageNumber < mTabList.size() && pageNumber >= 0) {
            // Reselecting the current index only adds its fragment if that has not happened yet,
            // and marks the tab selected again.
            if (mCurrentTabIndex == pageNumber) {
                final TabInfo toTabInfo = mTabList.get(pageNumber);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!toTabInfo.mIsAdded) {
                    transaction
                            .add(R.id.component_maintab_fragment_container, toTabInfo.mFragment)
                            .show(mTabList.get(mCurrentTabIndex).mFragment).commitAllowingStateLoss();
                    toTabInfo.mIsAdded = true;
                }
                mTabList.get(pageNumber).mTabview.setSelected(true);
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (mCurrentTabIndex >= 0 && mCurrentTabIndex < mTabList.size()) {
                    TabInfo fromTabInfo = mTabList.get(mCurrentTabIndex);
                    if (fromTabInfo.mIsAdded) {
                        transaction.hide(fromTabInfo.mFragment);
                    }
                    fromTabInfo.mTabview.setSelected(false);
                }

                final TabInfo toTabInfo = mTabList.get(pageNumber);
                if (!toTabInfo.mIsAdded) {
                    transaction.add(R.id.component_maintab_fragment_container, toTabInfo.mFragment);
                    toTabInfo.mIsAdded = true;
                }

                // commitAllowingStateLoss lets the switch run even after the activity state was
                // saved, such as from a broadcast while in the background, and accepts losing it
                // on restore.
                transaction.show(toTabInfo.mFragment).commitAllowingStateLoss();
                mCurrentTabIndex = pageNumber;
                toTabInfo.mTabview.setSelected(true);
                UtilsSharedPreferencesCommonSetting.setMainActivityCurrentTabIndex(mCurrentTabIndex);

                // The commit runs asynchronously, so a fragment added in this same transaction is
                // usually not yet isAdded; the manual onResume mainly reaches fragments that were
                // added earlier.
                if (toTabInfo.mFragment.isAdded()) {
                    toTabInfo.mFragment.onResume();
                }
            }
            UtilsSharedPreferencesCommonSetting.setMainActivityCurrentTabIndex(mCurrentTabIndex);
        }
    }
}
