/*
 * Shows the signed-in store's profile and offers store settings and logout. Each time the page
 * initializes or resumes, it sends a 1005 request. Its UserInfoCall callback hides the progress
 * dialog, fills in the store image, the names and a masked mobile number, and uses the store short
 * name as the title. Tapping store settings opens the business settings page with the extra
 * store_setting set to 1. Tapping logout asks for confirmation, then hands off to MyInfoPresenter,
 * and the outcome arrives through showSuccess or showErrorMessage. The presenter is created in
 * onCreateView and cleared in onDestroy.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1005;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1005Response;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.wingui.windialog.WinDialogParam;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IMyInfoImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.MyInfoPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.ImageOptionsFactory;

public class RetailRbMyInformationFragment extends WinResBaseFragment implements View.OnClickListener
        , IMyInfoImpl{
    private ImageView mStoreImg;
    private TextView mStoreName;
    private TextView mUserName;
    private TextView mUserMobile;
    private ImageManager mImageManager;
    private ImageOptions mImageOptions;
    private TextView mStoreSetting;
    private TextView mLoginOut;
    private MyInfoPresenter mPresenter;
    /**
     * A single callback instance is reused for every 1005 request and reaches the fragment's views
     * through the enclosing instance.
     */
    private UserInfoCall mCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setContentView(R.layout.rb_frgt_my_information);
        mStoreImg = (ImageView) this.findViewById(R.id.store_img);
        mStoreName = (TextView) this.findViewById(R.id.store_name);
        mUserName = (TextView) this.findViewById(R.id.user_name);
        mUserMobile = (TextView) this.findViewById(R.id.user_mobile);
        mStoreSetting = (TextView) this.findViewById(R.id.tv_store_setting);
        mLoginOut = (TextView) this.findViewById(R.id.login_out);
        mStoreSetting.setOnClickListener(this);
        mLoginOut.setOnClickListener(this);

        mCall = new UserInfoCall();
        mPresenter = new MyInfoPresenter(this);
        mImageManager = ImageManager.getInstance();
        // Built around the default store drawable and passed to every displayImage call for the
        // store picture.
        mImageOptions = ImageOptionsFactory.generateOptions(R.drawable
                .rb_icon_default_store_iv);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
    }

    @Override
    public void onInitTitleBar(ResourceObjTitle resobj) {
        super.onInitTitleBar(resobj);
        // Adds a right-hand title button with the share icon on top of the resource-driven title
        // setup.
        mTitleBarView.setRightBtnVisiable(View.VISIBLE);
        mTitleBarView.setRightBackground(R.drawable.rb_icon_share);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        setPageInfo("page_b_myinfo", mTreeCode, mPTreeCode,
                getString(R.string.PAGE_B_MYINFO));
        // Loads profile data as soon as the page is set up; onResume also requests it, so each
        // return to this page reloads the data.
        getUserInfo();
    }

    private void getUserInfo() {
        showProgressDialog();
        WinProtocol1005 protocol1005 = new WinProtocol1005();
        // The callback is passed through getWRP; UserInfoCall.onDone pairs with this by calling
        // removeStrongReference on itself when the request finishes.
        protocol1005.setCallback(this.getWRP(mCall));
        protocol1005.sendRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_store_setting:
                addClickEvent(mActivity, "click_b_myinfo_storesetup", "","",
                        getString(R.string.CLICK_B_MYINFO_STORESETUP));
                Intent intent = new Intent(mActivity,RetailRbStoreBusinessSettingFragment.class);
                // The value 1 tells the settings page it was opened from here, which makes it go
                // back after saving instead of moving on to ShowGifFragment.
                intent.putExtra("store_setting", 1);
                NaviEngine.doJumpForward(mActivity, intent);
                break;
            case R.id.login_out:
                doLoginOut();
                break;
        }
    }

    private void doLoginOut(){
        String msg = getString(R.string.login_out_dialog_title);
        // Only the OK action is set. Confirming shows a progress dialog and asks the presenter to
        // log out, leaving showSuccess or showErrorMessage to hide the dialog.
        mActivity.createDialog(new WinDialogParam(21).
                setMsgTxt(msg).setmMsgViewGravity(Gravity.CENTER).setOnOK(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                mPresenter.loginOut();
            }
        })).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    public void showSuccess() {
        hideProgressDialog();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        // The page does not clear any session itself; it only broadcasts MSG_LOGOUT through the
        // local broadcast manager for registered receivers to act on.
        localBroadcastManager.sendBroadcast(new Intent("MSG_LOGOUT"));
    }

    @Override
    public void showErrorMessage(String mgs) {
        hideProgressDialog();
        WinToast.show(mActivity, mgs);
    }

    private class UserInfoCall implements IRBProtocolCallback<M1005Response>{

        @Override
        public void onSuccessful(RBResponseData<M1005Response> data) {
            RetailRbMyInformationFragment.this.hideProgressDialog();
            M1005Response response =  data.getData();

            // The image is loaded only when the response carries a non-empty URL; otherwise the
            // view keeps what it already shows.
            if (!TextUtils.isEmpty(response.getShopOwnerImg())){
                mImageManager.displayImage(response.getShopOwnerImg(), mStoreImg,
                        mImageOptions, 360);
            }
            mStoreName.setText(response.getStoreShortName());
            mUserName.setText(response.getShopkeeper());
            // Masking keeps the first three characters and everything from the eighth on, so
            // 13812345678 becomes 138****5678. Math.min keeps short numbers in range, so 12345
            // becomes 123****. An empty number leaves the text view unchanged.
            String mobile = response.getContactMobile();
            if (!TextUtils.isEmpty(mobile)){
                String maskNumber = mobile.substring(0,Math.min(3,mobile.length())) + "****" + mobile
                        .substring(Math.min(7,mobile.length()),mobile.length());
                mUserMobile.setText(maskNumber);
            }
            mTitleBarView.setTitle(response.getStoreShortName());
        }

        @Override
        public void onFailure(RBResponseData data) {
            RetailRbMyInformationFragment.this.hideProgressDialog();
            WinToast.show(mActivity, data.getMessage());
        }

        @Override
        public void onDone() {
            // Runs after success or failure and drops the fragment's strong hold on this callback.
            RetailRbMyInformationFragment.this.removeStrongReference(this);
        }
    }
}
