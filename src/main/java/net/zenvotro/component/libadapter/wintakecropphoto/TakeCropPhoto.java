/*
 * Chooses between two photo-capture paths, the system camera through SysTakeCropPhotoHelper and a
 * separate capture activity through WinTakeCropPhotoHelper, and passes setup and results to both.
 * The constructor builds both helpers with the same activity, callback and output size, so any
 * later call can reach either one. The no-argument and named openCamera read the stored take-photo
 * type to pick a helper, and each writes the opposite value back before launching. Activity
 * results go to both helpers, while gallery picking and the output URI path come only from the
 * system helper.
 */
package net.zenvotro.component.libadapter.wintakecropphoto;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import net.zenvotro.component.R;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.task.BackTask;
import net.zenvotro.winbase.utils.UtilsConfigProperties;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;

public class TakeCropPhoto {

    private SysTakeCropPhotoHelper mSysTakeCropPhotoHelper;
    private WinTakeCropPhotoHelper mWinTakeCropPhotoHelper;

    public TakeCropPhoto(Activity act, ITakePhotoActivity addPhoto, int outPutX, int outPutY) {
        mWinTakeCropPhotoHelper = new WinTakeCropPhotoHelper(act, addPhoto, outPutX, outPutY);
        mSysTakeCropPhotoHelper = new SysTakeCropPhotoHelper(act, addPhoto, outPutX, outPutY);

    }

    /**
     * Sends the same width and height to both helpers, so the scale holds whichever camera opens
     * next.
     */
    public void setScale(float xin, float yin) {
        if(mSysTakeCropPhotoHelper != null) {
            mWinTakeCropPhotoHelper.setScale(xin, yin);
            mSysTakeCropPhotoHelper.setScale(xin, yin);
        }
    }

    /**
     * Every result reaches both helpers inside a BackTask started here; WinTakeCropPhotoHelper
     * acts only on CAPTURE_CODE and hands any bitmap on through ForeTask.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        new BackTask() {

            @Override
            public void onBack() {

                mWinTakeCropPhotoHelper.onActivityResult(requestCode, resultCode, data);
                mSysTakeCropPhotoHelper.onActivityResult(requestCode, resultCode, data);
            }

        }.start();

    }

    /**
     * Alternates between the system camera and the optimized camera on each call.
     */
    public void openCamera() {
        // An empty stored type is treated as "sys" and saved, so a first call takes the system
        // path unless the switcher flag is set.
        String type = UtilsSharedPreferencesCommonSetting.getTakePhotoType();
        if(TextUtils.isEmpty(type)) {
            type = "sys";
            UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
        }
        boolean photoSwitcher = UtilsSharedPreferencesCommonSetting.getTakePhotoSwither();
        // The system path runs only for "sys" with the switcher false. With "sys" and the switcher
        // true, control falls to the final else, which saves "sys" again and opens the optimized
        // camera, so that camera is used on every call while the flag stays set.
        if(TextUtils.equals("sys", type) && photoSwitcher == false) {
            // The toast appears only under the UAT configuration and does not change which camera
            // opens.
            if(UtilsConfigProperties.isUatCondition()) {
                WinToast.show(WinBase.getApplicationContext(), "调用系统拍照代码");
            }
            UtilsSharedPreferencesCommonSetting.setTakePhotoType("win");
            mSysTakeCropPhotoHelper.openCamera();
        } else if(TextUtils.equals("win", type)) {
            if(UtilsConfigProperties.isUatCondition()) {
                WinToast.show(WinBase.getApplicationContext(), "调用优化拍照代码");
            }
            // Saved before launching, but an OK or cancelled CAPTURE_CODE result makes
            // WinTakeCropPhotoHelper write "win" back, so that is the value the next call sees.
            UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
            mWinTakeCropPhotoHelper.openCamera(0);
        } else {
            if(UtilsConfigProperties.isUatCondition()) {
                WinToast.show(WinBase.getApplicationContext(), "调用优化拍照代码");
            }
            UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
            mWinTakeCropPhotoHelper.openCamera(0);
        }


    }

    public void openCamera(String imageName, boolean isNeednotification) {
        String type = UtilsSharedPreferencesCommonSetting.getTakePhotoType();
        if(TextUtils.isEmpty(type)) {
            type = "sys";
            UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
        }
        boolean photoSwitcher = UtilsSharedPreferencesCommonSetting.getTakePhotoSwither();
        if(TextUtils.equals("sys", type) && photoSwitcher == false) {
            if(UtilsConfigProperties.isUatCondition()) {
                WinToast.show(WinBase.getApplicationContext(), "调用系统拍照代码");
            }
            // Each branch logs a click event that names the chosen camera, with its label taken
            // from string resources.
            WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(),
                    "DEALER_OPEN_SYSTEM_CAMERA", "", "", WinBase.getApplicationContext().getString(R.string.component_open_system_camera));
            UtilsSharedPreferencesCommonSetting.setTakePhotoType("win");
            // Only the system path uses imageName; the optimized path receives just the
            // notification flag.
            mSysTakeCropPhotoHelper.setImageName(imageName);
            mSysTakeCropPhotoHelper.setIsNeedNotification(isNeednotification);
            mSysTakeCropPhotoHelper.openCamera(true);
        } else if(TextUtils.equals("win", type)) {
            if(UtilsConfigProperties.isUatCondition()) {
                WinToast.show(WinBase.getApplicationContext(), "调用优化拍照代码");
            }
            WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(),
                    "DEALER_OPEN_WINCAMERA", "", "", WinBase.getApplicationContext().getString(R.string.component_open_wincamera));
            UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
            mWinTakeCropPhotoHelper.setIsNeedNotification(isNeednotification);
            mWinTakeCropPhotoHelper.openCamera(0);
        } else {
            if(UtilsConfigProperties.isUatCondition()) {
                WinToast.show(WinBase.getApplicationContext(), "调用优化拍照代码");
            }
            WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(),
                    "DEALER_OPEN_WINCAMERA", "", "", WinBase.getApplicationContext().getString(R.string.component_open_wincamera));
            UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
            mWinTakeCropPhotoHelper.setIsNeedNotification(isNeednotification);
            mWinTakeCropPhotoHelper.openCamera(0);
        }

    }

    /**
     * Opens the system camera directly, skipping the stored type and leaving the preference
     * unchanged; the other openSysCamera and openWinCamera behave the same way for their paths.
     */
    public void openSysCamera() {
        if(UtilsConfigProperties.isUatCondition()) {
            WinToast.show(WinBase.getApplicationContext(), "调用系统拍照代码");
        }
        mSysTakeCropPhotoHelper.openCamera();
    }

    public void openSysCamera(boolean needCrop) {
        if(UtilsConfigProperties.isUatCondition()) {
            WinToast.show(WinBase.getApplicationContext(), "调用系统拍照代码");
        }
        mSysTakeCropPhotoHelper.openCamera(needCrop);
    }

    public void openWinCamera(int cameraId) {
        if(UtilsConfigProperties.isUatCondition()) {
            WinToast.show(WinBase.getApplicationContext(), "调用优化拍照代码");
        }
        mWinTakeCropPhotoHelper.openCamera(cameraId);
    }

    public void openGallery() {
        mSysTakeCropPhotoHelper.openGallery();
    }

    public String outUriPath() {
        return mSysTakeCropPhotoHelper.outUriPath();
    }
}
