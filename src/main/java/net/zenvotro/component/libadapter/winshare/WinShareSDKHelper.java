package net.zenvotro.component.libadapter.winshare;

import android.content.Context;

import java.lang.reflect.Method;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareParam;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareResultListenerType;
import net.zenvotro.winbase.libadapter.winsharesdk.WinShareResultListener;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Sharing through the share module (net.zenvotro.sharedsdk.ShareEntrance), looked up by name like
 * the other optional modules. Without the module a share ends at once as SHARE_FAILED.
 */
public class WinShareSDKHelper {

    private static final String ENTRANCE = "net.zenvotro.sharedsdk.ShareEntrance";

    /** Shares the content on its platform; the listener hears the result. */
    public static void startShare(Context context, ShareParam param, WinShareResultListener listener) {
        try {
            Class<?> cls = Class.forName(ENTRANCE);
            Object entrance = cls.getMethod("getInstance").invoke(null);
            cls.getMethod("clear").invoke(entrance);
            cls.getMethod("setContext", Context.class).invoke(entrance, context);
            // The module builds the share from its own content, so the param's content goes in first.
            String[][] content = {{"setTitle", param.getTitle()}, {"setTitleUrl", param.getmTitleUrl()},
                    {"setShareTxt", param.getShareText()}, {"setUrl", param.getUrl()},
                    {"setImagePath", param.getImagePath()}, {"setImageUrl", param.getImageUrl()},
                    {"setWechatMomentsTitle", param.getWechatMomentsTitle()},
                    {"setWechatMomentsText", param.getWechatMomentsText()}};
            for (String[] c : content) {
                cls.getMethod(c[0], String.class).invoke(entrance, c[1]);
            }
            if (listener != null) {
                cls.getMethod("addListener", WinShareResultListener.class).invoke(entrance, listener);
            }
            Method share = cls.getMethod("share", ShareParam.class);
            share.invoke(entrance, param);
        } catch (Exception e) {
            WinLog.e(e);
            if (listener != null) {
                listener.onResults(param == null ? null : param.getPlatform(), ShareResultListenerType.SHARE_FAILED);
            }
        }
    }

    /** The share SDK's name of the platform called name ("WechatMoments"), or null when it has none. */
    public static String getPlatform(Context context, String name) {
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(name);
        return platform == null ? null : platform.getName();
    }
}
