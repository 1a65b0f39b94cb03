// Stand-in for ShareSDK's OnekeyShare module (cn.sharesdk.onekeyshare, Mob's vendor repository).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the app change the content for the chosen platform right before it is sent.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
