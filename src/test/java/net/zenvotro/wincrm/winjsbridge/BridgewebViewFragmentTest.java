package net.zenvotro.wincrm.winjsbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.widget.TitleBarView;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.wincrm.AppRun;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgewebViewFragmentTest {

    /** The main tabs opened by a deep link of page type 0 carrying the page's address. */
    private static Activity openFromDeepLink(String page) throws Exception {
        AppRun.server();
        Activity tabs = AppRun.logIn("13800000000", "123456").get();
        Intent deep = new Intent(tabs.getIntent()).putExtra("key_page_type", 0)
                .putExtra("contentdir", NaviHelper.getInstance(tabs).getBaseUrl(BaseUrlType.WEB_ADDRESS) + page).putExtra("contenttitle", "Offer");
        Activity linked = AppRun.launch(deep).get();
        return AppRun.follow(linked).get();
    }

    @Test
    public void deepLinkPageCallsActionAndGetsAnswer() throws Exception {
        Activity activity = openFromDeepLink("app-h5/bridge.html?action=getUserInfo&args=%5B%22NO%22%5D");
        assertTrue(((WinResFragmentActivity) activity).getFragment() instanceof BridgewebViewFragment);
        H5Page page = new H5Page(activity).load();

        assertEquals(1, page.shown.size());
        JSONObject user = new JSONObject(page.shown.get(0).substring("getUserInfo: ".length())).getJSONObject("getInterfaceInfo");
        assertEquals("13800000000", user.getString("mobile"));
    }

    @Test
    public void setTitleBackMonitorAndBackWalkingHistory() throws Exception {
        Activity activity = openFromDeepLink("app-h5/bridge.html");
        H5Page page = new H5Page(activity).load();
        TitleBarView title = (TitleBarView) activity.findViewById(R.id.title_bar);
        assertEquals("Bridge action", title.getCenterTitle());

        shadowOf(page.web).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page.web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        page.call("backMonitor", new JSONArray().put(true).put("Leave the offer?"));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Leave the offer?", shadowOf(dialog).getMessage().toString());
        assertEquals(1, shadowOf(page.web).getGoBackInvocations());
    }
}
