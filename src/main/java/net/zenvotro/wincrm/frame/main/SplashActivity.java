/*
 * Shows a full-screen launch background, then either stops, asks for permissions, or moves on to
 * StartFragmentActivity. For release packages marked in the config, it first compares an MD5 of
 * the app's first signing certificate with a string resource. On a mismatch it shows a toast and
 * jumps back. Otherwise it requests any missing mandatory permissions. onRequestPermissionsResult
 * then continues to the same jump on success, or shows a dialog whose negative button closes this
 * screen. The jump forwards the launch intent's data string and extras, so the next screen can
 * read deep-link parameters.
 */
package net.zenvotro.wincrm.frame.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.utils.UtilsApplication;
import net.zenvotro.winbase.utils.UtilsConfigProperties;
import net.zenvotro.winbase.utils.UtilsPermission;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;

public class SplashActivity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView adds content, and the
        // fullscreen flags let the background cover the status bar.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout ll = new LinearLayout(this);
        ll.setBackgroundResource(R.drawable.crm_bg_start_permission);
        setContentView(ll);

        //Jenkins 发布包需要校验签名
        if (UtilsConfigProperties.isJenkinsRel() && !isValidateSign()) {
            WinToast.show(this, R.string.signature_verification_failure);
            NaviEngine.doJumpBack(this);
        } else if (UtilsPermission.needMustPermission(this)) {
            UtilsPermission.requesetMustPermission(this);
        } else {
            jumpToStartFragmentActivity();
        }
    }

    private boolean isValidateSign() {
        boolean flag = true;

        PackageManager pm = getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is used; the MD5 of its char-string form is what gets
            // compared with the resource value.
            String sign = UtilsApplication.md5(packInfo.signatures[0].toCharsString());
            flag = sign.equals(getString(R.string.crm_sign_key));
        } catch (PackageManager.NameNotFoundException ex) {
            WinLog.e(ex);
        }

        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 100 is handled; any other code falls to default and is ignored.
            case 100:
            if (UtilsPermission.isSuccessfulGetPermission(100, grantResults)) {
                jumpToStartFragmentActivity();
            } else {
                // The dialog message lists the three permission names joined with the 、 separator.
                String permissionMessage = getResources().getString(R.string.permission_location) + "、"
                        + getResources().getString(R.string.permission_phone_state) + "、"
                        + getResources().getString(R.string.permission_read_storage);
                UtilsPermission.permissionDialog(this, permissionMessage, new UtilsPermission.IPermissionDialogCallback() {
                    @Override
                    public void onNegativieButtonClick() {
                        SplashActivity.this.finish();
                    }
                });
            }
            break;

            default:

                break;
        }
    }

    /**
     * 跳转到启动页面
     */
    private void jumpToStartFragmentActivity(){
        try {
            // The target is loaded by name, so if the class is not found the catch below only
            // prints the trace and the splash stays on screen.
            Class<?> cls = Class.forName("net.zenvotro.wincrm.frame.main.StartFragmentActivity");

            Intent ii = new Intent(this, cls);
            if (getIntent() != null) {
                // The data string can be null; it is still put under dataFromUrl, the key
                // StartFragmentActivity reads back.
                String dataFromUrl = getIntent().getDataString();
                ii.putExtra("dataFromUrl", dataFromUrl);

                if (getIntent() != null && getIntent().getExtras()!=null) {
                    ii.putExtras(getIntent().getExtras());
                }
            }
            startActivity(ii);
            // The splash is finished so it leaves the back stack, and overridePendingTransition
            // must come after startActivity or finish to apply to this switch.
            finish();

            overridePendingTransition(R.anim.component_slide_in_right,
                    R.anim.component_slide_out_left);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
