/*
 * Runs a fragment page that is built from a resource node named by a tree code. It loads that
 * node, fills the title bar, background and tip from it, and passes the content to subclasses
 * through hook methods that do nothing here. The call path is: onCreate and every setContentView
 * run initObject and initComponent; onResume posts LoadRes; loadRes creates one ResourceLoader,
 * whose callback reaches onResourceDownloadFinish. The first result is stored as both mResObj and
 * mPreResObj and rendered in full. Later results are compared with the stored node, and the title,
 * background, tip and action work is redone only for the groups that differ.
 */
package net.zenvotro.component.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.R;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.resmgr.object.ResourceLoader;
import net.zenvotro.component.resmgr.object.ResourceObjBase;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.resmgr.utils.UtilsGetResTitleOrActionName;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.component.widget.TitleBarView;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.db.NotExistInDBException;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsResource;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WinBaseFragment;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;
import net.zenvotro.wingui.windialog.WinDialogParam;

import org.json.JSONException;

/**
 * Subclasses render the node by overriding the empty hooks, such as onResourceDownloadSuccess,
 * updateCurrentView, onInitTitleBar, the title click handlers and initFragment, while this class
 * handles loading and comparing.
 */
public class WinResBaseFragment extends WinBaseFragment {

    /**
     * The loader callback sends results through this reference, and initObject sets it to this
     * only when nothing was assigned before.
     */
    protected WinResBaseFragment mFragment;

    protected String mTitle;

    /**
     * Created on the first loadRes call only; later resumes reuse it and act on its loading state
     * instead of building a new loader.
     */
    private ResourceLoader mResLoader;

    protected ImageOptions mLoadImageOptions;

    // 联动节点标识
    protected String mLinkageKey;

    protected String mTreeCode;

    /**
     * Node currently shown; it stays null until the first successful download, and while it is
     * null every result takes the full-render path.
     */
    protected ResourceObject mResObj;

    /**
     * Baseline for the title, background, tip and action comparisons; it is kept apart from
     * mResObj because compareChildDiff may already have replaced mResObj with the new result
     * before compareOtherDiff reads the old values.
     */
    protected ResourceObject mPreResObj;

    public WinResContent mWinResContent;

    // 用户接口
    protected IWinUserManager mUserMgr;

    // 用户信息接口
    protected IWinUserInfo mUserInfo;

    public TitleBarView mTitleBarView;

    protected WinResBaseFragment mParentResFragment;

    /**
     * When false, onResume does not load anything and instead calls setPageId(null) for a page
     * that has a tree code.
     */
    protected boolean mNeedLoadResource = true;

    protected String mFcCode;
    protected String mPFcCode;
    protected String mPTreeCode;
    protected String mFvCode;

    protected boolean isMainCoreBaseActivity = false;

    /**
     * When false, every download result takes the full-render path even if a node is already
     * shown, so no comparison is made.
     */
    protected boolean mEnable = true;

    /**
     * Controls the parent and current page tracking in onResume; setEventEnable changes it.
     */
    private boolean mEnableEvent = true;

    /**
     * Decides which load call loadRes makes; it is computed from the node's cache value only when
     * the loader is created, and onPause resets it to false, so loads after a pause use the
     * no-cache call.
     */
    private boolean mUseCache = false;

    /**
     * The title, background and tip flags decide whether initObject creates the matching helper,
     * so they must be set before onCreate or before the setContentView call that runs initObject
     * again; otherwise the helper is only created on a later initObject.
     */
    private boolean mEnableTitle = false;

    private boolean mEnableBG = false;

    private boolean mEnableTip = false;

    public void setParentTranslucent(boolean parentTranslucent) {
        this.mParentTranslucent = parentTranslucent;
    }

    /**
     * Picks the window background color in initComponent: the C105 color resource when true, white
     * otherwise.
     */
    private boolean mParentTranslucent = false;

    public WinResBaseFragment setEnableTitle(boolean enableTitle) {
        this.mEnableTitle = enableTitle;
        return this;
    }

    public WinResBaseFragment setEnableBG(boolean enableBG) {
        this.mEnableBG = enableBG;
        return this;
    }

    public WinResBaseFragment setEnableTip(boolean enableTip) {
        this.mEnableTip = enableTip;
        return this;
    }

    /**
     * Snapshot of the shown node's children, rebuilt by saveChildList; compareChild reads it as
     * the old side, so it must not be rebuilt before a comparison runs.
     */
    private List<ResourceObject> mChildNode = new ArrayList<ResourceObject>();

