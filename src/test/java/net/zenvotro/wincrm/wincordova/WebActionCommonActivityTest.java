package net.zenvotro.wincrm.wincordova;

import android.app.Activity;

import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.wincrm.AppRun;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActionCommonActivityTest {

    @Test
    public void webActionNodeOpensCordovaPageWhosePluginRunsAction() throws Exception {
        AppRun.server();
        Activity tabs = AppRun.logIn("13800000000", "123456").get();
        new NaviTreecodeJump(tabs).doJump("RB_WEB_ACTION");
        Activity page = AppRun.follow(tabs).get();
        assertTrue(page instanceof WebActionCommonActivity);
        final CordovaWebView web = (CordovaWebView) page.findViewById(R.id.web_view);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the page's resource node loads 200 ms after the screen resumes
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return shadowOf(web).getLastLoadedUrl() != null;
            }
        });
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("app-h5/cordova.html"));

        String answer = new CordovaPage(web).exec("Content", "getUserInfo", new JSONArray().put("NO"));
        assertTrue(answer, answer.contains("13800000000"));
    }
}
