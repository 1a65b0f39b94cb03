package net.zenvotro.wincrm.wincordova;

import android.app.Activity;
import android.widget.EditText;

import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.winjsbridge.H5Page;
import net.zenvotro.winscanner.WinScannerActivity;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActionCommonActivityTest {

    private Activity mPage;

    /** Logs in and opens the web-action node; gives its Cordova page once the node's address is loaded. */
    private CordovaWebView openWebActionNode() throws Exception {
        AppRun.server();
        Activity tabs = AppRun.logIn("13800000000", "123456").get();
        new NaviTreecodeJump(tabs).doJump("RB_WEB_ACTION");
        mPage = AppRun.follow(tabs).get();
        assertTrue(mPage instanceof WebActionCommonActivity);
        final CordovaWebView web = (CordovaWebView) mPage.findViewById(R.id.web_view);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the page's resource node loads 200 ms after the screen resumes
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return shadowOf(web).getLastLoadedUrl() != null;
            }
        });
        return web;
    }

    @Test
    public void webActionNodeOpensCordovaPageWhosePluginRunsAction() throws Exception {
        CordovaWebView web = openWebActionNode();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("app-h5/cordova.html"));
        assertTrue(H5Page.fetch(shadowOf(web).getLastLoadedUrl()).contains("'Content', 'getUserInfo'"));

        String answer = new CordovaPage(web).exec("Content", "getUserInfo", new JSONArray().put("NO"));
        assertTrue(answer, answer.contains("13800000000"));
    }

    /** The scanner the page opened reads the code and hands it back to the page. */
    private void scan(String code) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(mPage).getNextStartedActivityForResult();
        assertEquals(1003, asked.requestCode);
        Activity scanner = AppRun.launch(asked.intent).get();
        ((EditText) scanner.findViewById(WinScannerActivity.ID_CODE)).setText(code);
        scanner.findViewById(WinScannerActivity.ID_DONE).performClick();
        shadowOf(mPage).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void openQRScannerThenScanCodeEachHandScannedTextToPage() throws Exception {
        CordovaPage page = new CordovaPage(openWebActionNode());
        page.exec("Content", "openQRScanner", new JSONArray().put("Scan the coupon"));
        scan("QR-123");
        String answer = page.poll();
        assertTrue(answer, answer.contains("QR-123"));
        page.exec("Content", "scanCode", new JSONArray().put("Scan the goods"));
        scan("6901234567892");
        answer = page.poll();
        assertTrue(answer, answer.contains("6901234567892"));
    }
}
