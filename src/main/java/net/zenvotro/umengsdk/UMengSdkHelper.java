/*
 * Adapts the Umeng MobclickAgent to the IWinAnalytics interface. configUmengSdk enables encryption
 * and starts the agent with the given app key and the channel from WinBase.getSrcString. It then
 * selects the normal scenario type and calls onResume and onPause once in a row. The profile
 * sign-in and sign-off methods forward directly to the agent.
 */
package net.zenvotro.umengsdk;

import android.content.Context;
import android.support.annotation.Keep;

import com.umeng.analytics.MobclickAgent;

import net.zenvotro.component.libadapter.winumengsdk.IWinAnalytics;
import net.zenvotro.winbase.WinBase;

@Keep
public class UMengSdkHelper implements IWinAnalytics {

    @Override
    public void configUmengSdk(Context ctx, String appKey) {
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(ctx, appKey, WinBase.getSrcString());
        MobclickAgent.startWithConfigure(config);
        MobclickAgent.setScenarioType(ctx,MobclickAgent.EScenarioType.E_UM_NORMAL);
        // onResume is immediately followed by onPause, so the session it opens is closed during
        // configuration.
        MobclickAgent.onResume(ctx);
        MobclickAgent.onPause(ctx);
    }

    @Override
    public void onProfileSignIn(String profileId) {
        MobclickAgent.onProfileSignIn(profileId);
    }

    @Override
    public void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }
}
