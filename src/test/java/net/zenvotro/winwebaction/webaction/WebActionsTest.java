package net.zenvotro.winwebaction.webaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.libadapter.nimhelper.WinNimHelper;
import net.zenvotro.component.libadapter.winim.IMequestCallback;
import net.zenvotro.component.libadapter.winim.IWinChatIF;
import net.zenvotro.component.libadapter.winim.WinChatParserHelper;
import net.zenvotro.component.libadapter.winpdf.WinPdfActivity;
import net.zenvotro.component.libadapter.wintakecropphoto.SysTakeCropPhotoHelper;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.libadapter.winjsbridge.IWinJsBridgeCallBack;
import net.zenvotro.winbase.libadapter.winjsbridge.WinJsBridgeCallBackHelper;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.winjsbridge.BridgewebViewFragment;
import net.zenvotro.wincrm.winjsbridge.H5Page;
import net.zenvotro.winscanner.WinScannerActivity;
import net.zenvotro.winstat.db.WinStatDBOperator;
import net.zenvotro.winstat.event.WinStatEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import selratec.net.zenvotro.wincrm.R;
import stubs.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each web action, called by the stand-in server's bridge page (app-h5/bridge.html?action=...). */
@RunWith(RobolectricTestRunner.class)
public class WebActionsTest {
    private Activity mTabs;
    private StandInServer mServer;

    @Before
    public void logIn() throws Exception {
        mServer = AppRun.server();
        mTabs = AppRun.logIn("13800000000", "123456").get();
    }

    /** The bridge page that declares and calls this one action (page.js's ?action= form). */
    private ActivityController<? extends Activity> open(String action, JSONArray args) throws Exception {
        String url = NaviHelper.getInstance(mTabs).getBaseUrl(BaseUrlType.WEB_ADDRESS) + "app-h5/bridge.html?action="
                + action + "&args=" + Uri.encode(args.toString());
        Intent intent = new Intent(mTabs, BridgewebViewFragment.class).putExtra("contentdir", url).putExtra("contenttitle", action);
        return AppRun.launch(NaviEngineBase.changeIntent(mTabs, intent));
    }

    private H5Page run(Activity page) throws Exception {
        return new H5Page(page).load();
    }

    private static String answer(H5Page page) {
        String line = page.shown.get(0);
        return line.substring(line.indexOf(": ") + 2);
    }

