/*
 * Shows a landscape drawing pad where the user draws a gesture image, saves it to a fixed JPEG
 * file, uploads it and returns the resulting URL to the caller. The title bar's right button
 * drives save, then upload. The title bar's back button and the hardware back key share one exit
 * rule: a drawn pad asks for confirmation, and an untouched pad falls to goBack. The upload runs
 * on a worker thread. Its success callback stores the first returned URL, sets RESULT_OK and
 * closes the screen.
 */
package net.zenvotro.wincrm.frame.ecommerce.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoImg;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.component.widget.GesturesView;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.utils.UtilsBitmap;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.mall.manager.MallManager;
import net.zenvotro.wingui.windialog.WinDialog;
import net.zenvotro.wingui.windialog.WinDialogHelper;
import net.zenvotro.wingui.windialog.WinDialogParam;

public class RetailQstGesturesFragment extends WinResBaseFragment implements View.OnClickListener {
    private static final String DISPLAY_MODE = "DISPLAY_MODE";
    /**
     * File name under UtilsDir.getImgPath(). initView builds mSaveUri from it, so every save
     * targets the same path.
     */
    private static final String QSTGESTURES = "qstgestures.jpg";

    private GesturesView mGestureView;

    private Uri mSaveUri;
    /**
     * Read from the launching intent's DISPLAY_MODE extra and handed to the gesture view.
     */
    private String mDisplayMode;
    /**
     * Cleared in initData. The save button acts only while it is false.
     */
    private boolean mRestStart;

    /**
     * Set only after a successful upload. goBack hands it back when it is non-empty, and asks
     * the user to sign when it is empty.
     */
    private String mUploadPhoto;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is set before initView because initView looks up gestureView in it.
        setContentView(R.layout.crm_frgt_gusture_view);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Landscape is requested once the host activity exists, after the fragment's view has been
        // built.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onInitTitleBar(ResourceObjTitle resObj) {
        super.onInitTitleBar(resObj);
        mTitleBarView.setRightBtnVisiable(View.VISIBLE);

