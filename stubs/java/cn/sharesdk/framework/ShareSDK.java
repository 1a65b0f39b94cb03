// Stand-in for ShareSDK (cn.sharesdk.framework, Mob's vendor repository, not served by a registry here).
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Holds the platforms the app uses: WeChat chat, WeChat Moments and SMS. Each platform's keys
 * (AppId, ...) come from its element in assets/ShareSDK.xml, as ShareSDK reads them.
 */
public final class ShareSDK {

    private static Platform[] sPlatforms;

    private ShareSDK() {
    }

    public static synchronized void initSDK(Context context) {
        if (sPlatforms != null || context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HashMap<String, HashMap<String, String>> devInfo = readDevInfo(app);
        sPlatforms = new Platform[]{
                new Wechat(app, devInfo.get(Wechat.NAME)),
                new WechatMoments(app, devInfo.get(WechatMoments.NAME)),
                new ShortMessage(app, devInfo.get(ShortMessage.NAME)),
        };
    }

    /**
     * The platforms, or null before initSDK.
     */
    public static synchronized Platform[] getPlatformList() {
        return sPlatforms == null ? null : sPlatforms.clone();
    }

    /**
     * The platform of that name, or null (unknown name, or before initSDK).
     */
    public static synchronized Platform getPlatform(String name) {
        if (sPlatforms != null) {
            for (Platform p : sPlatforms) {
                if (p.getName().equals(name)) {
                    return p;
                }
            }
        }
        return null;
    }

    private static HashMap<String, HashMap<String, String>> readDevInfo(Context context) {
        HashMap<String, HashMap<String, String>> info = new HashMap<>();
        InputStream in = null;
        try {
            in = context.getAssets().open("ShareSDK.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG && parser.getAttributeCount() > 0) {
                    HashMap<String, String> attrs = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    info.put(parser.getName(), attrs);
                }
            }
        } catch (Exception e) {
            // No ShareSDK.xml: the platforms run without keys.
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return info;
    }
}
