/*
 * Base RecyclerView holder for home page sections. Its constructor stores the activity and tree
 * codes, reads the screen size, sets up the image loaders and product adapter, calls the subclass
 * creator on the item view, and registers a local broadcast receiver that forwards intents to
 * broadcastReceiver. Clicks on views tagged with a Data399Item are throttled and turned into
 * tree-code navigation plus a click statistic. The owner supplies the countdown arrays and
 * position before filling a holder, and must call setCallbackRelease to unregister the receiver
 * and release the loader.
 */
package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.protocol.p8xx.model.M801Response;
import net.zenvotro.component.resmgr.image.IImageLoaderCallback;
import net.zenvotro.component.resmgr.image.ResourceImageLoader;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.libadapter.winimageloader.IImageLoadingListener;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.utils.UtilsEvent;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winif.IMallCallback;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

import org.json.JSONObject;

public abstract class HomeTypeBase extends RecyclerView.ViewHolder implements IImageLoaderCallback,
        View.OnClickListener, IMallCallback {

    protected static final int ITEM_WIDTH = 3;
    protected int mScreenWidth;
    protected int mScreenHeight;
    private WinRetailHelper.IProductAdapter mProductAdapter;
    protected ResourceImageLoader mResourceImageLoader;
    protected ImageManager mImageManager;
    protected Context mContext;
    private String mTreeCode;
    private String mPtc;
    protected WinStatBaseActivity mActivity;
    /**
     * Per-position times supplied by the owner; subclasses read it with mPosition as the key.
     */
    protected SparseArray<Long> mCountTimeMap;
    protected SparseArray<Long> mCountDownArray;
    protected int mPosition;
    /**
     * Minimum gap in milliseconds between two accepted clicks.
     */
    private static final int DELAY_CLICK = 3000;
    private long mLastClickTime = 0;
    private View mParentView;
    /**
     * A field initializer, so it is set before the constructor body registers it.
     */
    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcastReceiver(intent);
        }
    };
    public HomeTypeBase(WinStatBaseActivity activity, String tc, String ptc, View view) {

        super(view);
        mParentView = view;
        mActivity = activity;
        mTreeCode = tc;
        mPtc = ptc;
        mContext = WinBase.getApplicationContext();
        mScreenWidth = UtilsScreen.getScreenWidth(mContext);
        mScreenHeight = UtilsScreen.getScreenHeight(mContext);
        mResourceImageLoader = new ResourceImageLoader(mContext);
        mResourceImageLoader.setImageLoaderCallback(this);
        mImageManager = ImageManager.getInstance();
        // productAdapter may return null, so the callback is set only when an adapter exists.
        mProductAdapter = WinRetailHelper.productAdapter(mActivity,new ArrayList<>());
        if (null != mProductAdapter) {
            mProductAdapter.setCallback(this);
        }
        // Runs before the subclass constructor body and field initializers, so any field a
        // subclass assigns in creator must have no initializer, or that initializer would
        // overwrite it.
        creator(view);

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Only intents with this action reach broadcastReceiver, and the registration lasts until
        // setCallbackRelease.
        intentFilter.addAction("selratec.net.zenvotro.action.ACTION_SEND_EVENT");
        LocalBroadcastManager.getInstance(mActivity).
                registerReceiver(mReceiver, intentFilter);

    }

    @Override
    public void onClick(View v) {
        // 避免重复点击同一条目界面跳转多次
        long currentTimeMillis = System.currentTimeMillis();
        // The tag must be a Data399Item or the cast fails. mLastClickTime starts at 0, so the
        // first click passes; clicks at 1000 ms and 3500 ms are 2500 apart, so the second is
        // ignored.
        if (v.getTag() != null && (currentTimeMillis - mLastClickTime > DELAY_CLICK)) {
            mLastClickTime = currentTimeMillis;
            Data399Item data399Item = (Data399Item)v.getTag();
            String spuCode = data399Item.brandCode;
            String param1 = data399Item.param1;
            // A null or empty param1 becomes "" before it is used as the title.
            if (TextUtils.isEmpty(param1)) {
                param1 = "";
            }
            jumpTreeCode(data399Item, spuCode, param1);
        }
    }
    /**
     * Builds the navigation bundle, picks the target tree code, jumps to it and records a click
     * statistic for it.
     */
    private void jumpTreeCode(Data399Item data399Item, String spuCode, String param1) {
        // setCommonId writes only into the bundle; these locals stay null.
        String commonId = null;
        String commonTreeCode = null;
        String tc = null;
        final Bundle bundle = new Bundle();
        bundle.putString("type2", data399Item.type2);
        NaviTreecodeJump tt;
        bundle.putString("brandCode", spuCode);
        bundle.putString("commonTreeCode", data399Item.commonTreeCode);
        bundle.putString("title", param1);
        tt = new NaviTreecodeJump(mActivity);
        tt.setExtraBundle(bundle);
        JSONObject eventJson = new JSONObject();
        // With both brandCode and commonTreeCode present, the jump goes to commonTreeCode and
        // brandCode is added to the event; otherwise it goes to the entry's treecode.
        if (!TextUtils.isEmpty(spuCode) && !TextUtils.isEmpty(data399Item.commonTreeCode)) {
            tc = data399Item.commonTreeCode;
            UtilsEvent.getEventExtra(eventJson, "brandCode", data399Item.brandCode);
        } else {
            tc = data399Item.treecode;
        }
        // 获取常用颖,如果与当前的treeCode相符.就传递commonId即可
        setCommonId(tc, commonId, commonTreeCode, bundle);
        // The commonId lookup has already added to the same bundle given to setExtraBundle before
        // the jump is made.
        tt.doJump(tc);
        UtilsEvent.getEventExtra(eventJson, "type", data399Item.type);
        UtilsEvent.getEventExtra(eventJson, "treeCode", tc);
        String moduleName = WinBase.getApplication().getString(R.string.CLICK_HOME_ACTION);
        // Logs the target tree code together with this holder's own tree code.
        WinStatHelper.getInstance().addClickEvent("click_home_action", tc, mTreeCode, moduleName, eventJson);
    }

    /**
     * Reads the user's stored values under keys suffixed with the user id; for id "u1" these are
     * "commonIdu1" and "commonTreeCodeu1". commonId goes into the bundle only when the stored tree
     * code equals treeCode.
     */
    private void setCommonId(String treeCode, String commonId, String commonTreeCode, Bundle bundle) {
        //取登录用户id,拼接获取里面的参数
        IWinUserInfo userInfo = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
        if (null != userInfo) {
            String userName = userInfo.getId();
            if (!TextUtils.isEmpty(userName)) {
                commonId = UtilsSharedPreferencesCommonSetting.getStringValue("commonId" + userName);
                commonTreeCode = UtilsSharedPreferencesCommonSetting.getStringValue("commonTreeCode" + userName);
            }
        }
        if (!TextUtils.isEmpty(commonId) && !TextUtils.isEmpty(commonTreeCode)) {
            if (commonTreeCode.equals(treeCode)) {
                bundle.putString("commonId", commonId);
            }
        }
    }

    /**
     * 首页结构化数据,创建view
     * @param convertView
     */
    public abstract void creator(View convertView);

    /**
     * 首页结构化数据,填充view
     * @param talentShowList
     */
    public abstract void startViewCreator(List<Data399Item> talentShowList);

    /**
     * 开始轮播
     */
    public abstract void startCarousel();

    /**
     * 停止轮播
     */
    public abstract void stopCarousel();

    /**
     * 销毁
     */
    public abstract void destory();
    /**
     * 接收广播
     */
    public abstract void broadcastReceiver(Intent intent);

    /**
     * Makes the view clickable through onClick and caps its size at a fraction of the screen; a
     * 1080x1920 screen with with=3 and height=4 gives at most 360x480. A zero divisor throws
     * ArithmeticException.
     */
    protected void viewParam(ImageView view, int with, int height, String url, ImageOptions options, IImageLoadingListener mListener) {
        view.setOnClickListener(this);
        view.setAdjustViewBounds(true);
        view.setMaxWidth(mScreenWidth / with);
        view.setMaxHeight(mScreenHeight / height);
        mImageManager.cancelDisplayTask(view);
        mImageManager.displayImage(url, view, options, mListener);
    }

    protected void viewParam(ImageView view, int with, int height, String url, ImageOptions options, IImageLoadingListener mListener, boolean isCenterCrop) {
        view.setOnClickListener(this);
        view.setAdjustViewBounds(true);
        view.setMaxWidth(mScreenWidth / with);
        view.setMaxHeight(mScreenHeight / height);
        // With false, the view keeps its existing scale type.
        if (isCenterCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        mImageManager.cancelDisplayTask(view);
        mImageManager.displayImage(url, view, options, mListener);
    }


    @Override
    public void onLoadImageComplete(int resultcode, String resourceTreeCode, Bitmap loadedImage) {

    }

    @Override
    public void onLoadJobComplete(int resultcode) {
        // 加载完图片后清空缓存
        mResourceImageLoader.clearMemoryCache();
    }

    @Override
    public void onSucc(Object object, String act) {
        // Any success callback navigates to this fixed tree code, whatever the object or act.
        NaviTreecodeJump.jumpByTreecode(mActivity, "a238fec8-ce18-4ff0-8577-fa1c6d0da26e");
    }
    @Override
    public void onFail(int errorCode, String json, String act) {

    }

    /**
     * Keeps the caller's array itself, so later changes the owner makes are visible here.
     */
    public void setCountDownTime(SparseArray<Long> longSparseArray) {
        mCountTimeMap = longSparseArray;
    }

    public void setCountDown(SparseArray<Long> countDownArray) {
        mCountDownArray = countDownArray;
    }

    /**
     * The null checks allow this to run when the adapter or loader is absent, and an unregister
     * failure is only logged.
     */
    public void setCallbackRelease() {

        if (null != mProductAdapter) {
            mProductAdapter.setCallback(null);
        }
        if (null != mResourceImageLoader) {
            mResourceImageLoader.setImageLoaderCallback(null);
            mResourceImageLoader.release();
        }

        mProductAdapter = null;

        try {
            LocalBroadcastManager.getInstance(mActivity).
                    unregisterReceiver(mReceiver);
        } catch (Exception e) {
            WinLog.e(e);
        }

    }

    public View getParentView() {
        return mParentView;
    }
    /**
     * Empty default that subclasses may override.
     */
    public void showDealerProd(M801Response.Dealer dealer) {}

    /**
     * Key used to read this holder's entry in mCountTimeMap.
     */
    public void setPosition(int position) {
        mPosition = position;
    }
}
