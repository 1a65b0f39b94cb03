/*
 * Contract for checking dependent package updates from an Activity and for the showForce step,
 * obtained through WinRelyHelper.
 */
package net.zenvotro.component.libadapter.winrelyapp;

import android.app.Activity;

/**
 * 依赖检测更新接口
 */

public interface IRelyCheck {

    /**
     * 检测依赖的包是否更新
     */
    void checkRelyApk(Activity activity);

    void showForce(Activity activity);
}
