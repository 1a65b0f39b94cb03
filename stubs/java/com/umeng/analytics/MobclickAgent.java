// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent), a service that cannot run here: it keeps the session state in memory and sends nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Keeps what the app configures (key, channel, scenario, encryption), the signed-in profile and
 * the count of sessions started, as the analytics agent would before reporting them.
 */
public final class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    public static class UMAnalyticsConfig {
        public final Context mContext;
        public final String mAppkey;
        public final String mChannelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            mContext = context;
            mAppkey = appKey;
            mChannelId = channelId;
        }
    }

    private static boolean sEncrypt;
    private static UMAnalyticsConfig sConfig;
    private static EScenarioType sScenario = EScenarioType.E_UM_NORMAL;
    private static String sProfileId;
    private static boolean sResumed;
    private static int sSessions;

    private MobclickAgent() {
    }

    public static synchronized void enableEncrypt(boolean enable) {
        sEncrypt = enable;
    }

    public static synchronized void startWithConfigure(UMAnalyticsConfig config) {
        sConfig = config;
    }

    public static synchronized void setScenarioType(Context context, EScenarioType type) {
        sScenario = type;
    }

    /**
     * A resume that follows a pause (or comes first) starts a session.
     */
    public static synchronized void onResume(Context context) {
        if (!sResumed) {
            sResumed = true;
            sSessions++;
        }
    }

    public static synchronized void onPause(Context context) {
        sResumed = false;
    }

    public static synchronized void onProfileSignIn(String profileId) {
        sProfileId = profileId;
    }

    public static synchronized void onProfileSignOff() {
        sProfileId = null;
    }
}
