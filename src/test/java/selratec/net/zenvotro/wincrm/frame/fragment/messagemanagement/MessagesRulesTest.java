package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.zenvotro.nimsdk.fragment.FC1120PushMsgListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import selratec.net.zenvotro.wincrm.R;

/** The rules the message screens rest on: targets by page type, all read, paging. */
@RunWith(RobolectricTestRunner.class)
public class MessagesRulesTest extends MessagesTestBase {

    private static JsonObject today(String id, String pageType, String treeCode) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", Long.parseLong(id));
        m.addProperty("message", "text " + id);
        m.addProperty("alertTime", "{TODAY} 00:0" + id.charAt(id.length() - 1) + ":00");
        m.addProperty("treeCode", treeCode);
        m.addProperty("pageType", pageType);
        m.addProperty("msgCategory", 13);
        m.addProperty("msgCategoryDesc", "desc " + id);
        m.addProperty("readStatus", 0);
        return m;
    }

    private static <T> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    @Test
    public void pageTypeZeroOpensTheWebPageAndNoTreecodeShowsADialog() throws Exception {
        JsonArray msgs = new JsonArray();
        msgs.add(today("71002", "0", "app-h5/index.html#/notice"));
        msgs.add(today("71001", "11", ""));
        seed("messages", msgs);
        final Activity box = openTreecode("RB_TAB_MESSAGE");
        await(() -> rows(box) == 2);
        tap(box, 0);
        Intent web = started(box);
        web.getExtras().keySet();
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("BridgeWebViewContentFragment"));
        assertEquals("app-h5/index.html#/notice", web.getStringExtra("contentdir"));
        tap(box, 1);
        final Dialog[] d = new Dialog[1];
        // The store home behind the tabs may show its own dialogs before or after it; look for the message's.
        await(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown.findViewById(R.id.dlg_cmmn_alert_msg) != null
                        && ((TextView) shown.findViewById(R.id.dlg_cmmn_alert_msg)).getText().toString().startsWith("text")) {
                    d[0] = shown;
                }
            }
            return d[0] != null;
        });
        assertEquals("text 71001", ((TextView) d[0].findViewById(R.id.dlg_cmmn_alert_msg)).getText().toString());
        await(() -> message("messages", "71001").get("readStatus").getAsInt() == 1);
    }

    @Test
    public void aClosedConversationMarksAllOfTodayReadAndReloads() throws Exception {
        final Activity box = openTreecode("RB_TAB_MESSAGE");
        await(() -> rows(box) == 2);
        fragment(box, RbMessageHistoryFragment.class).setUserVisibleHint(true);
        LocalBroadcastManager.getInstance(box).sendBroadcast(new Intent("CHAT_CONVERSATION_CLOSED"));
        await(() -> message("messages", "70001").get("readStatus").getAsInt() == 1
                && message("messages", "70002").get("readStatus").getAsInt() == 1);
        // earlier messages keep their state
        assertEquals(0, message("messages", "70004").get("readStatus").getAsInt());
        await(() -> adapter(box).mDatas.get(0).isReaded() == 1);
    }

    private static MessageAdapter adapter(Activity box) {
        return (MessageAdapter) ((android.widget.HeaderViewListAdapter) list(box).getAdapter()).getWrappedAdapter();
    }

    @Test
    public void pushMessagesComePageByPage() throws Exception {
        JsonArray msgs = new JsonArray();
        for (int i = 10; i < 22; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("msgId", "380" + i);
            m.addProperty("message", "push " + i);
            m.addProperty("alertTime", "2026-01-01 10:" + i + ":00");
            m.addProperty("treeCode", "");
            m.addProperty("pageType", "");
            m.addProperty("readStatus", 0);
            msgs.add(m);
        }
        seed("pushMessages", msgs);
        final Activity push = openTreecode("RB_MSG_PUSH");
        await(() -> rows(push) == 10);
        assertEquals("push 21", rowText(push, 0, R.id.item_fc_1130_msg_content));
        // A first-page reload the screen's resume may have started lands before the next page is asked.
        final long settled = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > settled);
        fragment(push, FC1120PushMsgListFragment.class).onLoadMore();
        await(() -> rows(push) == 12);
        assertEquals("push 21", rowText(push, 0, R.id.item_fc_1130_msg_content));
        assertEquals("push 11", rowText(push, 10, R.id.item_fc_1130_msg_content));
    }

    @Test
    public void aFailedLoadStopsAndTheNextPullQueriesAgain() throws Exception {
        seed("pushMessages", new JsonObject());
        final Activity push = openTreecode("RB_MSG_PUSH");
        idle();
        assertEquals(0, rows(push));
        System.clearProperty("standin.data");
        server.reset();
        // A pull does nothing until the failed load's answer has arrived, so pull until one goes out.
        await(() -> {
            fragment(push, FC1120PushMsgListFragment.class).onRefresh();
            return rows(push) == 3;
        });
    }
}
