package net.zenvotro.component.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import net.zenvotro.component.Const;
import net.zenvotro.component.R;
import net.zenvotro.component.WinCRMConstant;
import net.zenvotro.component.common.MallLocalizeUtil;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * Dialog for a failed check. Touching outside and back are both disabled, so only its button
 * dismisses it.
 */
public class SmDialogActivity extends WinStatBaseActivity {
    private TextView mTvShowContent;
    private TextView mBtShowContent;
    private int mErrorCode = 0;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_acvt_sm_dialog);
        setFinishOnTouchOutside(false);

        final String sError = getIntent().getExtras().getString(WinCRMConstant.WINCRM_CHECK_ERROR_CODE);

        final String sNetWorkError = getIntent().getExtras().getString(Const.WINCRM_CHECK_FROM_CODE);
        // A missing code reads as 0, which leads to the logout branch rather than the plain close.
        mErrorCode = getIntent().getExtras().getInt(WinCRMConstant.WINCRM_CHECK_NETWORK_CODE, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dialog width is three quarters of the screen; a 1080 px wide screen gives 810.
        lp.width = (int) (UtilsScreen.getScreenWidth(getApplicationContext()) * 0.75);
        getWindow().setAttributes(lp);

        mTvShowContent = (TextView) findViewById(R.id.check_dlg_cmmn_alert_msg);
        mBtShowContent = (TextView) findViewById(R.id.win_dialog_right_btn);

        WinStatHelper.getInstance().addClickEvent("RETAIL_SM_CHECK_REGISTER_REPEAT", null, null, getString(R.string.RETAIL_SM_CHECK_FAILER) + sError);

        if (!TextUtils.isEmpty(sError)) {
            mTvShowContent.setText(sError);
        }

        mBtShowContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first, so these two messages return 1002 even when the check came from
                // register.
                if (getResources().getString(R.string.smrepeat_register).equals(sError) || getResources().getString(R.string.illegal_register_phone).equals(sError)) {
                    WinStatHelper.getInstance().addClickEvent("RETAIL_SM_CHECK_REGISTER_REPEAT", null, null, getString(R.string.RETAIL_SM_CHECK_FAILER_EXIT1));
                    setResult(1002);
                    NaviEngine.doJumpBack(SmDialogActivity.this);
                } else if ("register".equals(sNetWorkError)) {
                    WinStatHelper.getInstance().addClickEvent("RETAIL_SM_CHECK_REGISTER_REPEAT", null, null, getString(R.string.RETAIL_SM_CHECK_FAILER_EXIT2));
                    setResult(1002);
                    NaviEngine.doJumpBack(SmDialogActivity.this);
                } else {
                    // -1 only closes the dialog; any other code also logs the user out.
                    if (mErrorCode == -1) {
                        finish();
                    } else {
                        finish();
                        WinStatHelper.getInstance().addClickEvent("RETAIL_SM_CHECK_REGISTER_REPEAT", null, null, getString(R.string.RETAIL_SM_CHECK_FAILER_EXIT3));
                        WinUserManagerHelper.getUserManager(SmDialogActivity.this).logout(SmDialogActivity.this);

                        // Clears the stored start page ad and the cart count, then tells local
                        // listeners about the logout, so no state of the logged-out user remains.
                        UtilsSharedPreferencesCommonSetting.setStringValue("startpage_ad", "");
                        MallLocalizeUtil.setShopCartCount(0);
                        LocalBroadcastManager.getInstance(SmDialogActivity.this).sendBroadcast(new Intent("MSG_LOGOUT"));
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed so back cannot bypass the outcome the button decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
