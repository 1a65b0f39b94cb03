/*
 * Shows the store a retailer is about to create and lets them confirm it, report wrong details or
 * log out. initFragment shows a progress dialog and asks CreateShopPresenter for user info. The
 * presenter answers through showUserInfo, showSuccess or showErrorMessage, and each of these
 * dismisses the dialog first. Confirm opens the contract web page in the JS bridge content
 * fragment, and the error link jumps to a page in another package. Back, from the title bar or the
 * system, goes through a logout confirmation handled by the presenter, which is released in
 * onDestroy.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1002Response;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.NetworkHeaderUtils;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.utils.UtilsApk;
import net.zenvotro.wincrm.frame.main.StartFragmentActivity;
import net.zenvotro.wingui.windialog.WinDialogParam;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.ICreateShop;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.CreateShopPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.ImageOptionsFactory;

public class RetailRbCreateShopFragment extends WinResBaseFragment implements View.OnClickListener, ICreateShop {

    private ImageView mIvStoreAdvert;
    private TextView mStoreName;
    private ImageView mStoreUserAdvert;
    private TextView mUserName;
    private TextView mLocation;
    private TextView mMessageError;
    private Button mConfirm;


    /**
     * Receives this fragment as its view and is set to null in onDestroy, so it is only usable
     * between onCreateView and onDestroy.
     */
    private CreateShopPresenter mPresenter;
    private ImageManager mImageManager;
    private ImageOptions mImageOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_creat_shop);
        mIvStoreAdvert = (ImageView) findViewById(R.id.iv_shop);
        mStoreName = (TextView) findViewById(R.id.tv_store_name);
        mStoreUserAdvert = (ImageView) findViewById(R.id.iv_store_advert);
        mUserName = (TextView) findViewById(R.id.tv_store_user_name);
        mLocation = (TextView) findViewById(R.id.tv_location);
        mMessageError = (TextView) findViewById(R.id.message_error);
        mConfirm = (Button) findViewById(R.id.confirm_btn);
        mMessageError.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mPresenter = new CreateShopPresenter(this);
        mImageManager = ImageManager.getInstance();
        // One options object with the default store drawable, shared by both images in
        // showUserInfo.
        mImageOptions = ImageOptionsFactory.generateOptions(R.drawable.rb_icon_default_store_iv);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        showProgressDialog();
        // The progress dialog stays up until the presenter calls one of the callbacks below.
        mPresenter.getUserInfo();
    }

    @Override
    public void onDestroy() {
        // Let the presenter release its own resources before the reference is dropped.
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();

        this.mTitleBarView.setTitle(getString(R.string.title_create_shop));
        this.mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLoginOut();
            }
        });
    }

    // 提示是否退出
    private void doLoginOut() {
        String msg = getString(R.string.login_out_dialog_title);
        mActivity.createDialog(new WinDialogParam(21).setMsgTxt(msg).setOnOK(new Runnable() {
            @Override
            public void run() {
                // The dialog shown here is hidden by whichever of showSuccess or showErrorMessage
                // the presenter calls.
                showProgressDialog();
                // 开启logout协议
                mPresenter.loginOut();
            }
        })).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                doJumpContract();
                break;
            case R.id.message_error:
                jumpSalerUserInfoFragment();
                break;
        }
    }

    /**
     * @desc 点击我知道了按钮，跳转到合同页面
     **/
    private void doJumpContract() {
        NaviHelper helper = NaviHelper.getInstance(WinBase.getApplicationContext());
        String storeWebUrl = helper.getBaseUrl(BaseUrlType.WEB_ADDRESS);
        // The path is appended with no separator, so the WEB_ADDRESS base URL must end with a
        // slash. For example, a base ending in "/" plus this path gives
        // ".../app-h5/index.html#/contract".
        String url = storeWebUrl + "app-h5/index.html#/contract";
        Class<?> clazz = WinJSBridgeHelper.getBridgeContentFragment();
        // getBridgeContentFragment may return null, and then the tap does nothing.
        if (clazz != null) {
            Intent intent = new Intent(mActivity, clazz);
            intent.putExtra("contentdir", url);
            intent.putExtra("contenttitle", getString(R.string.title_contract));
            NaviEngine.doJumpForward(mActivity, intent);
        }
    }

    /**
     * @desc 点击内容有误
     **/
    private void jumpSalerUserInfoFragment() {

        // Builds an intent for the named package through UtilsApk, then adds the page-type extra
        // 14 as-is.
        Intent intent = UtilsApk.determinePackage(mActivity, "winretailsaler.net.zenvotro.wincrm");
        intent.putExtra("key_page_type", 14);

        NaviEngine.doJumpForward(this.mActivity, intent);
    }

    @Override
    public void showUserInfo(M1002Response data) {
        hideProgressDialog();
        // A null response only dismisses the dialog; the confirm button is not enabled in that
        // case.
        if (data == null) {
            return;
        }
        mConfirm.setEnabled(true);
        // Both images use the shared default-store options and the same 360 argument.
        mImageManager.displayImage(data.getStoreImg(), mIvStoreAdvert, mImageOptions, 360);
        mStoreName.setText(data.getStoreName());
        mImageManager.displayImage(data.getShopOwnerImg(), mStoreUserAdvert, mImageOptions, 360);
        mUserName.setText(data.getShopkeeper());
        // The location is a direct concatenation with no separator, so "Zhejiang" + "Hangzhou" +
        // "Xihu" gives "ZhejiangHangzhouXihu". A null part becomes the text "null".
        mLocation.setText(data.getProvince() + data.getCity() + data.getCounty());
    }

    @Override
    public void showSuccess() {
        this.hideProgressDialog();
        String key = "token";
        String value = "";
        // Replaces the "token" header with an empty string before restarting at
        // StartFragmentActivity and finishing this activity.
        NetworkHeaderUtils.saveHeaderParams(mActivity, key, value);
        NaviEngine.doJumpForwardFinish(mActivity, new Intent(mActivity, StartFragmentActivity.class));

    }

    @Override
    public void showErrorMessage(String msg) {
        this.hideProgressDialog();
        WinToast.show(mActivity, msg);
    }

    @Override
    public boolean onActivityBackPressed() {
        doLoginOut();
        // Consumes the back press so that leaving always passes through the logout confirmation.
        return true;
    }
}
