// Stand-in for ShareSDK's WeChat platforms (cn.sharesdk.wechat, Mob's vendor repository): the shared part, which hands the work to the WeChat open SDK.
package cn.sharesdk.wechat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * A WeChat scene (chat or Moments). Requests go to WeChat through the open SDK with the AppId from
 * ShareSDK.xml. WeChat answers the app's WXEntryActivity, so a share counts as done once WeChat has
 * taken the request.
 */
public abstract class WechatPlatform extends Platform {

    private static final int THUMB_SIZE = 150;

    protected WechatPlatform(Context context, HashMap<String, String> devInfo) {
        super(context, devInfo);
    }

    /**
     * SendMessageToWX.Req.WXSceneSession or WXSceneTimeline.
     */
    protected abstract int getScene();

    private IWXAPI api() {
        String appId = getDevinfo("AppId");
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId, true);
        api.registerApp(appId);
        return api;
    }

    @Override
    public boolean isClientValid() {
        return api().isWXAppInstalled();
    }

    /**
     * Asks WeChat for authorization with the user-info scope.
     */
    @Override
    public void showUser(String account) {
        IWXAPI api = api();
        if (!api.isWXAppInstalled()) {
            notifyError(ACTION_USER_INFOR, new IllegalStateException("WeChat is not installed"));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = getName() + System.currentTimeMillis();
        if (!api.sendReq(req)) {
            notifyError(ACTION_USER_INFOR, new IllegalStateException("WeChat refused the request"));
        }
    }

    /**
     * A url makes a web page card, else an image path an image, else the text is sent as text.
     */
    @Override
    protected void doShare(ShareParams params) {
        IWXAPI api = api();
        if (!api.isWXAppInstalled()) {
            notifyError(ACTION_SHARE, new IllegalStateException("WeChat is not installed"));
            return;
        }
        String text = params.getText();
        String url = params.getUrl();
        String imagePath = params.getImagePath();
        WXMediaMessage msg;
        if (!TextUtils.isEmpty(url)) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            msg = new WXMediaMessage(page);
            if (!TextUtils.isEmpty(imagePath)) {
                Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                if (bmp != null) {
                    msg.setThumbImage(Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true));
                }
            }
        } else if (!TextUtils.isEmpty(imagePath)) {
            WXImageObject image = new WXImageObject();
            image.imagePath = imagePath;
            msg = new WXMediaMessage(image);
        } else {
            WXTextObject textObj = new WXTextObject();
            textObj.text = text;
            msg = new WXMediaMessage(textObj);
        }
        msg.title = params.getTitle();
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = getName() + System.currentTimeMillis();
        req.message = msg;
        req.scene = getScene();
        if (api.sendReq(req)) {
            notifyComplete(ACTION_SHARE, new HashMap<String, Object>());
        } else {
            notifyError(ACTION_SHARE, new IllegalStateException("WeChat refused the request"));
        }
    }
}
