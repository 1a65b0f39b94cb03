package net.zenvotro.component.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import net.zenvotro.component.R;
import net.zenvotro.component.activity.FCNotFoundFragment;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.component.xmlparser.FcFvXMLManager;
import net.zenvotro.winbase.TempData;
import net.zenvotro.wingui.winactivity.WinBaseFragment;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Hosts one fragment: the class that changeIntent put in the extras, else the fragment that the
 * FC/FV map gives for "bundledata"'s fccode and fvcode (FCNotFoundFragment when none). It applies
 * TempData's "themeid" and "notitle", gives a resource fragment its treecode, and hands back,
 * key, result and permission events to the fragment.
 */
public class WinResFragmentActivity extends WinStatBaseActivity {
    private Fragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object themeId = TempData.remove("themeid");
        if (themeId instanceof Integer && (Integer) themeId != 0) {
            setTheme((Integer) themeId);
        }
        if (Boolean.TRUE.equals(TempData.remove("notitle"))) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_acvt_cmmn_fc_fragmentactivity_layout);
        if (savedInstanceState != null) {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fcfragmentactivity_container);
            return;
        }
        mFragment = createFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fcfragmentactivity_container, mFragment)
                .commitAllowingStateLoss();
    }

    private Fragment createFragment() {
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("bundledata");
        String clsName = intent.getStringExtra(NaviEngineBase.KEY_FRAGMENT_CLASS);
        if (TextUtils.isEmpty(clsName) && data != null) {
            clsName = FcFvXMLManager.getInstance().getFragment(data.getString("fccode"), data.getString("fvcode"));
        }
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(clsName).newInstance();
        } catch (Exception e) {
            WinLog.e(e);
            fragment = new FCNotFoundFragment();
        }
        if (fragment instanceof WinResBaseFragment && data != null && data.getString("treecode") != null) {
            ((WinResBaseFragment) fragment).setTreeCode(data.getString("treecode"))
                    .setEnableBG(true).setEnableTip(true).setEnableTitle(true);
        }
        return fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public void onBackPressed() {
        if (mFragment instanceof WinBaseFragment && ((WinBaseFragment) mFragment).onActivityBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragment instanceof WinBaseFragment && ((WinBaseFragment) mFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mFragment != null) {
            mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
