package net.zenvotro.component.libadapter.winumengsdk;

import android.content.Context;

/**
 * Adapter for Umeng analytics. The app itself must report the user's sign-in and sign-off.
 */
public interface IWinAnalytics {

    /**
     * config umeng
     */
    public void configUmengSdk(Context context, String umengKey);

    /**
     * must call by manually after the user login successfully
     * @param userid
     */
    public void onProfileSignIn(String userid);

    /**
     * must call by manually after the user quit successfully
     */
    public void onProfileSignOff();

}
