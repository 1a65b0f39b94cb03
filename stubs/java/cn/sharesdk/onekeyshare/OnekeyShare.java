// Stand-in for ShareSDK's OnekeyShare module (cn.sharesdk.onekeyshare, Mob's vendor repository; a source module the maker changed to report through its own WinShareResultListener).
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatPlatform;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareResultListenerType;
import net.zenvotro.winbase.libadapter.winsharesdk.WinShareResultListener;

/**
 * Collects the share content, lets the user pick a platform (unless one is set) and sends the
 * content to it, reporting the outcome to the WinShareResultListener.
 */
public class OnekeyShare implements PlatformActionListener {

    private final HashMap<String, Object> mParams = new HashMap<>();
    private String mWechatMomentsTitle;
    private String mWechatMomentsText;
    private ShareContentCustomizeCallback mCustomizeCallback;
    private WinShareResultListener mListener;

    public void setTitle(String title) {
        mParams.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        mParams.put("text", text);
    }

    public void setImagePath(String imagePath) {
        mParams.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        mParams.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        mParams.put("url", url);
    }

    public void setFilePath(String filePath) {
        mParams.put("filePath", filePath);
    }

    public void setComment(String comment) {
        mParams.put("comment", comment);
    }

    public void setSite(String site) {
        mParams.put("site", site);
    }

    /**
     * Shares straight to this platform, without the platform list.
     */
    public void setPlatform(String platform) {
        mParams.put("platform", platform);
    }

    /**
     * Title and text used instead of the others when the target is WeChat Moments.
     */
    public void setWechatMomentsTitle(String title) {
        mWechatMomentsTitle = title;
    }

    public void setWechatMomentsText(String text) {
        mWechatMomentsText = text;
    }

    /**
     * The platform list is a dialog (the module's only mode here).
     */
    public void setDialogMode() {
        mParams.put("dialogMode", true);
    }

    public void disableSSOWhenAuthorize() {
        mParams.put("disableSSO", true);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void setShareLisener(WinShareResultListener listener) {
        mListener = listener;
    }

    /**
     * The content as ShareSDK keys it; changes to the returned map change the share.
     */
    public HashMap<String, Object> getShareParamsMap() {
        return mParams;
    }

    /**
     * Sends each platform its own content.
     */
    public void share(HashMap<Platform, HashMap<String, Object>> platforms) {
        for (Map.Entry<Platform, HashMap<String, Object>> e : platforms.entrySet()) {
            shareTo(e.getKey(), e.getValue());
        }
    }

    /**
     * With a platform set, shares to it at once; otherwise shows the platform list, where a pick
     * shares and a cancel is reported as FINISH_SHARE_ACTIVITY_BY_CANCEL. The stand-in has no edit
     * page, so every share is sent as given whatever isForceShare says.
     */
    public void show(Context context, boolean isForceShare) {
        ShareSDK.initSDK(context);
        Object name = mParams.get("platform");
        if (name != null) {
            Platform p = ShareSDK.getPlatform(String.valueOf(name));
            if (p == null) {
                notifyListener(String.valueOf(name), ShareResultListenerType.SHARE_FAILED);
            } else {
                shareTo(p, mParams);
            }
            return;
        }
        final Platform[] list = ShareSDK.getPlatformList();
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = list[i].getName();
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        notifyListener(list[which].getName(), ShareResultListenerType.SHARE_PLATEFORM);
                        shareTo(list[which], mParams);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        notifyListener(null, ShareResultListenerType.FINISH_SHARE_ACTIVITY_BY_CANCEL);
                    }
                })
                .show();
    }

    private void shareTo(Platform platform, HashMap<String, Object> content) {
        Platform.ShareParams sp = new Platform.ShareParams(content);
        if (WechatMoments.NAME.equals(platform.getName())) {
            if (mWechatMomentsTitle != null) {
                sp.setTitle(mWechatMomentsTitle);
            }
            if (mWechatMomentsText != null) {
                sp.setText(mWechatMomentsText);
            }
        }
        if (mCustomizeCallback != null) {
            mCustomizeCallback.onShare(platform, sp);
        }
        if (Boolean.TRUE.equals(content.get("disableSSO"))) {
            platform.SSOSetting(true);
        }
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        notifyListener(platform.getName(), ShareResultListenerType.SHARE_SUCCESS);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        boolean noWechat = platform instanceof WechatPlatform && !platform.isClientValid();
        notifyListener(platform.getName(), noWechat
                ? ShareResultListenerType.WECHAT_UNINSTALL : ShareResultListenerType.SHARE_FAILED);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        notifyListener(platform.getName(), ShareResultListenerType.FINISH_SHARE_ACTIVITY_BY_CANCEL);
    }

    private void notifyListener(String platform, ShareResultListenerType type) {
        if (mListener != null) {
            mListener.onResults(platform, type);
        }
    }
}
