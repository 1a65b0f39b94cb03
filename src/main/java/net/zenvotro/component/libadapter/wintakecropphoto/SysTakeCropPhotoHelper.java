/*
 * Lets an activity get a photo from the system camera or gallery, optionally run it through the
 * system crop activity, and hand the resulting bitmap to the caller through handPhotoBitmap.
 * openCamera first checks camera, storage and notification permissions, asks for them through
 * WinStatBaseActivity when needed, and resumes in onPermissionGranted. openGallery starts the
 * picker directly. The host activity must forward its onActivityResult here, and the request code
 * picks the branch: gallery results go to cropImg, camera results are either compressed directly
 * or cropped, and crop results are decoded from mOutUriPath. Fields such as mTmpShopImgUri and
 * mOutUriPath carry file locations from starting an activity to its result, and a new flow
 * overwrites them.
 */
package net.zenvotro.component.libadapter.wintakecropphoto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

import net.zenvotro.component.R;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.IWinStat;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.utils.UtilsBitmap;
import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.utils.UtilsNotification;
import net.zenvotro.winbase.utils.UtilsOS;
import net.zenvotro.winbase.utils.UtilsPermission;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.IPermissionListener;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class SysTakeCropPhotoHelper extends TakeCropPhotoHelperBase implements IPermissionListener {

    public static final int IMAGE_CODE = 10002; // 相册返回
    public static final int CAMERA_CAPTURE_CODE = 10008; // 拍照相机返回
    public static final int PHOTO_REQUEST_CUT = 10003; // 结果
    private String mPhotoDir = "/storage/sdcard1/DCIM/Camera"; // 拍照路径
    private String mCropImgName = "/crop.jpg";
    private String mDefaultImgName = "default.jpg";
    private Uri mOutUri = null; // 裁切结果路径
    private Uri mTmpShopImgUri = null; // 拍照后图片
    private Bitmap mPhoto = null;
    private String mFilePath;
    private Activity mActivity;
    /**
     * mInx and mIny are the crop aspect ratio sent to non-Huawei devices; setScale only recomputes
     * mInx, so mIny stays 10.
     */
    private int mInx = 10;
    private int mIny = 10;
    private int mHuaWeiY = 9999;
    private String mOutUriPath;
    private String mImageName; //自定义图片名称。主要为了到时候根据图片名称查找到图片文件
    private int mOutPutX;
    private int mOutPutY;
    private boolean mIsNeedNotification = false; //是否需要检测Notification权限，默认false

    /**
     * 是否不需要裁剪处理，默认需要裁剪
     */
    private boolean mNotNeedCrop;

    public SysTakeCropPhotoHelper(Activity activity, ITakePhotoActivity addPhoto, int outPutX, int outPutY) {
        mAddPhoto = addPhoto;
        mActivity = activity;
        mOutPutX = outPutX;
        mOutPutY = outPutY;
    }

    /**
     * Worked example: setScale(16, 9) sets the outputs to 16 and 9, scale to about 1.778, mInx to
     * (int)(10 * 1.778) = 17, and mHuaWeiY to (int)(9999 / 1.778) = 5624. Fractional x and y are
     * truncated for the output sizes.
     */
    public void setScale(float x, float y) {
        mOutPutX = Float.valueOf(x).intValue();
        mOutPutY = Float.valueOf(y).intValue();
        float scale = x / y;
        float fInx = mIny * scale;
        mInx = Float.valueOf(fInx).intValue();
        float fOutY = 9999.0F / scale;
        mHuaWeiY = Float.valueOf(fOutY).intValue();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK and RESULT_CANCELED are handled, and any other result code is ignored. A
        // cancel only records the take-photo type.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case IMAGE_CODE:// 系统相册
                        // With null data the gallery pick is dropped silently and no crop starts.
                        if (data != null) {
                            Uri uri = data.getData();

                            // 裁切图片
                            cropImg(uri, false, true, mOutPutX, mOutPutY);
                        }

                        break;
                    case CAMERA_CAPTURE_CODE:// 相机
                        // Storage writability picks the branch. Only the writable path in
                        // allowOpenCamera passes EXTRA_OUTPUT, so in that case the photo is in the
                        // default.jpg file; otherwise it comes back in the result intent.
                        if (Environment.getExternalStorageDirectory().canWrite()) {
                            if (mNotNeedCrop) {
                                try {
                                    StringBuffer sbLog = new StringBuffer();

                                    Bitmap hBitMap;

                                    UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
                                    sbLog.append(1);
                                    if (mTmpShopImgUri != null && mTmpShopImgUri.getPath() != null) {
                                        sbLog.append(2);
                                        // Rebuilds a file URI to the same file allowOpenCamera
                                        // used. On N and later the stored value is a FileProvider
                                        // content URI, whose path is not a filesystem path.
                                        mTmpShopImgUri = Uri.fromFile(new File(UtilsDir.getImgPath(), mDefaultImgName));
                                        sbLog.append(3);
                                        String photoPath = mTmpShopImgUri.getPath();
                                        sbLog.append(4);
                                        File oldFile = new File(photoPath);
                                        // The bounds are the screen size divided by 2.5; for
                                        // example, a 1080x1920 screen gives 432x768.
                                        hBitMap = UtilsBitmap.loadBitmapFromFile(oldFile,
                                                (int) (UtilsScreen.getScreenWidth(WinBase.getApplication()) / 2.5), (int) (UtilsScreen.getScreenHeight(WinBase.getApplication()) / 2.5));// 压缩
                                        sbLog.append(5);

                                        // The full-size capture is deleted once it has been read.
                                        // The compressed copy is saved under getImageName(), and
                                        // its path becomes mOutUriPath.
                                        UtilsFile.delFile(photoPath);
                                        File file = oldFile;
                                        if (hBitMap != null) {
                                            file = UtilsBitmap.saveFile(hBitMap, UtilsDir.getImgPath(), getImageName());
                                        }

                                        sbLog.append(6);
                                        if (file != null) {
                                            mOutUriPath = Uri.fromFile(file).getPath();
                                        }
                                        sbLog.append(7);

                                        // The digits appended to sbLog record how far this block
                                        // got before the log is written.
                                        WinLog.t(sbLog.toString());
                                        // 传bitmap给使用方
                                        handPhotoBitmap(hBitMap);
                                    }
                                } catch (Exception e) {
                                    WinLog.e(e);
                                }
                            } else {
                                // Crops the camera file with isCross and isGallery both false, so
                                // getImagePath puts the result at the external storage root.
                                cropImg(mTmpShopImgUri, false, false, mOutPutX, mOutPutY);
                            }
                        } else {
                            // Fallback for unwritable storage: outFile uses the returned URI or
                            // the thumbnail bitmap in the extras.
                            Uri uri = data != null ? data.getData() : null;
                            Bundle extras = data != null ? data.getExtras() : null;
                            outFile(uri, extras, mActivity, mOutPutX, mOutPutY);
                        }
                        break;
                    case PHOTO_REQUEST_CUT:// 系统截图
                        UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
                        // mOutUriPath was set in cropImg before the crop activity started, and the
                        // crop writes its output there.
                        if (outUriPath() != null) {
                            Bitmap hBitMap = BitmapFactory.decodeFile(outUriPath());
                            if (hBitMap != null) {
                                // 传bitmap给使用方
                                handPhotoBitmap(hBitMap);
                            }
                        }
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                switch (requestCode) {
                    case CAMERA_CAPTURE_CODE:// 相机
                        UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
                        break;
                    case PHOTO_REQUEST_CUT:// 系统截图
                        UtilsSharedPreferencesCommonSetting.setTakePhotoType("sys");
                        break;
                }
                break;
        }
    }

    /**
     * 判断系统版本是否为N及以上
     *
     * @return
     */
    private boolean isForN() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        } else {
            return false;
        }
    }

    public void openCamera() {
        openCameraPermission();
    }

    /**
     * 是否不需要裁剪处理
     *
     * @param notNeedCrop
     */
    public void openCamera(boolean notNeedCrop) {
        // The flag stays set, so later calls to openCamera() without an argument also skip
        // cropping.
        mNotNeedCrop = notNeedCrop;
        openCameraPermission();
    }

    private void openCameraPermission() {

        //检测权限（相机、外部存储）。 true 需要申请，false 已经有权限了
        boolean isNeed = UtilsPermission.needPermission(mActivity, 4, 7);
        // The notification check uses mIsNeedNotification, so setIsNeedNotification must be called
        // before openCamera for it to take effect.
        boolean hasNotificationPermission = UtilsNotification.isNotificationEnabled(mActivity, getIsNeedNotification());
        if (isNeed) {
            if (hasNotificationPermission) {
                // If the activity is not a WinStatBaseActivity, no request is made and no callback
                // follows, so the camera never opens.
                if (mActivity instanceof WinStatBaseActivity) {
                    ((WinStatBaseActivity) mActivity).setPermissionListener(this);
                    //真正申请权限的地方
                    UtilsPermission.requestPermission(mActivity, 4, 7);
                }
            } else {
                //没有Notification权限，且需要检测Notification权限,就打开Notification权限设置
                UtilsPermission.permissionDialog(mActivity, mActivity.getString(R.string.permission_notification),
                        new UtilsPermission.IPermissionDialogCallback() {
                            @Override
                            public void onNegativieButtonClick() {
                                // The notification settings screen is opened only from the
                                // dialog's negative-button callback.
                                UtilsPermission.notificationSetting(mActivity);
                            }
                        });
            }

        } else {
            if (hasNotificationPermission) {
                //有了相机权限，直接打开相机
                allowOpenCamera();
            } else {
                //没有Notification权限，且需要检测Notification权限,就打开Notification权限设置
                UtilsPermission.permissionDialog(mActivity, mActivity.getString(R.string.permission_notification),
                        new UtilsPermission.IPermissionDialogCallback() {
                            @Override
                            public void onNegativieButtonClick() {
                                UtilsPermission.notificationSetting(mActivity);
                            }
                        });
            }
        }
    }

    private void allowOpenCamera() {
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite()) {

            StringBuilder sbLog = new StringBuilder();

            Intent tmpImgIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            ResolveInfo resolveInfo = mActivity.getPackageManager().resolveActivity(tmpImgIntent, 0);
            if (resolveInfo != null) {
                String packageName = resolveInfo.activityInfo.packageName;
                // When the default camera's package is listed in UtilsOS.PHOTO_CATEGORY, the
                // secure capture action is resolved instead, and its package is used if it
                // resolves.
                if (UtilsOS.PHOTO_CATEGORY.contains(packageName)) {
                    Intent secureCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE_SECURE");
                    resolveInfo = mActivity.getPackageManager().resolveActivity(secureCameraIntent, 0);
                    sbLog.append(1);
                    if (resolveInfo != null) {
                        packageName = resolveInfo.activityInfo.packageName;
                        sbLog.append(2);
                    }
                }

                try {
                    // The intent is pinned to the package only when the package lookup succeeds. A
                    // lookup exception is logged, and the intent is left unpinned.
                    PackageInfo pi = WinBase.getApplication().getPackageManager().getPackageInfo(packageName, 0);

                    if (pi != null) {
                        tmpImgIntent.setPackage(packageName);
                        sbLog.append(3);
                    }
                    sbLog.append(4);
                } catch (Exception e) {
                    WinLog.e(e);
                }
                sbLog.append(packageName);
            }

            //判断当前系统版本是否是N， N版本需要通过FileProvider进行添加uri
            if (isForN()) {
                File tempFile = new File(UtilsDir.getImgPath(), mDefaultImgName);
                // The authority is the app package plus ".fileprovider", which must match the
                // provider declared in the manifest, or getUriForFile throws.
                mTmpShopImgUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", tempFile);
                //添加权限和对写入，读和复制操作
                tmpImgIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                tmpImgIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                sbLog.append(5);
            } else {
                mTmpShopImgUri = Uri.fromFile(new File(UtilsDir.getImgPath(), mDefaultImgName));
                sbLog.append(6);

            }
            sbLog.append(mTmpShopImgUri);

            // Sends the trace string as a click event when a stat implementation is available.
            IWinStat iWinStat = WinStatHelper.getInstance();
            if (iWinStat != null) {
                iWinStat.addClickEvent(WinBase.getApplication(), "SYS_TAKE_CROP_PHOTO", "", "", sbLog.toString());
            }
            // 存储图片的对象
            tmpImgIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTmpShopImgUri);
            jumpActivity(tmpImgIntent, CAMERA_CAPTURE_CODE);

            WinLog.t();
        } else if (!new File(mPhotoDir).canWrite() && !new File(UtilsDir.getImgPath()).canWrite()) {
            WinToast.show(mActivity, mActivity.getString(R.string.no_memory_card_image_out_of_run));
        } else {
            Intent tmpImgIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            jumpActivity(tmpImgIntent, CAMERA_CAPTURE_CODE);
            WinLog.t();
        }
    }

    public void openGallery() {
        // Unlike openCamera, this makes no permission check before starting the picker.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        jumpActivity(intent, IMAGE_CODE);
    }

    /**
     * 裁切图片
     *
     * @param uri
     *            裁切图片的路径
     * @param isCross  true：图片来自小图回调
     * @param isGallery 是否是从相册操作
     */
    public void cropImg(Uri uri, boolean isCross, boolean isGallery, int outPutX, int outPutY) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // 判断N版本需要添加权限，否则无法从uri中获取数据流
            if (isForN()) {
                //添加权限和对写入，读和复制操作
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");

            // 华为的宽高比
            String brand = Build.BRAND.toUpperCase();
            // Brands are matched in upper case. HUAWEI and HONOR get the fixed aspectX with
            // mHuaWeiY from setScale, and all others get mInx:mIny.
            if (brand.contains("HUAWEI") || brand.contains("HONOR")) {
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", mHuaWeiY);
            } else {
                // 宽高比
                intent.putExtra("aspectX", mInx);
                intent.putExtra("aspectY", mIny);
            }
            float densityScale = mActivity.getResources().getDisplayMetrics().density; // 密度因子
            // The output size is scaled by screen density; for example, outPutX 300 at density 3.0
            // gives 900 pixels.
            int xScale = (int)(outPutX * densityScale);
            int yScale = (int)(outPutY * densityScale);
            // 设置x和y输出大小
            intent.putExtra("outputX", xScale);
            intent.putExtra("outputY", yScale);
            intent.putExtra("outputFormat", "JPEG");
            // getImagePath also stores the URI in mOutUri. The path is recorded before launch so
            // that the PHOTO_REQUEST_CUT branch can decode it.
            mOutUri = getImagePath(isCross, isGallery);
            mOutUriPath = mOutUri.getPath();
            // 输出路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutUri);
            intent.putExtra("noFaceDetection", true);
            // With return-data false, the crop writes to EXTRA_OUTPUT instead of returning a
            // bitmap, which is why the result is read back from the file.
            intent.putExtra("return-data", false);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);

            jumpActivity(intent, PHOTO_REQUEST_CUT);

        } catch (Exception e) {
            WinLog.e(e);
        }
    }

    public String outUriPath() {
        return mOutUriPath;
    }

    /**
     * 把bitmap转换为uri
     *
     * @param data    拍照返回的图片uri
     * @param extras  小图回调的图片
     * @param context 当前上下文
     */
    private void outFile(Uri data, Bundle extras, Activity context, int outPutX, int outPutY) {
        File myCaptureFile = null;
        FileOutputStream fos = null;

        // mPhoto is cleared first so that a bitmap from an earlier call is never reused.
        mPhoto = null;
        if (data != null) {
            mPhoto = BitmapFactory.decodeFile(data.getPath());
        }

        if (null == mPhoto) {
            if (extras == null) {
                WinToast.show(context, context.getString(R.string.photo_fails));
                return;
            }
            // The "data" extra holds the small bitmap the camera returns when no output file was
            // given.
            mPhoto = (Bitmap)extras.get("data");
        }

        try {
            String localTempImg = mCropImgName;

            // 判断该文件是否可以写
            if (new File(UtilsDir.getImgPath()).canWrite()) {
                myCaptureFile = new File(UtilsDir.getImgPath(), localTempImg);
            } else {
                myCaptureFile = new File(mPhotoDir);
                if (!myCaptureFile.exists()) {
                    myCaptureFile.mkdir();
                }
                myCaptureFile = new File(mPhotoDir, localTempImg);
            }
            fos = new FileOutputStream(myCaptureFile);
            // Saved as JPEG at full quality so that the crop starts from an unreduced copy.
            mPhoto.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            Uri tempUri;
            // 判断N版本需要添加权限，否则无法从uri中获取数据流
            if (isForN()) {
                tempUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", myCaptureFile);
            } else {
                tempUri = Uri.fromFile(myCaptureFile);
            }
            // isCross true sends the crop output to the app image directory, or to mPhotoDir when
            // that directory is not writable.
            cropImg(tempUri, true, false, outPutX, outPutY);
        } catch (Exception e) {
            WinLog.e(e.getMessage());
        } finally {
            // The stream is closed in finally, whether the write succeeded or threw.
            UtilsClose.close(fos);
        }
    }

    /**
     * 获取图片路径
     *
     * @param isCross
     *
     *            图片是否来自小图回调
     * @param isGallery 是否是从相册操作
     */
    private Uri getImagePath(boolean isCross, boolean isGallery) {

        // Gallery output tries the app image directory, then the storage root, then mPhotoDir.
        // Cross output tries the app image directory, then mPhotoDir. Camera output always goes to
        // the storage root. mFilePath is set only in some branches.
        if (isGallery) {
            if (new File(UtilsDir.getImgPath()).canWrite()) {
                mOutUri = Uri.fromFile(new File(UtilsDir.getImgPath(), getImageName()));
            } else if (new File(getPhotoPath()).canWrite()) {
                mFilePath = getPhotoPath() + File.separator + getImageName();
                mOutUri = Uri.fromFile(new File(mFilePath));
            } else {
                mFilePath = mPhotoDir;
                mOutUri = Uri.fromFile(new File(mFilePath, getImageName()));
            }
        } else {
            if (isCross) {
                if (new File(UtilsDir.getImgPath()).canWrite()) {
                    mOutUri = Uri.fromFile(new File(UtilsDir.getImgPath(), getImageName()));
                } else {
                    mFilePath = mPhotoDir;
                    mOutUri = Uri.fromFile(new File(mFilePath, getImageName()));
                }
            } else { // 拍照返回的图片
                mFilePath = getPhotoPath() + File.separator + getImageName();
                mOutUri = Uri.fromFile(new File(mFilePath));
            }
        }
        return mOutUri;
    }

    private String getPhotoPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 图片名称
     *
     * @return
     */
    private String getImageName() {
        // Without a custom name, every call makes a new timestamp name, so two calls give
        // different files. With setImageName("avatar") the name is always avatar.jpg.
        return TextUtils.isEmpty(mImageName) ? ("photo" + System.currentTimeMillis() + ".jpg") : (mImageName + ".jpg");
    }

    /**
     * 自定义图片名称。
     *
     * @param imageName
     */
    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    /**
     * 是否需要检测Notification权限
     *
     * @return
     */
    public boolean getIsNeedNotification() {
        return mIsNeedNotification;
    }

    /**
     * 设置是否需要检测Notification权限。true 需要检测，需要的话通知栏权限需要申请
     *
     * @param mIsNeedNotification
     */
    public void setIsNeedNotification(boolean mIsNeedNotification) {
        this.mIsNeedNotification = mIsNeedNotification;
    }

    @Override
    public void onPermissionGranted(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On success the camera opens directly, and the notification check is not repeated. On
        // refusal a generic permission dialog is shown.
        boolean successfulGetPermission = UtilsPermission.isSuccessfulGetPermission(requestCode, grantResults);
        if (successfulGetPermission) {
            allowOpenCamera();
        } else {
            //"应用缺少相机权限和外部存储权限"
            UtilsPermission.permissionDialog(mActivity);
        }
    }
}
