/*
 * Singleton that gathers share content through setters, then builds a ShareSDK OnekeyShare from it
 * and shows or sends it. Callers set the context and content, then call share(), and use clear()
 * afterwards to drop both. Results reach mOneKeyShareListener, which maps them to a
 * ShareResultListenerType and forwards them to every registered WinShareResultListener. onShare
 * adjusts parameters per platform just before sending and logs a click event.
 */
package net.zenvotro.sharedsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.winbase.libadapter.winsharesdk.Image;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareParam;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareResultListenerType;
import net.zenvotro.winbase.libadapter.winsharesdk.WinShareResultListener;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winbase.winlog.WinLog;

public class ShareEntrance implements ShareContentCustomizeCallback {

    private static final String TAG = ShareEntrance.class.getSimpleName();
    /**
     * Created lazily in getInstance(), which is synchronized so that concurrent first calls still
     * produce a single instance.
     */
    private static ShareEntrance sShareEntrance = null;
    /**
     * File name under the ShareSDK cache path for the first image in mShareImgs; each share
     * overwrites the same file.
     */
    private final String mFileName = "share.png";
    private Context mContext;
    /**
     * Path of the cached image file, or null when none was written or writing failed.
     */
    private String mImagePic;
    private String mShareTxt;
    private String mFilePath;
    private String mImageUrl;
    private String mPlatform;
    private String mTitle;
    private String mTitleUrl;
    private String mImagePath;
    private String mUrl;
    private String mWechatMomentsTitle;
    private String mWechatMomentsText;
    private ArrayList<Image> mShareImgs;
    private String mWechatDistinguish;
    /**
     * Entries are strong references kept until removeListener() or clearListener(). Matching is by
     * reference, and addListener() skips a listener already present.
     */
    private List<WinShareResultListener> mWeakListenerList = new ArrayList<>();

    public static synchronized ShareEntrance getInstance() {
        if (sShareEntrance == null) {
            sShareEntrance = new ShareEntrance();
        }
        return sShareEntrance;
    }

    /**
     * mContext must already be set, since initSDK and getOnekeyShare use it. The parameter map
     * from one OnekeyShare is paired with each platform whose name equals param.getPlatform(). A
     * second OnekeyShare built from the same fields performs the share. If no name matches,
     * share() receives an empty map.
     */
    public void share(ShareParam param) {
        ShareSDK.initSDK(mContext);
        HashMap<String, Object> spms = getOnekeyShare().getShareParamsMap();
        spms.put("platform", param.getPlatform());

        cn.sharesdk.framework.Platform[] platforms = ShareSDK.getPlatformList();
        HashMap<Platform, HashMap<String, Object>> platformSpm = new HashMap<>();
        for (Platform p : platforms) {
            if (p.getName().equals(param.getPlatform())) {
                platformSpm.put(p, spms);
            }
        }

        OnekeyShare share = getOnekeyShare();
        share.share(platformSpm);
    }

