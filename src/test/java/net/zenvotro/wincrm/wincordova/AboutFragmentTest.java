package net.zenvotro.wincrm.wincordova;

import android.app.Activity;
import android.app.Dialog;

import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wingui.winprogress.WinCrmProgressDialog;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void treecodeOpensAboutPageThatGetsVersionAndLongPressShowsDebug() throws Exception {
        AppRun.server();
        Activity tabs = AppRun.logIn("13800000000", "123456").get();
        new NaviTreecodeJump(tabs).doJump("RB_WEB_ABOUT");
        Activity about = AppRun.follow(tabs).get();
        assertTrue(((WinResFragmentActivity) about).getFragment() instanceof AboutFragment);
        CordovaWebView web = (CordovaWebView) about.findViewById(R.id.web_view);
        ShadowLooper.idleMainLooper();
        assertEquals("file:///android_asset/about/index.html", shadowOf(web).getLastLoadedUrl());

        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        String answer = new CordovaPage(web).exec("About", "getversion", new JSONArray());
        assertTrue(answer, answer.contains(version));

        about.findViewById(R.id.title_bar).performLongClick();
        ShadowLooper.idleMainLooper();
        boolean debugShown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            debugShown |= dialog.isShowing() && !(dialog instanceof WinCrmProgressDialog);
        }
        assertTrue(debugShown);
    }
}
