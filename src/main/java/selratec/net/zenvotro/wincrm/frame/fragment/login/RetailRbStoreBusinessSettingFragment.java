/*
 * Loads and edits a store's business settings: short name, shopkeeper, contact phone, and the
 * pickup and delivery options, with the pay type shown read-only. initFragment asks
 * SettingStoreInfoPresenter for the current record, which comes back through showStoreInfo to fill
 * the fields and the pickup flags. Tapping either option panel flips its flag and redraws both
 * panels through setPickTypeUI. The submit button validates the input, builds an M1025Request from
 * the fields and the loaded record, and sends it through the presenter. upDataSuccess then goes
 * back or continues to ShowGifFragment, depending on the store_setting extra that onInitTitleBar
 * reads into mEntrance.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1025Request;
import net.zenvotro.component.protocol.selratec.p10xx.model.StoreBusinessInfo;
import net.zenvotro.widget.WinToast;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.ISettingStore;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.SettingStoreInfoPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.storemanagement.ShowGifFragment;

/**
 * 门店营业信息设置
 */

public class RetailRbStoreBusinessSettingFragment extends WinResBaseFragment implements
        View.OnClickListener,ISettingStore {
    private TextView mHxdName;
    private EditText mStoreShortName;
    private EditText mStoreAddress;
    private EditText mUserName;
    private EditText mUserPhone;
    private Button mSetDown;
    private TextView mPayType;
    private SettingStoreInfoPresenter mPresenter;
    private TextView mPickType;
    private TextView mDelivery;
    /**
     * Holds the record from the last successful load and is null until showStoreInfo runs; while
     * it is null, the request carries no pay type, store name or address.
     */
    private StoreBusinessInfo mStoreInfo;
    private TextView mUpdateUserPhone;
    private TextView mMsg;
    // 入口，1为从我的信息页进入店铺设置
    private int mEntrance ;
    private ImageView mDeliveryIcon;
    private ImageView mSelfPickupIcon;
    /**
     * Both flags start off. They are set by the loaded record or by the user tapping the panels,
     * and getPickType turns them into the request value.
     */
    private boolean mSelfPickupEnable = false;
    private boolean mDeliveryEnable =  false;
    private LinearLayout mSelfPickupLayout;
    private LinearLayout mDeliveryLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.setContentView(R.layout.frgt_store_setting);
        mHxdName = (TextView) this.findViewById(R.id.tv_hxd_name);
        mStoreShortName = (EditText) this.findViewById(R.id.et_set_name);
        mUserName = (EditText) this.findViewById(R.id.et_user_name);
        mUserPhone = (EditText) this.findViewById(R.id.et_user_phone);
        mUpdateUserPhone = (TextView) this.findViewById(R.id.tv_status_btn);
        mDeliveryIcon = (ImageView) this.findViewById(R.id.delivery_icon);
        mSelfPickupIcon = (ImageView) this.findViewById(R.id.selfpick_icon);
        mSelfPickupLayout = (LinearLayout) this.findViewById(R.id.ll_pick_way);
        mDeliveryLayout = (LinearLayout) this.findViewById(R.id.ll_delivery);
        // Each tap flips the flag and immediately redraws both panels, so the panels always match
        // the flags.
        mDeliveryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeliveryEnable = !mDeliveryEnable;
                setPickTypeUI();
            }
        });
        mSelfPickupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelfPickupEnable = !mSelfPickupEnable;
                setPickTypeUI();
            }
        });
        mPickType = (TextView) this.findViewById(R.id.pick_way);
        mDelivery = (TextView) this.findViewById(R.id.delivery);
        mPayType = (TextView) this.findViewById(R.id.pay_type);
        mMsg = (TextView) this.findViewById(R.id.msg);
        mStoreAddress = (EditText) this.findViewById(R.id.et_set_address);
        mSetDown = (Button) this.findViewById(R.id.setting_down_btn);
        mSetDown.setOnClickListener(this);
        mUpdateUserPhone.setOnClickListener(this);
        mPresenter = new SettingStoreInfoPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // Draws both panels unselected before data arrives, matching the false defaults;
        // showStoreInfo redraws them once the record loads.
        setPickTypeUI();
        showProgressDialog();
        mPresenter.getStoreInfo();
    }

    /**
     * The codes match those read from the pickup type list in showStoreInfo: 1 is self pickup and
     * 2 is delivery. Self pickup alone gives "1", delivery alone "2", both give "1,2", and neither
     * gives an empty string, which checkInfo rejects.
     */
    private String getPickType() {
        if( mSelfPickupEnable && !mDeliveryEnable) {
            return "1";
        }
        else if(mSelfPickupEnable && mDeliveryEnable)
        {
            return "1,2";
        }
        else if(!mSelfPickupEnable && !mDeliveryEnable)
        {
            return "";
        }else {
            return "2";
        }
    }

    /**
     * Selected panels get the selected background, the selected icon and colour C0; unselected
     * panels get the unselected drawables and C12. The two options are styled independently.
     */
    private void setPickTypeUI()
    {
        if (mDeliveryEnable)
        {
            mDeliveryLayout.setBackgroundResource(R.drawable.store_setting_et_selected);
            mDeliveryIcon.setImageResource(R.drawable.rb_icon_delivery_selected);
            mDelivery.setTextColor(getResources().getColor(R.color.C0));
        } else {
            mDeliveryLayout.setBackgroundResource(R.drawable.store_setting_et_unselected);
            mDeliveryIcon.setImageResource(R.drawable.rb_icon_delivery_unselected);
            mDelivery.setTextColor(getResources().getColor(R.color.C12));
        }
        if (mSelfPickupEnable)
        {
            mSelfPickupLayout.setBackgroundResource(R.drawable.store_setting_et_selected);
            mSelfPickupIcon.setImageResource(R.drawable.rb_icon_selfpickup_selected);
            mPickType.setTextColor(getResources().getColor(R.color.C0));
        }else {
            mSelfPickupLayout.setBackgroundResource(R.drawable.store_setting_et_unselected);
            mSelfPickupIcon.setImageResource(R.drawable.rb_icon_selfpickup_unselected);
            mPickType.setTextColor(getResources().getColor(R.color.C12));
        }

    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        // A value of 1 means the page was opened from the my-information page, which hides the
        // hint message and labels the button as finish. Any other value shows the hint and uses
        // the setting-down label.
        mEntrance = getIntent().getIntExtra("store_setting", 0);
        if (mEntrance == 1){
            mMsg.setVisibility(View.GONE);
            mSetDown.setText(R.string.setting_finish);
        }else {
            mMsg.setVisibility(View.VISIBLE);
            mSetDown.setText(R.string.setting_down);
        }
        mTitleBarView.setTitle(getString(R.string.title_store_setting));
        // The title bar's back button always returns to the previous page, whatever the entrance.
        mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               NaviEngine.doJumpBack(mActivity);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_status_btn:
                // Toggles edit mode for the shopkeeper and phone fields together, based on the
                // name field's current state. The label reads save while the fields are editable
                // and update while they are locked. Nothing is sent here; only the submit button
                // saves.
                if (mUserName.isEnabled()){
                    mUpdateUserPhone.setText(R.string.setting_update);
                    mUserName.setEnabled(false);
                    mUserPhone.setEnabled(false);
                }else {

                    mUpdateUserPhone.setText(R.string.setting_save);
                    mUserName.setEnabled(true);
                    mUserPhone.setEnabled(true);
                }
                break;
            case R.id.setting_down_btn:
               checkInfo();
                break;
        }
    }

    private void checkInfo() {
        String storeShortName = mStoreShortName.getText().toString();
        String userName = mUserName.getText().toString();
        String phone = mUserPhone.getText().toString();
        String picktype = getPickType();
        // The pickup type is checked first; the presenter validates the name and phone only when
        // at least one option is selected.
        if (TextUtils.isEmpty(picktype))
        {
            WinToast.show(mActivity, R.string.select_pickup_type_toast);
        } else if (mPresenter.checkUpdateUserInfo(mActivity,storeShortName,userName,phone)){
            showProgressDialog();
            M1025Request request = new M1025Request();
            request.setContactMobile(phone);
            // Only the first pay type's code is sent, and only when the loaded record has a
            // non-empty pay type list.
            if (mStoreInfo != null && mStoreInfo.getPayType() != null
                    && !mStoreInfo.getPayType().isEmpty()) {
                request.setPayType(mStoreInfo.getPayType().get(0).getCode());
            }
            request.setPickupType(picktype);
            request.setShopkeeper(userName);
            // The store name and address come from the loaded record, not from the address field,
            // so they stay unset when nothing has loaded.
            if (mStoreInfo != null) {
                request.setStoreName(mStoreInfo.getStoreName());
                request.setStoreAddress(mStoreInfo.getStoreAddress());
            }
            request.setStoreShortName(storeShortName);
            mPresenter.setUpdateStoreInfo(mActivity, request);
        }

    }

    @Override
    public void showStoreInfo(StoreBusinessInfo info, List<StoreBusinessInfo.TypeInfo> payType,
                              List<StoreBusinessInfo.TypeInfo> pickupType) {
        hideProgressDialog();
        mStoreInfo = info;
        mHxdName.setText(info.getStoreName());
        mStoreShortName.setText(info.getStoreShortName());
        mUserName.setText(info.getShopkeeper());
        mUserPhone.setText(info.getContactMobile());
        mUserName.setText(info.getShopkeeper());
        mStoreAddress.setText(info.getStoreAddress());
        // The flags change only for codes present in the list, where status "1" means enabled. An
        // empty or null list leaves both the flags and the panels as they were.
        if (pickupType != null && pickupType.size() != 0){
            for (StoreBusinessInfo.TypeInfo typeInfo :pickupType){
                if (TextUtils.equals(typeInfo.getCode(),"1"))
                {
                    mSelfPickupEnable = TextUtils.equals(typeInfo.getStatus(),"1");
                }
                if (TextUtils.equals(typeInfo.getCode(),"2"))
                {
                    mDeliveryEnable = TextUtils.equals(typeInfo.getStatus(),"1");
                }
            }
            setPickTypeUI();
        }
        // The pay type label shows the first entry's name; with no entries, it keeps the text it
        // already has.
        if (payType != null && payType.size() != 0){
            StoreBusinessInfo.TypeInfo info1  = payType.get(0);
            mPayType.setText(info1.getName());
        }
    }

    @Override
    public void upDataSuccess() {
        hideProgressDialog();
        // When opened from my-information, saving returns there; otherwise it moves forward to
        // ShowGifFragment through doJumpForwardFinishNow.
        if (mEntrance == 1) {
            NaviEngine.doJumpBack(mActivity);
        }else{
            Intent ii = new Intent(mActivity, ShowGifFragment.class);
            NaviEngine.doJumpForwardFinishNow(mActivity,ii);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Hides the loading dialog left by either a load or a save, then shows the message; the
        // form keeps its contents.
        hideProgressDialog();
        WinToast.show( mActivity, msg);
    }
}
