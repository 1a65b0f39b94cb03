// Stand-in for ShareSDK (cn.sharesdk.framework, Mob's vendor repository, not served by a registry here).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Outcome of a platform action; action is one of Platform.ACTION_*.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