    @Test
    public void back() throws Exception {
        Activity page = open("back", new JSONArray().put("1")).get();
        run(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void delegateCallbackParams() throws Exception {
        TempData.remove("refresh");
        run(open("delegateCallbackParams", new JSONArray().put("1")).get());
        assertEquals(Boolean.TRUE, TempData.get("refresh"));
    }

    @Test
    public void getJsonString() throws Exception {
        TempData.put("orderNo", "SO1001");
        TempData.put("operationType", 2);
        JSONObject reply = new JSONObject(answer(run(open("getJsonString", new JSONArray()).get())));
        assertEquals("SO1001", reply.getString("orderNo"));
        assertEquals(2, reply.getInt("operationType"));
    }

    @Test
    public void getPaymentInfo() throws Exception {
        JSONObject reply = new JSONObject(answer(run(open("getPaymentInfo", new JSONArray()).get())));
        assertEquals(WinUserManagerHelper.getUserManager(mTabs).getUserInfo().getId(), reply.getString("customerId"));
    }

    @Test
    public void queryUploadFile() throws Exception {
        assertEquals("0", answer(run(open("queryUploadFile", new JSONArray()).get())));
    }

    @Test
    public void refreshOrder() throws Exception {
        final int[] received = new int[1];
        LocalBroadcastManager.getInstance(mTabs).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0]++;
            }
        }, new IntentFilter("REFRESH_ORDER"));
        run(open("refreshOrder", new JSONArray().put("1")).get());
        ShadowLooper.idleMainLooper();
        assertEquals(1, received[0]);
    }

    @Test
    public void appInstallDetectedOpensDownloadAddress() throws Exception {
        Activity page = open("appInstallDetected", new JSONArray().put("com.example.shop").put("http://127.0.0.1/shop.apk")).get();
        run(page);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1/shop.apk", started.getDataString());
    }

    @Test
    public void playVideo() throws Exception {
        Activity page = open("playVideo", new JSONArray().put("http://127.0.0.1/intro.mp4")).get();
        run(page);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals("video/mp4", started.getType());
        assertEquals("http://127.0.0.1/intro.mp4", started.getDataString());
    }

    @Test
    public void getStorageInfoOpensTreecodeWithDealer() throws Exception {
        Activity page = open("getStorageInfo", new JSONArray().put("RB_WEB_ABOUT").put("ORG7").put("North store")).get();
        run(page);
        Bundle data = AppRun.follow(page).get().getIntent().getBundleExtra("bundledata");
        assertEquals("ORG7", data.getString("key_dealer"));
        assertEquals("North store", data.getString("key_dealer_name"));
    }

    @Test
    public void detailActionOpensTreecodeThoughItClosesItsPage() throws Exception {
        Activity page = open("detailAction", new JSONArray().put("RB_WEB_ABOUT").put("0").put("SO9")).get();
        run(page);
        assertTrue(page.isFinishing());
        Bundle data = AppRun.follow(page).get().getIntent().getBundleExtra("bundledata");
        assertEquals("RB_WEB_ABOUT", data.getString("data_source"));
        assertEquals("SO9", data.getString("resdesc"));
        assertEquals("0", TempData.get("RB_WEB_ABOUT"));
    }

    @Test
    public void goPlacingOrderOverOpensOrderPlacedScreen() throws Exception {
        Activity page = open("goPlacingOrderOver", new JSONArray().put("S88").put("13900000000")).get();
        run(page);
        assertTrue(page.isFinishing());
        Activity placed = AppRun.follow(page).get();
        assertEquals(placed.getString(R.string.pre_order_commit_success_saler, "S88"),
                ((TextView) placed.findViewById(R.id.tv_pre_order_saler)).getText().toString());
        assertEquals(placed.getString(R.string.pre_order_commit_success_phone, "13900000000"),
                ((TextView) placed.findViewById(R.id.tv_pre_order_phone)).getText().toString());
        placed.findViewById(R.id.titlebar_back_btn).performClick();
        assertTrue(placed.isFinishing());
    }

    @Test
    public void goPlacingOrderOverWithTheSellerAloneShowsNoPhoneLine() throws Exception {
        Activity page = open("goPlacingOrderOver", new JSONArray().put("S88")).get();
        run(page);
        Activity placed = AppRun.follow(page).get();
        assertEquals(android.view.View.VISIBLE, placed.findViewById(R.id.tv_pre_order_saler).getVisibility());
        assertEquals(android.view.View.GONE, placed.findViewById(R.id.tv_pre_order_phone).getVisibility());
    }

    @Test
    public void goPrizeActionAnswersWithItsResultOnly() throws Exception {
        final Activity page = open("goPrizeAction", new JSONArray().put("RB_WEB_ABOUT")).get();
        H5Page h5 = run(page);
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the node's screen opens for result once the resource tree answers
                started[0] = shadowOf(page).getNextStartedActivityForResult();
                return started[0] != null && started[0].requestCode == 1000;
            }
        });
        ShadowActivity.IntentForResult asked = started[0];
        Intent result = new Intent().putExtra("component_param_face", "face.jpg").putExtra("component_param_back", "back.jpg");
        ((WinResFragmentActivity) page).getFragment().onActivityResult(999, Activity.RESULT_OK, result);
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, result);
        JSONObject reply = new JSONObject(h5.awaitAnswer());
        assertEquals("face.jpg", reply.getString("component_param_face"));
        assertEquals("back.jpg", reply.getString("component_param_back"));
    }

    @Test
    public void storeSearchTellsListenerAndPageDestroyClearsIt() throws Exception {
        final String[] heard = new String[1];
        WinJsBridgeCallBackHelper.getInstance().setCallBack(new IWinJsBridgeCallBack() {
            @Override
            public void handUI(String action, String data) {
                heard[0] = action;
            }
        });
        ActivityController<? extends Activity> page = open("StoreSearch", new JSONArray().put("ACT1").put("TEAM2"));
        run(page.get());
        assertEquals("StoreSearch", heard[0]);
        assertEquals("ACT1", mTabs.getSharedPreferences("store_search", Context.MODE_PRIVATE).getString("activityId", null));
        page.pause().stop().destroy();
        assertNull(mTabs.getSharedPreferences("store_search", Context.MODE_PRIVATE).getString("activityId", null));
    }

    @Test
    public void syncUserAccountAnswersAtOnceAndLogsInAgain() throws Exception {
        assertEquals("", answer(run(open("syncUserAccount", new JSONArray()).get())));
        final SharedPreferences config = mTabs.getSharedPreferences("config", Context.MODE_PRIVATE);
        AppRun.idleUntil(() -> "selratec".equals(config.getString("channel", null)));
        assertEquals("1", config.getString("counterQuantity", null));
    }

    @Test
    public void openQRScannerAnswersWithScannedText() throws Exception {
        Activity page = open("openQRScanner", new JSONArray().put("Scan the coupon")).get();
        H5Page h5 = run(page);
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1003, asked.requestCode);
        Activity scanner = AppRun.launch(asked.intent).get();
        ((EditText) scanner.findViewById(WinScannerActivity.ID_CODE)).setText("QR-123");
        scanner.findViewById(WinScannerActivity.ID_DONE).performClick();
        shadowOf(page).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("QR-123", h5.awaitAnswer());
    }

    @Test
    public void shoppingCartActionAddsToServerCart() throws Exception {
        TempData.remove("SHOPPING_CART_COUNT");
        run(open("shoppingCartAction", new JSONArray().put("1").put("P100").put("C100").put("A1").put("D1").put("2")).get());
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TempData.getInt("SHOPPING_CART_COUNT", 0) == 1;
            }
        });
    }

    @Test
    public void shoppingCartActionLetsThePickedDealerSupply() throws Exception {
        Activity page = open("shoppingCartAction", new JSONArray().put("1").put("S00101").put("C100").put("A1")).get();
        run(page);
        Activity picker = AppRun.follow(page).get();
        ListView dealers = (ListView) picker.findViewById(R.id.lv_dealers);
        assertEquals(2, dealers.getCount());
        shadowOf(dealers).performItemClick(1);
        shadowOf(page).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.idleUntil(() -> String.valueOf(mServer.state("carts")).contains("\"dealerId\":\"D02\",\"prodNum\":\"2\""));
    }

    @Test
    public void chatActionOpensChatWithThePagesPeer() throws Exception {
        IMequestCallback none = new IMequestCallback() {
            public void onSuccess() {
            }

            public void onFailed(int code) {
            }

            public void onException(Throwable exception) {
            }
        };
        IWinChatIF chat = WinChatParserHelper.getWinChatLibHelper();
        chat.login("buyer_carl", "pwd1", none);
        WinNimHelper.sendChatMsg("owner_alice", "Where is order SO1?");
        chat.login("owner_alice", "pwd2", none);
        assertEquals(1, chat.getUnreadCount());
        JSONObject about = new JSONObject().put("imuser", "buyer_carl").put("messageType", "1").put("orderId", "SO1")
                .put("imageArr", new JSONArray().put("http://127.0.0.1/a.png")).put("goodsCount", 2).put("totalPrice", "9.5");
        run(open("chatAction", new JSONArray().put(about)).get());
        assertEquals(0, chat.getUnreadCount());
    }

    @Test
    public void previewOpensLocalPdfOrFetchesOne() throws Exception {
        Activity page = open("preview", new JSONArray().put("/sdcard/terms.pdf").put("pdf")).get();
        run(page);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(WinPdfActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(page).getNextStartedActivity());

        page = open("preview", new JSONArray().put("http://127.0.0.1:18080/app-h5/page.js").put("pdf")).get();
        run(page);
        final Activity fetch = AppRun.follow(page).get();
        AppRun.idleUntil(() -> fetch.isFinishing());
        String path = shadowOf(fetch).getNextStartedActivity().getStringExtra("pdf_path");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/h5/app-h5/page.js")), Files.readAllBytes(Paths.get(path)));
    }

    @Test
    public void showImageShowsEachPicture() throws Exception {
        JSONArray urls = new JSONArray().put("http://127.0.0.1/a.png").put("http://127.0.0.1/b.png");
        Activity page = open("showImage", new JSONArray().put(urls).put("Goods").put(0)).get();
        run(page);
        Activity shown = AppRun.follow(page).get();
        assertEquals("Goods", ((TextView) shown.findViewById(R.id.show_pictrue_title)).getText().toString());
        assertEquals(3, ((ViewGroup) shown.findViewById(R.id.show_pictrue_list)).getChildCount());
    }

    @Test
    public void srSendCouponOpensSteadDealWithCoupons() throws Exception {
        Activity page = open("srSendCoupon", new JSONArray().put("C1").put("C2")).get();
        run(page);
        Bundle data = AppRun.follow(page).get().getIntent().getBundleExtra("bundledata");
        assertEquals("C1,C2", data.getString("couponIdString"));
        assertTrue(data.getBoolean("fromSendCoupon"));
    }

    @Test
    public void webEventRecordsClick() throws Exception {
        JSONObject event = new JSONObject().put("type", "1").put("objId", "web_banner").put("objdesp", "Banner");
        run(open("WebEvent", new JSONArray().put(new JSONArray().put(event))).get());
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor cursor = WinStatDBOperator.getInstance(mTabs).getStatEvents(1000);
                boolean found = false;
                while (cursor.moveToNext()) {
                    found |= "web_banner".equals(new WinStatEvent(cursor).getObjId());
                }
                cursor.close();
                return found;
            }
        });
    }

    @Test
    public void getOrderInfoAsksServerForTheOrder() throws Exception {
        final int before = ShadowDialog.getShownDialogs().size();
        run(open("getOrderInfo", new JSONArray().put("RB20260001").put("").put("").put("1")).get());
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the progress the call showed is put away when the server's answer arrives
                List<Dialog> shown = ShadowDialog.getShownDialogs();
                return shown.size() > before && !shown.get(shown.size() - 1).isShowing();
            }
        });
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void takePhotoUploadsPickedPicture() throws Exception {
        Activity page = open("takePhoto", new JSONArray().put("0")).get();
        H5Page h5 = run(page);
        shadowOf(page.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.widget_pop_camera_album).performClick();
        File picked = jpeg(new File(page.getCacheDir(), "picked.jpg"));
        shadowOf(page).receiveResult(started(page, SysTakeCropPhotoHelper.IMAGE_CODE).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        Intent crop = started(page, SysTakeCropPhotoHelper.PHOTO_REQUEST_CUT).intent;
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(new JSONObject(h5.awaitAnswer()).getString("photoImage").contains("/files/"));
    }

    private static File jpeg(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    private static ShadowActivity.IntentForResult started(final Activity page, final int requestCode) throws Exception {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
                started[0] = next != null && next.requestCode == requestCode ? next : started[0];
                return started[0] != null;
            }
        });
        return started[0];
    }
}