        //固定保存按钮
        mTitleBarView.setRightBtnTitle(getString(R.string.saveuse));
        mTitleBarView.setRightBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Save flow: an untouched pad only shows a toast. Otherwise the pad is written to
                // mSaveUri, read back from the returned path as a Bitmap and uploaded. A null
                // bitmap shows the failure toast and nothing is sent.
                if (!mRestStart) {
                    if (isTouched()) {
                        String path = getSavePath(mSaveUri);
                        Bitmap bitmap = UtilsBitmap.loadBitmapFromFile(new File(path), 0, 0);

                        if (null != bitmap) {
                            uploadBitmap(bitmap, null);
                        } else {
                            WinToast.show(mActivity, R.string.user_sign_failed_img);
                        }

                    } else {
                        WinToast.show(mActivity, R.string.dealer_sign_guster_empty);
                    }
                }

            }
        });
        mTitleBarView.setBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as the hardware back key in onKeyDown. A drawn pad asks before
                // leaving, and the dialog's OK leaves without setting a result.
                if (isTouched()) {
                    showMessage(getString(R.string.dealer_guesture_quit_hint));
                } else {
                    goBack(getString(R.string.dealer_guesture_write_name));
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Returning true consumes the back key so the base class never handles it, and every other
        // key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 在此屏幕，返回键在不能返回上一个页面
            if (isTouched()) {
                showMessage(getString(R.string.dealer_guesture_quit_hint));
            } else {
                goBack(getString(R.string.dealer_guesture_write_name));
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void initView() {
        mGestureView = (GesturesView) findViewById(R.id.gestureView);
        mSaveUri = Uri.fromFile(new File(UtilsDir.getImgPath(), QSTGESTURES));
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // view as is.
        mDisplayMode = getIntent().getStringExtra(DISPLAY_MODE);
        mGestureView.setDispalyMode(mDisplayMode);

        initData();
    }

    private void initData() {

        mGestureView.setVisibility(View.VISIBLE);
        mRestStart = false;
    }

    private boolean isTouched() {
        return mGestureView.getTouched();
    }

    private String getSavePath(Uri saveUri) {
        // Returns the path of the written file, which the save button loads back as a Bitmap.
        return mGestureView.save(saveUri, false, 10);
    }

    private void clean() {

        mGestureView.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pad is cleared after the base fragment has run its own teardown.
        clean();

    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 开始上传
     *
     * @param bitmap 上传的图像
     */
    private void uploadBitmap(final Bitmap bitmap, String bunsType) {
        // The progress dialog is shown on the calling thread before the worker starts. Both
        // onSuccessful and onFailure hide it.
        showProgressDialog(getString(R.string.dealer_upload_guster_message));

        new Thread() {
            @Override
            public void run() {
                // Encoding and the request happen off the main thread. The bytes go under the form
                // key "file".
                byte[] res = UtilsBitmap.getByteFromBitmap(bitmap);
                HashMap<String, byte[]> uploadFile = new HashMap<>();
                uploadFile.put("file", res);

                // onDone passes this same callback to removeStrongReference, pairing with the
                // getWRP wrap around it.
                IProtocolCallback pc = (IProtocolCallback) getWRP(new IProtocolCallback() {
                    @Override
                    public void onSuccessful(ResponseData response) {

                        hideProgressDialog();
                        List<WinPojoImg> imglist = (List<WinPojoImg>) response.getData();

                        // A null or empty list hides the progress dialog but shows no toast and
                        // leaves the user on this screen.
                        if (!UtilsCollections.isEmpty(imglist)) {
                            //不为空获取签名照片
                            mUploadPhoto = imglist.get(0).getmPurl();

                            WinToast.show(mActivity, getString(R.string.dealer_user_update_guster_success));

                            Intent it = new Intent();
                            it.putExtra("component_param_guest", mUploadPhoto);
                            setResult(Activity.RESULT_OK, it);
                            addClickEvent(DISPLAY_MODE, mTreeCode, mPTreeCode, mUploadPhoto);
                            WinLog.t(mUploadPhoto);
                            NaviEngine.doJumpBack(mActivity);
                        }
                    }

                    @Override
                    public void onFailure(ResponseData error) {
                        hideProgressDialog();
                        // Failure keeps the screen open, and nothing clears the drawing, so the
                        // user can tap save again.
                        WinToast.show(mActivity, error.getSubMessage());
                    }

                    @Override
                    public void onDone() {
                        removeStrongReference(this);
                    }
                });

                MallManager.upLoadImg(uploadFile, pc);
            }
        }.start();
    }

    private void goBack(String msg) {

        // Without a successful upload, the user is prompted to sign. Otherwise the screen closes
        // with RESULT_OK and an extra that carries the uploaded URL.
        if (TextUtils.isEmpty(mUploadPhoto)) {
            showMessage(msg);
        } else {
            Intent it = new Intent();
            it.putExtra("component_param_guest", mUploadPhoto);
            WinLog.t(mUploadPhoto);
            setResult(Activity.RESULT_OK, it);
            NaviEngine.doJumpBack(mActivity);
        }
    }


    private void showMessage(String msg) {

        // In both uses, OK dismisses and leaves the screen without calling setResult. Cancel only
        // dismisses, keeping the drawing.
        WinDialogParam sWdp = new WinDialogParam(21);
        sWdp.setMsgTxt(msg);
        sWdp.setmMsgViewGravity(Gravity.CENTER);
        sWdp.setOkOnClick(new WinDialog.IWinDialogOnClick() {
            @Override
            public void onClick(WinDialog win) {
                win.dismiss();
                NaviEngine.doJumpBack(mActivity);
            }
        });

        sWdp.setCancelOnClick(new WinDialog.IWinDialogOnClick() {
            @Override
            public void onClick(WinDialog win) {
                win.dismiss();
            }
        });

        WinDialogHelper.create(mActivity, sWdp).show();
    }
}