    protected WinResTitle mWinResTitle;

    private WinResTip mWinResTip;

    private WinResBackGround mWinResBackGround;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WinLog.s();
        super.onCreate(savedInstanceState);
        // The main tab pages and the pages their canvases hold are main core: no Back.
        isMainCoreBaseActivity = mActivity == WinBase.getMainTabActivity();
        // No content view exists yet at this point, so which helpers are created depends only on
        // the flags set before onCreate.
        initObject();
        getResources().updateConfiguration(getResources().getConfiguration(),null);
    }

    protected void onNewIntent(Intent intent) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // initFragment runs 100 ms later on the default handler, after the view returned here has
        // been created, so subclasses can do view-dependent setup in it.
        mDefaultHandler.postDelayed(new InitFragment(), 100);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化组件对象
     */
    private void initObject() {
        // Each step fills only what is still null, so initObject can run from onCreate and again
        // from each setContentView without replacing helpers that already exist.
        if (mFragment == null) {
            mFragment = this;
        }
        if (mActivity == null) {
            mActivity = (WinStatBaseActivity) getActivity();
        }
        if (mUserMgr == null) {
            // The user info is read only when a manager was found; otherwise mUserInfo keeps its
            // previous value.
            mUserMgr = WinUserManagerHelper.getUserManager(mActivity);
        }
        if (mUserMgr != null) {
            mUserInfo = mUserMgr.getUserInfo();
        }
        if (mEnableTip && mWinResTip == null) {
            mWinResTip = new WinResTip(mActivity);
        }
        if (mEnableBG && mWinResBackGround == null) {
            mWinResBackGround = new WinResBackGround(mActivity);
        }
        if (mEnableTitle && mWinResTitle == null) {
            mWinResTitle = new WinResTitle(mActivity, this);
            // Title clicks are forwarded through mTitleClick to the overridable onTitleLeftClick,
            // onTitleCenterClick and onTitleRightClick hooks.
            mWinResTitle.setTitleClick(mTitleClick);
        }

        // 初始化内容处理对象
        if (!TextUtils.isEmpty(this.mTreeCode) && mWinResContent == null) {
            // The content handler is created here only when a tree code is already set; otherwise
            // onResourceDownloadFinish creates it on the first result.
            mWinResContent = new WinResContent(mActivity, this);
        }
    }

    /**
     * 初始TitleBar
     */
    protected void initComponent() {
        // Running initObject again picks up enable flags and a tree code that were set after
        // onCreate.
        this.initObject();

        int parentbackgroundcolor;
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        ViewGroup parentView = mActivity.getMineParentViewGroup();
        if (mParentTranslucent) {
            parentbackgroundcolor = getResources().getColor(R.color.C105);
        }
        else {
            parentbackgroundcolor = Color.WHITE;
        }

        // When the activity supplies its own parent view group, that group gets the color and the
        // decor view is made transparent; otherwise the decor view gets the color.
        if (parentView != null)
        {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            parentView.setBackgroundColor(parentbackgroundcolor);
        } else {
            rootView.setBackgroundColor(parentbackgroundcolor);
        }

        mTitleBarView = (TitleBarView) this.findViewById(R.id.title_bar);

        // A layout without R.id.title_bar turns title handling off; compareTitle then treats
        // titles as equal and all title work after downloads is skipped.
        if (mTitleBarView == null) {
            mEnableTitle = false;
        }
        else {
            // Without a tree code the page is not driven by a resource, so it shows a back button
            // that jumps back through NaviEngine.
            if (TextUtils.isEmpty(this.mTreeCode)) {
                mTitleBarView.setBackBtnVisiable(View.VISIBLE);
                mTitleBarView.setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NaviEngine.doJumpBack(mActivity);
                    }
                });
            }
            else {
                if (mEnableTitle) {
                    // mWinResTitle is not null here: the initObject call at the top created it
                    // because mEnableTitle is true.
                    mWinResTitle.initTitleBarView(mFragmentView, mTitleBarView, isMainCoreBaseActivity);
                    if (null != mTitle) {
                        mTitleBarView.setTitle(mTitle);
                    }
                    // The back button is hidden on resource pages, and the title bar content comes
                    // from the node.
                    mTitleBarView.setBackBtnVisiable(View.INVISIBLE);
                }
                else {
                    // A resource page with titles disabled hides the title bar completely.
                    mTitleBarView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void setContentView(View view) {
        // Every setContentView overload ends with initComponent, so the title bar and background
        // are set up against the newly inflated view.
        super.setContentView(view);
        this.initComponent();
    }

    @Override
    protected void setContentView(int layoutId) {
        // The single-argument layout form passes a null root.
        super.setContentView(layoutId, null);
        this.initComponent();
    }

    @Override
    protected void setContentView(int layoutId, ViewGroup root) {
        super.setContentView(layoutId, root);
        this.initComponent();
    }

    @Override
    protected void setContentView(int layoutId, ViewGroup root, boolean attachToRoot) {
        super.setContentView(layoutId, root, attachToRoot);
        this.initComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        WinLog.t(this.getClass().getSimpleName() + " hashCode=" + String.valueOf(hashCode()));
        if (mEnableEvent) {
            // mParentPage becomes the page recorded on the previous resume, or the root tree code
            // if that is empty; mCurrentPage becomes the event's object id if set, else this
            // fragment's tree code.
            mParentPage = mCurrentPage;
            if (TextUtils.isEmpty(mParentPage)) {
                mParentPage = ResourceObjBase.getRootTreeCode();
            }
            if (!TextUtils.isEmpty(mEvent.mObjId)) {
                mCurrentPage = mEvent.mObjId;
            }
            else {
                mCurrentPage = mTreeCode;
            }
        }
        // Pages without a tree code only get the no-argument onInitTitleBar hook, and only when a
        // title bar was found.
        if (TextUtils.isEmpty(this.mTreeCode)) {
            if (mTitleBarView != null) {
                onInitTitleBar();
            }
        }
        else {
            // mTreeCode不为空且需要加载，此时开始加载资源
            if (!this.mNeedLoadResource) {
                setPageId(null);
            }
            else {
                // Loading starts 200 ms after the resume; each resume posts a new LoadRes, which
                // reuses the loader that already exists.
                mDefaultHandler.postDelayed(new LoadRes(), 200);
                WinLog.s();
            }
        }
    }

    /**
     * Empty hook that runs 100 ms after onCreateView through InitFragment.
     */
    protected void initFragment() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes any load started after this pause use the no-cache call, because loadRes does not
        // recompute mUseCache once the loader exists.
        mUseCache = false;
    }

    @Override
    public void onDestroy() {
        // The progress dialog is hidden first, because a load started by loadRes may still be
        // showing it.
        mActivity.hideProgressDialog();
        if (mResLoader != null) {
            mResLoader.removeCallback();
        }
        // Each helper is destroyed only if it was created; the enable flags decided which ones
        // exist.
        if (mWinResContent != null) {
            mWinResContent.onDestroy();
        }
        if (null != mWinResTitle) {
            mWinResTitle.onDestroy();
        }
        if (null != mWinResTip) {
            mWinResTip.onDestroy();
        }
        if (null != mWinResBackGround) {
            mWinResBackGround.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 图片加载完成后回调接口
     */
    protected void onLoadImageComplete(int resultcode, String mResUri, Bitmap loadedImage) {
        // Result code 161 shows a dialog with the network-failure message whose OK button jumps
        // back, 160 is only logged, and any other code refreshes through updateCurrentView. The
        // dialog is built inside runOnUiThread, so it is created on the main thread whichever
        // thread delivers the callback.
        if (resultcode == 161) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.createDialog(new WinDialogParam(
                            11).setMsgTxt(
                            getString(R.string.server_err_nw_failed))
                            .setOnOK(new Runnable() {
                                @Override
                                public void run() {
                                    NaviEngine.doJumpBack(mActivity);
                                }
                            })).show();
                }
            });
        }
        else if (resultcode == 160) {
            WinLog.e();
        }
        else {
            updateCurrentView();
        }
    }

    /**
     * 下载资源完成后的回调接口
     */
    protected void onLoadJobComplete(int resultcode) {
        // Same three-way dispatch as onLoadImageComplete, applied to whole download jobs.
        if (resultcode == 161) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.createDialog(new WinDialogParam(
                            11).setMsgTxt(
                            getString(R.string.server_err_nw_failed))
                            .setOnOK(new Runnable() {
                                @Override
                                public void run() {
                                    NaviEngine.doJumpBack(mActivity);
                                }
                            })).show();
                }
            });
        }
        else if (resultcode == 160) {
            WinLog.e();
        }
        else {
            updateCurrentView();
        }
    }

    /**
     * 加载背景
     */
    protected void updateWinResBackGround() {
        // initBg runs at once on the caller's thread and needs both a fragment view and the
        // background flag.
        if (mFragmentView != null && mEnableBG) {
            mWinResBackGround.initBg(mResObj);
        }
        // An empty Observable completes immediately; observeOn(Schedulers.io()) moves that
        // completion, and with it the doOnComplete action, onto an I/O thread, so the image load
        // does not block the caller.
        Observable.empty().observeOn(Schedulers.io()).doOnComplete(new Action() {
            @Override
            public void run() {
                WinLog.s();
                // 背景
                if (mResObj.getResData() != null && !TextUtils.isEmpty(mResObj.getResData().getBgImage()) && mEnableBG) {
                    mWinResBackGround.loadImage(mResObj);
                }
            }
        }).subscribe();
    }


    /**
     * 资源下载完成后的主流程处理
     *
     * @param result
     */
    protected void onResourceDownloadFinish(int errcode, final ResourceObject result) {
        // A non-zero errcode or a null result hides the dialog and shows an error message looked
        // up by resource name; if that string resource is missing (id 0), no dialog appears.
        if (errcode != 0 || result == null) {
            // 下载出错后的提示信息
            mActivity.hideProgressDialog();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int resId = UtilsResource
                            .getStringResIdByName("res_download_err_message");
                    if (resId != 0) {
                        mActivity.createDialog(new WinDialogParam(
                                11).setMsgTxt(
                                getString(resId))).show();
                    }
                }
            });
        }
        else {

            // A node is already shown and mEnable is set, so this is a refresh: the new result is
            // compared on the main thread instead of rendering everything again.
            if ((mResObj != null) && mEnable) {
                Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // 1.匹配孩子节点是否相同
                        compareChildDiff(result);
                        // 2.匹配节点其他信息是否相同
                        compareOtherDiff(result);
                    }
                }).subscribe();
            }
            else {
                // First result, or mEnable is false: the result becomes both the current node and
                // the baseline, then its codes are copied.
                mResObj = result;
                mPreResObj = result;
                this.mTreeCode = mResObj.getTreeCode();
                this.mFcCode = mResObj.getFCCode();
                this.mFvCode = mResObj.getFVCode();
                // 保存孩子节点
                saveChildList();
                // 修改title
                this.mTitle = UtilsGetResTitleOrActionName.getTitleText(mResObj);
                // 更新内容对象中资源,这处需做判断
                if (mWinResContent == null) {
                    // Created here when no tree code was known at the time initObject ran.
                    mWinResContent = new WinResContent(mActivity, this);
                }
                mWinResContent.setResourceObj(mResObj);
                // Rendering needs a fragment view; without one, only the state set above is kept.
                if (mFragmentView != null) {
                    setResPageInfo(mTreeCode, mPTreeCode, mTitle);
                    // 在主线程中执行title和背景的加载
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The title is built first, then the subclass hook runs, then the
                            // title action images and background load, so the subclass sees a
                            // title bar that is already built.
                            if (mEnableTitle) {
                                mWinResTitle.initTitleBar(mResObj, mResObj.getTitle());
                                onInitTitleBar(mResObj.getTitle());
                            }
                            onResourceDownloadSuccess();
                            if (mEnableTitle) {
                                mWinResTitle.loadAllTitleActionImage(mLoadImageOptions);
                            }
                            updateWinResBackGround();
                        }
                    });
                    // tip
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The tip loads on a new thread at background priority; if lowering
                            // the priority fails, the error is logged and the load still goes
                            // ahead.
                            try {
                                android.os.Process
                                        .setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                            }
                            catch (Exception ex) {
                                WinLog.e(ex);
                            }
                            if (mResObj.getResData() != null && !TextUtils.isEmpty(mResObj.getResData().getTipsUrl()) && mEnableTip) {
                                mWinResTip.loadImage(mResObj);
                            }
                        }
                    }).start();
                    WinLog.t();
                }
            }
        }
    }

    // 存放资源的孩子节点
    private void saveChildList() {
        // The list is cleared first so repeated calls don't add duplicates; a child whose lookup
        // throws NotExistInDBException or JSONException is logged and left out, so the list can be
        // shorter than getChildCount.
        this.mChildNode.clear();
        for (int i = 0; i < mResObj.getChildCount(); i++) {
            try {
                ResourceObject ro = ResourceObject.get(mResObj.getChild(i));
                // Each child is stored as a new ResourceObject built from the looked-up object's
                // data and the activity.
                mChildNode.add(new ResourceObject(ro.getObject(), mActivity));
            }
            catch (NotExistInDBException ex) {
                WinLog.e(ex);
            }
            catch (JSONException ex) {
                WinLog.e(ex);
            }
        }
    }

    /**
     * 比较孩子节点是否相同
     *
     * @param result
     */
    protected boolean compareChildDiff(final ResourceObject result) {
        // Returns false when the children differ; mResObj is replaced and
        // onResourceDownloadSuccess is called only when a view exists, and mPreResObj is left
        // alone so compareOtherDiff still compares against the old node.
        boolean same = true;
        if (!compareChild(mResObj, result)) {
            same = false;
            if (mFragmentView != null)
            {
                mResObj = result;
                onResourceDownloadSuccess();
            }
        }
        return same;
    }

    /**
     * 资源间非意法节点的比较
     *
     * @param result
     */
    protected void compareOtherDiff(final ResourceObject result) {
        // All four comparisons run before any state is replaced, because they read mPreResObj.
        boolean sTitle = compareTitle(mPreResObj.getTitle(), result.getTitle());
        boolean sBg = compareBackground(mPreResObj, result);
        boolean sTip = compareTips(mPreResObj, result);
        boolean sAction = compareAction(mPreResObj, result);

        // The new result is always adopted; the four flags only decide which views get refreshed.
        mResObj = result;
        mPreResObj = result;
        this.mTreeCode = mResObj.getTreeCode();
        // 保存孩子节点
        saveChildList();
        // 更新内容对象中资源,这处需做判断
        mWinResContent.setResourceObj(mResObj);

        // 若资源各个节点信息不相等，则进行处理；否则不必处理
        if (!sTitle) {
            // The title text is derived again only when the title changed.
            this.mTitle = UtilsGetResTitleOrActionName.getTitleText(mResObj);
            if (mFragmentView != null) {
                setResPageInfo(mTreeCode,mPTreeCode, mTitle);
                if (mEnableTitle) {
                    mWinResTitle.initTitleBar(mResObj, mResObj.getTitle());
                    onInitTitleBar(mResObj.getTitle());
                    mWinResTitle.loadAllTitleActionImage(mLoadImageOptions);
                }
            }
        }
        // A background refresh also needs mEnableBG here, while the tip refresh checks mEnableTip
        // only inside the I/O action.
        if (!sBg && mEnableBG && mFragmentView != null) {
            updateWinResBackGround();
        }
        if (!sTip && mFragmentView != null) {
            Observable.empty().observeOn(Schedulers.io()).doOnComplete(new Action() {
                @Override
                public void run() {
                    WinLog.s();
                    if (mResObj.getResData() != null && !TextUtils.isEmpty(mResObj.getResData().getTipsUrl()) && mEnableTip) {
                        mWinResTip.loadImage(mResObj);
                    }
                }
            }).subscribe();
        }
        // A change in the action reruns the subclass hook, so one download can call
        // onResourceDownloadSuccess twice when compareChildDiff also found a difference.
        if (!sAction && mFragmentView != null) {
            onResourceDownloadSuccess();
        }
    }


    /**
     * The actions are equal only when both the normal and the pressed image URLs match;
     * TextUtils.equals treats two null values as equal.
     */
    private boolean compareAction(ResourceObject oldObject, ResourceObject result) {
        if (!TextUtils.equals(oldObject.getAction().getNormalUrl(), result.getAction().getNormalUrl())) {
            return false;
        }
        if(!TextUtils.equals(oldObject.getAction().getPressedUrl(), result.getAction().getPressedUrl())){
            return false;
        }
        return true;
    }

    private boolean compareTips(ResourceObject oldObject, ResourceObject newObject) {
        // If either side lacks resource data, the two match only when both lack it; otherwise the
        // tips URL alone decides.
        if (oldObject.getResData() == null || newObject.getResData() == null) {
            return oldObject.getResData() == newObject.getResData();
        }
        if(TextUtils.equals(oldObject.getResData().getTipsUrl(), newObject.getResData().getTipsUrl()))
        {
            return true;
        }else{
            return false;
        }
    }

    private boolean compareBackground(ResourceObject oldObject, ResourceObject newObject) {
        // If either side lacks resource data, the two match only when both lack it; otherwise the
        // background image and the background color must both match.
        if (oldObject.getResData() == null || newObject.getResData() == null) {
            return oldObject.getResData() == newObject.getResData();
        }
        if(!TextUtils.equals(oldObject.getResData().getBgImage(), newObject.getResData().getBgImage())){
            return false;
        }
        if(!TextUtils.equals(oldObject.getResData().getBgColor(), newObject.getResData().getBgColor())){
            return false;
        }
        return true;
    }
    /**
     * 比较孩子节点是否相等
     * @param oldObject
     * @param newObject
     * @return
     */
    protected boolean compareChild(ResourceObject oldObject, ResourceObject newObject) {
        // Three checks run in order: the child code lists, compared through equalsAndSort; then
        // the tree codes; then, for a node with children, the resource URL of each saved child
        // against the newly looked-up child at the same index. Example: same children and same
        // tree code, but child 0's resUrl differs, returns false.
        boolean equal = true;
        if(!UtilsCollections.equalsAndSort(oldObject.getAllChilds(), newObject.getAllChilds())) {
            equal = false;
        }
        else {
            if (!TextUtils.equals(oldObject.getTreeCode(),newObject.getTreeCode())){
                equal = false;
            }
            else{
                if(oldObject.getChildCount() > 0) {
                    // The new side comes from a fresh lookup by tree code and the old side is
                    // mChildNode, so this comparison must run before saveChildList rebuilds the
                    // snapshot.
                    ArrayList<ResourceObject> newChildNode = ResourceObject.getChildsNood(newObject.getTreeCode());
                    for (int i = 0; i < mChildNode.size(); i++) {
                        String resUrl = mChildNode.get(i).getResData().getResUrl();
                        String newResUrl = newChildNode.get(i).getResData().getResUrl();
                        if (!TextUtils.equals(resUrl, newResUrl)){
                            return false;
                        }
                    }
                }
            }
        }
        return equal;
    }

    private boolean compareTitle(ResourceObjTitle oldObject, ResourceObjTitle newObject) {
        boolean equal = true;
        // With titles disabled, any two titles count as equal, so no title work follows.
        if (!mEnableTitle) {
            return equal;
        }
        // equal is set to false before the checks, so any early return, and any exception caught
        // below, reports a difference.
        equal = false;
        try {
            if (!UtilsCollections.equalsAndSort(oldObject.getmRightList(), newObject.getmRightList())) {
                return equal;
            } else if (!UtilsCollections.equalsAndSort(oldObject.getmLeftList(), newObject.getmLeftList())) {
                return equal;
            } else if (!(oldObject.getCenterTitle() != null ?
                    oldObject.getCenterTitle().equals(newObject.getCenterTitle()) :
                    newObject.getCenterTitle() == null)) {
                return equal;
            } else if (!(oldObject.getBg() != null ?
                    oldObject.getBg().equals(newObject.getBg()) :
                    newObject.getBg() == null)) {
                return equal;
            } else if (!(oldObject.getBgUrl() != null ?
                    oldObject.getBgUrl().equals(newObject.getBgUrl()) :
                    newObject.getBgUrl() == null)) {
                return equal;
            } else {
                // 比较右侧按钮的图片地址
                if (oldObject.getRightObjs() != null) {
                    // Once the lists and fields match, the normal and pressed image URLs of each
                    // right button, then each left button, are compared by index, and the first
                    // mismatch returns false.
                    for (int i = 0; i < oldObject.getRightObjs().size(); i++) {
                        String normalUrl = oldObject.getRightObjs().get(i).getAction().getNormalUrl();
                        String pressedUrl = oldObject.getRightObjs().get(i).getAction().getPressedUrl();
                        String newNormalUrl = newObject.getRightObjs().get(i).getAction().getNormalUrl();
                        String newPressedUrl = newObject.getRightObjs().get(i).getAction().getPressedUrl();
                        if (!TextUtils.equals(normalUrl, newNormalUrl)) {
                            return false;
                        }
                        if (!TextUtils.equals(pressedUrl, newPressedUrl)) {
                            return false;
                        }
                    }
                }
                // 比较左侧按钮的图片地址
                if(oldObject.getLeftObjs()!=null){
                    for (int i = 0; i < oldObject.getLeftObjs().size(); i++) {
                        String normalUrl = oldObject.getLeftObjs().get(i).getAction().getNormalUrl();
                        String pressedUrl = oldObject.getLeftObjs().get(i).getAction().getPressedUrl();
                        String newNormalUrl = newObject.getLeftObjs().get(i).getAction().getNormalUrl();
                        String newPressedUrl = newObject.getLeftObjs().get(i).getAction().getPressedUrl();
                        if (!TextUtils.equals(normalUrl, newNormalUrl)) {
                            return false;
                        }
                        if (!TextUtils.equals(pressedUrl, newPressedUrl)) {
                            return false;
                        }
                    }
                }
                equal = true;
            }
        } catch (Exception e) {
        }
        return equal;
    }

    /**
     * 资源下载成功，需要重写
     */
    protected void onResourceDownloadSuccess() {
        // Called after a first render, after a change in children and after a change in the
        // action; subclasses render the node here.
        ;
    }

    /**
     * 封装onResourceDownloadFinish函数
     **/
    public void onResourceDownloadSuccess(final ResourceObject resObj) {
        // Lets callers push an already-built node through the success path with errcode 0.
        onResourceDownloadFinish(0, resObj);
    }

    /**
     * 执行Action操作,需要重写
     *
     * @param obj
     */
    protected void onExecuteAction(ResourceObject obj) {
        return;
    }

    /**
     * 更新View,需要重写
     */
    protected void updateCurrentView() {
        // Called for image or job results other than 161 and 160, and by loadRes when a finished
        // load needs no reload.
        return;
    }

    /**
     * 处理Touch事件，子类重写
     *
     * @param ev
     */
    protected void handTouchEvent(MotionEvent ev) {

    }

    /**
     * 初始化TitleBar,子类重写
     */
    public void onInitTitleBar(ResourceObjTitle resobj) {
        // Receives the node's title after WinResTitle.initTitleBar, both on the first render and
        // when compareOtherDiff finds a title change.
        return;
    }

    /**
     * Variant without arguments, called from onResume for pages that have no tree code and do have
     * a title bar.
     */
    public void onInitTitleBar() {
        return;
    }

    /**
     * 标题左侧按钮点击响应,子类重写
     */
    protected void onTitleLeftClick(ResourceObject res) {
        return;
    }

    /**
     * 标题右侧按钮点击响应,子类重写
     */
    protected void onTitleRightClick(ResourceObject res) {
        return;
    }

    /**
     * 标题中间区域点击响应，子类重写
     */
    protected void onTitleCenterClick(String treeCode) {
        return;
    }

    /**
     * title点击事件接口
     */
    private WinResTitle.ITitleClick mTitleClick = new WinResTitle.ITitleClick() {

        // Each callback only forwards to its overridable hook; the object is registered on the
        // title helper in initObject.
        @Override
        public void titleLeftClick(ResourceObject res) {
            onTitleLeftClick(res);
        }

        @Override
        public void titleCenterClick(String treecode) {
            onTitleCenterClick(treecode);
        }

        @Override
        public void titleRightClick(ResourceObject res) {
            onTitleRightClick(res);
        }
    };

    /**
     * 获得意法编码
     */
    public String getTreeCode() {
        return mTreeCode;
    }

    /**
     * 设置意法编码
     *
     * @param treeCode
     */
    public WinResBaseFragment setTreeCode(String treeCode) {
        // A loader already created by loadRes is not rebuilt when the code changes, so the new
        // code only matters before the first load.
        mTreeCode = treeCode;
        return this;
    }

    public void setParentResFragment(WinResBaseFragment parent) {
        mParentResFragment = parent;
    }

    public void setEventEnable(boolean enableEvent) {
        mEnableEvent = enableEvent;
    }

    /**
     * 加载资源
     */
    private void loadRes() {
        // 加载器已存在时只按其状态处理
        if (mResLoader == null) {
            //清空缓存
            ImageManager.getInstance().clearMemoryCache();
            // This block runs only while no loader exists, so the image memory cache is cleared
            // once per fragment; if the lookup below fails, the cached-load choice stays true.
            boolean mUseCacheLocal = true;
            //获取资源
            try {
                ResourceObject ro = ResourceObject.get(mTreeCode);
                // 修改title
                mTitle = UtilsGetResTitleOrActionName.getTitleText(ro);

                mFcCode = ro.getFCCode();
                mFvCode = ro.getFVCode();
                mPTreeCode = ro.getParentTreeCode();

                // The parent's FC code is looked up separately; a failure there is logged and
                // leaves mPFcCode unchanged.
                if (!TextUtils.isEmpty(mPTreeCode)) {
                    try {
                        ResourceObject pro = ResourceObject.get(mPTreeCode);
                        mPFcCode = pro.getFCCode();
                    } catch (NotExistInDBException ex) {
                        WinLog.e(ex);
                    } catch (JSONException ex) {
                        WinLog.e(ex);
                    }
                }

                String dk = ro.getResData() == null ? null : ro.getResData().getDefault();
                // When the node's default value is "1", no user is logged in and titles are
                // enabled, the title helper sets its decor view.
                if ("1".equals(dk) && !WinUserManagerHelper.getUserManager(mActivity).isLogin() && mEnableTitle) {
                    mWinResTitle.setDectorView();
                }
                // 无缓存
                String cache = ro.getCache();
                // A cache value of "1" selects the no-cache load; any other value, including null,
                // selects the cached load.
                if (!"1".equals(cache)) {
                    mUseCacheLocal = true;
                } else {
                    mUseCacheLocal = false;
                }
            }
            catch (NotExistInDBException ex) {
                WinLog.e(ex);
                mUseCacheLocal = true;
            }
            catch (JSONException ex) {
                WinLog.e(ex);
                mUseCacheLocal = true;
            }
            mUseCache = mUseCacheLocal;

            String s;
            // The page info gets the parent's FC code when it is known, else the parent tree code.
            if (mPFcCode == null) {
                s = mPTreeCode;
            } else {
                s = mPFcCode;
            }
            setPageInfo(mFcCode, mTreeCode, s);
            WinLog.t();
            mResLoader = new ResourceLoader(mActivity.getApplicationContext(), mTreeCode, mPTreeCode);
            // Only pages of the main tab activity pass true to setCanLoadRoot.
            mResLoader.setCanLoadRoot(isMainCoreBaseActivity);
            mResLoader.setCallback(new ResourceLoader.IResourceDownloaderCallback() {
                @Override
                public void onResourceDownloadFinish(int errcode, ResourceObject result) {
                    //隐藏进度对话框
                    mActivity.hideProgressDialog();
                    // 资源下载完成后的主流程处理
                    mFragment.onResourceDownloadFinish(errcode, result);
                }
            });
        }
        // State 0 starts a load with the progress dialog shown, state 2 re-checks a node that is
        // already shown, and any other state does nothing, so a resume while a load is running
        // does not start a second one.
        switch (mResLoader.getLoadingState()) {
            //加载资源为无状态时
            case 0:
                // 显示进度对话框
                mActivity.showProgressDialog();
                // 加载资源对象,是否使用本地缓存
                if (!mUseCache) {
                    mResLoader.loadResourceObjectWithoutCache();
                }
                else {
                    mResLoader.loadResourceObject();
                }
                break;
            //加载资源完成时状态
            case 2:
                // If no node is shown yet, state 2 does nothing.
                if (mResObj != null) {
                    boolean mChildReload = false;
                    ArrayList<String> childs = mResObj.getAllChilds();
                    if (childs != null && childs.size() > 0) {
                        for (String s : childs){
                            try {
                                ResourceObject obj = ResourceObject.get(s);
                                String childParentTreeCode = obj.getParentTreeCode();
                                String childTreeCode = obj.getTreeCode();
                                String treeCode = mResObj.getTreeCode();
                                // A reload is needed as soon as one child names a different parent
                                // and its tree code does not end with the stored city code.
                                // Example: the shown node has tree code A and a child has parent B
                                // with a code not ending in the city code, so the loop stops and a
                                // reload follows. Children that fail to load are logged and
                                // skipped.
                                if (!childParentTreeCode.equals(treeCode) && !childTreeCode.endsWith(UtilsSharedPreferencesCommonSetting.getCityCode()))
                                {
                                    mChildReload = true;
                                    break;
                                }
                            }
                            catch (NotExistInDBException ex){
                                WinLog.e(ex);
                            }
                            catch (JSONException ex){
                                WinLog.e(ex);
                            }
                        }
                    }
                    if (mChildReload){
                        // 显示进度对话框
                        mActivity.showProgressDialog();
                        // 无缓存
                        if (!mUseCache) {
                            mResLoader.loadResourceObjectWithoutCache();
                        }
                        else {
                            mResLoader.loadResourceObject();
                        }
                    }else{
                        // Nothing changed, so the view and background are refreshed from the node
                        // already held.
                        updateCurrentView();
                        updateWinResBackGround();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 延时加载资源
     */
    class LoadRes implements Runnable {

        /**
         * Posted from onResume, so loadRes runs on the default handler after the delay.
         */
        @Override
        public void run() {
            loadRes();
        }
    }


    /**
     * Posted from onCreateView, so the initFragment hook runs after the view has been created.
     */
    class InitFragment implements Runnable {

        @Override
        public void run() {
            //初始化fragment
            initFragment();
        }
    }
}
