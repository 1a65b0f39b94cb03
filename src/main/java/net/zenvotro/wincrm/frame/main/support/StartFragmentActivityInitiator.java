package net.zenvotro.wincrm.frame.main.support;

import android.content.Intent;
import android.os.Bundle;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.resmgr.object.ResourceObjBase;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.wincrm.frame.main.mgr.AdvertManager;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * What the start screen does once the navi addresses are known: a logged-in user goes to the main
 * tabs, anyone else to the login screen; either way the start intent's extras go along.
 */
public abstract class StartFragmentActivityInitiator extends WinStatBaseActivity {

    protected void startInitiator() {
        // The start-page adverts are fetched once the navi addresses are known, for the next start.
        AdvertManager.getInstance().loadAdFromNet();
        Bundle extras = getIntent().getExtras();
        if (WinUserManagerHelper.getUserManager(mActivity).isLogin()) {
            Intent intent = ResourceObjBase.getMainTabIntent(mActivity);
            if (extras != null) {
                intent.putExtras(extras);
            }
            NaviEngine.doJumpForwardFinish(mActivity, intent);
        } else {
            NaviEngine.doJumpToLogin(mActivity, -1, extras);
        }
    }
}