    /**
     * Caches only the first image of mShareImgs as a PNG; any later images are ignored. If
     * decoding returns null, mImagePic keeps its previous value until clear(). isForceShare is
     * passed to show() unchanged.
     */
    public void share(boolean isForceShare) {
        if (mShareImgs != null && mShareImgs.size() > 0) {
            Image image = mShareImgs.get(0);
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), image.getImageResource());
            if (bitmap != null) {
                initImagePath(bitmap);
            }
        }
        OnekeyShare onekeyShare = getOnekeyShare();
        onekeyShare.show(mContext, isForceShare);
    }

    /**
     * Builds a new OnekeyShare on every call. Null or empty text fields are not set. mPlatform is
     * tested only for null, so an empty string is still passed. The comment, site, dialog mode,
     * disabled SSO and this callback are set every time, and the string lookups need a non-null
     * mContext.
     */
    private OnekeyShare getOnekeyShare() {
        final OnekeyShare onekeyShare = new OnekeyShare();

        onekeyShare.setShareLisener(mOneKeyShareListener);

        if (!TextUtils.isEmpty(mTitle)) {
            onekeyShare.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mTitleUrl)) {
            onekeyShare.setTitleUrl(mTitleUrl);
        }
        if (!TextUtils.isEmpty(mShareTxt)) {
            onekeyShare.setText(mShareTxt);
        }
        if (!TextUtils.isEmpty(mWechatMomentsTitle)) {
            onekeyShare.setWechatMomentsTitle(mWechatMomentsTitle);
        }
        if (!TextUtils.isEmpty(mWechatMomentsText)) {
            onekeyShare.setWechatMomentsText(mWechatMomentsText);
        }
        // A cached image written by initImagePath() overrides any path given to setImagePath() and
        // is copied into mImagePath. clear() resets mImagePic, so it does not apply to later
        // shares.
        if (!TextUtils.isEmpty(mImagePic)) {
            mImagePath = mImagePic;
        }
        if (!TextUtils.isEmpty(mImagePath)) {
            onekeyShare.setImagePath(mImagePath);
        }
        if (!TextUtils.isEmpty(mImageUrl)) {
            onekeyShare.setImageUrl(mImageUrl);
        }
        if (!TextUtils.isEmpty(mFilePath)) {
            onekeyShare.setFilePath(mFilePath);
        }
        if (!TextUtils.isEmpty(mUrl)) {
            onekeyShare.setUrl(mUrl);
        }

        if (mPlatform != null) {
            onekeyShare.setPlatform(mPlatform);
        }

        onekeyShare.setComment(mContext.getString(R.string.share));

        onekeyShare.setSite(mContext.getString(R.string.winshare_app_name));
        onekeyShare.setDialogMode();
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setShareContentCustomizeCallback(this);

        return onekeyShare;
    }

    private WinShareResultListener mOneKeyShareListener = new WinShareResultListener() {

        @Override
        public void onResults(String platform, ShareResultListenerType type) {
            // The four listed types are forwarded unchanged; every other type is reported as
            // SHARE_FAILED.
            switch (type) {
                case SHARE_SUCCESS:
                    notifyResultListener(platform, ShareResultListenerType.SHARE_SUCCESS);
                    break;
                case FINISH_SHARE_ACTIVITY_BY_CANCEL:
                    notifyResultListener(platform, ShareResultListenerType.FINISH_SHARE_ACTIVITY_BY_CANCEL);
                    break;
                case WECHAT_UNINSTALL:
                    notifyResultListener(platform, ShareResultListenerType.WECHAT_UNINSTALL);
                    break;
                case SHARE_PLATEFORM:
                    notifyResultListener(platform, ShareResultListenerType.SHARE_PLATEFORM);
                    break;
                default:
                    // 不区分失败原因
                    notifyResultListener(platform, ShareResultListenerType.SHARE_FAILED);
                    break;
            }
        }
    };

    /**
     * Writes the bitmap as PNG to the cache path followed by "share.png", creating the file if it
     * is missing and overwriting it otherwise. PNG is lossless, so the quality value of 100 has no
     * effect. On any error mImagePic goes back to null, so getOnekeyShare uses mImagePath instead.
     * The stream is closed in every case.
     */
    private void initImagePath(Bitmap res) {
        FileOutputStream fos = null;
        try {
            String cachePath = com.mob.tools.utils.R.getCachePath(mContext, null);
            mImagePic = cachePath + mFileName;
            File file = new File(mImagePic);
            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(file);
            res.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Throwable t) {
            WinLog.e(t);
            mImagePic = null;
        } finally {
            UtilsClose.close(fos);
        }
    }

    /**
     * Resets the content and the context but keeps listeners. setContext() must be
     * called again before the next share.
     */
    public void clear() {
        mShareTxt = null;
        mWechatMomentsText = null;
        mWechatMomentsTitle = null;
        mWechatDistinguish = null;
        if (mShareImgs != null) {
            mShareImgs.clear();
        }
        mImagePath = null;
        mImagePic = null;
        mImageUrl = null;
        mUrl = null;
        mPlatform = null;
        mTitle = null;
        mTitleUrl = null;
        mContext = null;
        mFilePath = null;
    }

    public void clearListener() {
        if (!mWeakListenerList.isEmpty()) {
            mWeakListenerList.clear();
        }
    }

    public void addListener(WinShareResultListener listener) {
        if (!containsResultListener(listener)) {
            mWeakListenerList.add(listener);
        }
    }

    /**
     * Finds the entry identical to listener and removes it. Because addListener() refuses
     * duplicates, at most one entry matches. An absent listener leaves the list unchanged.
     */
    public void removeListener(WinShareResultListener listener) {
        WinShareResultListener weak = null;
        for (int i = 0; i < mWeakListenerList.size(); ++i) {
            if (mWeakListenerList.get(i) == listener) {
                weak = mWeakListenerList.get(i);
            }
        }
        if (weak != null) {
            mWeakListenerList.remove(weak);
        }
    }

    /**
     * Calls listeners in list order on the caller's thread while holding the list's monitor. Null
     * entries are logged and skipped.
     */
    public void notifyResultListener(String platform, ShareResultListenerType type) {
        synchronized (mWeakListenerList) {
            for (int i = 0; i < mWeakListenerList.size(); ++i) {
                WinShareResultListener srl = mWeakListenerList.get(i);
                if (srl != null) {
                    WinLog.t("notifyResultListener will callback");
                    srl.onResults(platform, type);
                } else {
                    WinLog.t("notifyResultListener is null");
                }

            }
        }

    }

    /**
     * Uses reference identity (==), not equals(), so two equal but distinct listeners can both be
     * registered.
     */
    private boolean containsResultListener(WinShareResultListener listener) {
        boolean contains = false;
        for (int i = 0; i < mWeakListenerList.size(); ++i) {
            if (mWeakListenerList.get(i) == listener) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    private ShareEntrance() {

    }

    /**
     * Must be called before each share; the context serves initSDK, string resources, the image
     * cache path and the click statistics.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setShareTxt(String shareTxt) {
        this.mShareTxt = shareTxt;
    }

    public void setWechatMomentsText(String wechatMomentsText) {
        this.mWechatMomentsText = wechatMomentsText;
    }

    public void setWechatMomentsTitle(String wechatMomentsTitle) {
        this.mWechatMomentsTitle = wechatMomentsTitle;
    }

    public void setShareImgs(ArrayList<Image> shareImgs) {
        this.mShareImgs = shareImgs;
    }

    public void setPlatform(String platform) {
        this.mPlatform = platform;
    }

    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.mTitleUrl = titleUrl;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setWechatDistinguish(String wechatDistinguish) {
        this.mWechatDistinguish = wechatDistinguish;
    }

    /**
     * Runs for the chosen platform before sending. For short messages with a URL, the text becomes
     * the URL alone, or the text and URL joined by a space, so text "A" and URL "B" give "A B".
     * For WeChat Moments a non-empty mWechatDistinguish replaces the title. Every platform's click
     * is recorded under its name.
     */
    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        String name = platform.getName();
        if (ShortMessage.NAME.equals(name)) {
            if (!TextUtils.isEmpty(mUrl)) {
                paramsToShare.setText(TextUtils.isEmpty(mShareTxt) ? mUrl : mShareTxt + " " + mUrl);
            }
        } else if (WechatMoments.NAME.equals(name)) {
            if (!TextUtils.isEmpty(mWechatDistinguish)) {
                paramsToShare.setTitle(mWechatDistinguish);
            }
        }

        WinStatHelper.getInstance()
                .addClickEvent(mContext, "SHARE_PLATEFORM_CLICK", "", "", name);
    }
}
