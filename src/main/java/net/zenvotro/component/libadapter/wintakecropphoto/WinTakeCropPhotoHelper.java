/*
 * Launches a capture activity found by class name and turns its result into a bitmap for the
 * ITakePhotoActivity callback. openCamera first checks permission code 4 and whether notifications
 * are enabled. Only when both pass, either at once or later through onPermissionGranted, does
 * allowOpenCamera build the intent with the output size, ratio and camera id and start it with
 * CAPTURE_CODE. onActivityResult then reads the bitmap the capture activity left in TempData under
 * KEY_BITMAP_RAM, forwards it and removes the entry.
 */
package net.zenvotro.component.libadapter.wintakecropphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import net.zenvotro.component.R;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.utils.UtilsNotification;
import net.zenvotro.winbase.utils.UtilsPermission;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.IPermissionListener;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class WinTakeCropPhotoHelper extends TakeCropPhotoHelperBase implements IPermissionListener {

    /**
     * Stays null if the class cannot be loaded; in that case allowOpenCamera launches nothing and
     * OK results are ignored.
     */
    private static Class<?> mClass;

    private Activity mActivity;

    /**
     * mInx and mIny are sent as the "inx" and "iny" extras; mIny stays 10, and setScale rescales
     * only mInx against it.
     */
    private int mInx = 10;

    private int mIny = 10;

    private int mOutPutX;

    private int mOutPutY;

    public final static String KEY_BITMAP_RAM = "saveBitmapToRam";

    public final static int CAPTURE_CODE = 10001;

    /**
     * Kept as a field because the launch may happen later, in onPermissionGranted, after
     * openCamera has returned.
     */
    private int mCameraId;

    private boolean mIsNeedNotification = false;

    static {
        try {
            if (mClass == null) {
                mClass = Class.forName("net.zenvotro.wintakecropphoto.camera.ActivityCapture");
            }
        } catch (ClassNotFoundException e) {
            WinLog.e(e);
        }
    }

    public WinTakeCropPhotoHelper(Activity act, ITakePhotoActivity addPhoto, int outPutX, int outPutY) {
        mActivity = act;
        mAddPhoto = addPhoto;
        mOutPutX = outPutX;
        mOutPutY = outPutY;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // An OK or a cancelled CAPTURE_CODE result stores "win", which makes TakeCropPhoto's next
        // openCamera pick this camera again; the cancel branch runs even when mClass is null.
        if(mClass != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAPTURE_CODE: {
                    UtilsSharedPreferencesCommonSetting.setTakePhotoType("win");
                    Bitmap bitmap = (Bitmap) TempData.get(KEY_BITMAP_RAM);
                    if(bitmap != null) {
                        handPhotoBitmap(bitmap);
                    }
                    // Removed even when the bitmap was null, so a leftover entry cannot reach a
                    // later capture.
                    TempData.remove(KEY_BITMAP_RAM);
                }
                break;
            }
        } else if(resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CAPTURE_CODE: {
                    UtilsSharedPreferencesCommonSetting.setTakePhotoType("win");
                }
                break;
            }
        }
    }

    /**
     * Opens the optimized capture activity after checking permissions and notification settings.
     */
    public void openCamera(int cameraId){
        mCameraId = cameraId;
        // While permission code 4 is missing, the request is sent only if notifications are
        // enabled and the activity is a WinStatBaseActivity, which routes the answer to
        // onPermissionGranted; for any other activity type, that case does nothing.
        boolean needPermission = UtilsPermission.needPermission(mActivity, 4);
        if (needPermission) {
            boolean isNotificationEnabled = UtilsNotification.isNotificationEnabled(mActivity, getIsNeedNotification());
            if (isNotificationEnabled) {
                if (this.mActivity instanceof WinStatBaseActivity){
                    ((WinStatBaseActivity) this.mActivity).setPermissionListener(this);
                    UtilsPermission.requestPermission(mActivity, 4);
                }
            } else {
                // With notifications off, a dialog appears instead of the camera, and its negative
                // button opens the notification settings; nothing here retries the camera
                // afterwards.
                UtilsPermission.permissionDialog(mActivity, mActivity.getString(R.string.permission_notification), new UtilsPermission.IPermissionDialogCallback() {
                    @Override
                    public void onNegativieButtonClick() {
                        UtilsPermission.notificationSetting(mActivity);
                    }
                });
            }
        } else {
            boolean isNotificationEnabled = UtilsNotification.isNotificationEnabled(mActivity, getIsNeedNotification());
            if (!isNotificationEnabled) {
                UtilsPermission.permissionDialog(mActivity, mActivity.getString(R.string.permission_notification), new UtilsPermission.IPermissionDialogCallback() {
                    @Override
                    public void onNegativieButtonClick() {
                        UtilsPermission.notificationSetting(mActivity);
                    }
                });
            } else {
                allowOpenCamera();
            }
        }

    }

    /**
     * Example: xin 4 and yin 3 give an output of 4 by 3 and a ratio of 1.333, so mInx becomes 13
     * against mIny 10, because intValue truncates 13.33. A yin of 0 yields a non-finite ratio
     * instead of throwing.
     */
    public void setScale(float xin, float yin) {
        mOutPutX = Float.valueOf(xin).intValue();
        mOutPutY = Float.valueOf(yin).intValue();

        float scale = xin / yin;
        float fx = scale*mIny;
        mInx = Float.valueOf(fx).intValue();

    }

    private void allowOpenCamera() {
        if (mClass != null) {

            Intent intent = new Intent();
            intent.setClass(mActivity, mClass);
            intent.putExtra("outputX", mOutPutX);
            intent.putExtra("outputY", mOutPutY);
            intent.putExtra("inx", mInx);
            intent.putExtra("iny", mIny);
            intent.putExtra("cameraId", mCameraId);

            jumpActivity(intent, CAPTURE_CODE);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean permission = UtilsPermission.isSuccessfulGetPermission(requestCode, grantResults);
        if (permission){
            allowOpenCamera();
        } else {
            // A denial shows the general permission dialog and leaves the camera closed.
            UtilsPermission.permissionDialog(mActivity);
        }
    }

    public boolean getIsNeedNotification() {
        return mIsNeedNotification;
    }

    public void setIsNeedNotification(boolean isNeedNotification) {
        this.mIsNeedNotification = isNeedNotification;
    }
}
