// Stand-in for ShareSDK's WeChat chat platform (cn.sharesdk.wechat.friends, Mob's vendor repository).
package cn.sharesdk.wechat.friends;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;

import cn.sharesdk.wechat.utils.WechatPlatform;

public class Wechat extends WechatPlatform {
    public static final String NAME = "Wechat";

    public Wechat(Context context, HashMap<String, String> devInfo) {
        super(context, devInfo);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected int getScene() {
        return SendMessageToWX.Req.WXSceneSession;
    }
}
