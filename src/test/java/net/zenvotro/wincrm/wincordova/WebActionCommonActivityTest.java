package net.zenvotro.wincrm.wincordova;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.winjsbridge.H5Page;
import net.zenvotro.winscanner.WinScannerActivity;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        assertTrue(answer, answer.contains("\"poi\":\"\""));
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

    /** The phone's gallery: every picture it is asked about lies at one path. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[] {"/sdcard/DCIM/shelf.jpg"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void takePhotoFromTheGalleryHandsThePickedPathToThePage() throws Exception {
        CordovaPage page = new CordovaPage(openWebActionNode());
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        page.exec("Content", "takePhoto", new JSONArray().put("1"));
        ShadowActivity.IntentForResult asked = shadowOf(mPage).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(mPage).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/7")));
        String answer = page.poll();
        assertTrue(answer, answer.contains("/sdcard/DCIM/shelf.jpg"));
    }
}
