// Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments, Mob's vendor repository).
package cn.sharesdk.wechat.moments;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;

import cn.sharesdk.wechat.utils.WechatPlatform;

public class WechatMoments extends WechatPlatform {
    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context, HashMap<String, String> devInfo) {
        super(context, devInfo);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected int getScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }
}
