package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;

import net.zenvotro.nimsdk.fragment.FC1120PushMsgListFragment;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.wincrm.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import selratec.net.zenvotro.wincrm.R;

/** The message and share jobs, each opened by its tree code from the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest extends MessagesTestBase {

    @Test
    public void messageBoxShowsTodaysMessagesAndATapMarksReadAndOpensTheOrder() throws Exception {
        final Activity box = openTreecode("RB_TAB_MESSAGE");
        await(() -> rows(box) == 2);
        assertEquals("新订单", rowText(box, 0, R.id.item_fc_1130_msg_content));
        assertEquals(View.VISIBLE, subtypeVisibility(box, 0));
        tap(box, 0);
        await(() -> message("messages", "70001").get("readStatus").getAsInt() == 1);
        Intent detail = started(box);
        detail.getExtras().keySet();
        assertTrue(detail.getExtras().toString(), detail.toString().contains("OMOrderDetailFragment")
                || detail.getExtras().toString().contains("OMOrderDetailFragment"));
        assertEquals("RB20260001", detail.getExtras().getString("key_orderno"));
        await(() -> subtypeVisibility(box, 0) == View.INVISIBLE);
    }

    @Test
    public void pushListShowsThePageAndATapMarksReadStoresTheCountAndOpensTheTarget() throws Exception {
        JsonArray msgs = seeded("pushMessages");
        msgs.get(2).getAsJsonObject().addProperty("treeCode", "RB_WEB_ABOUT");
        seed("pushMessages", msgs);
        final Activity push = openTreecode("RB_MSG_PUSH");
        await(() -> rows(push) == 3);
        // newest first: 37001 (unread, no target), 37002 (read), 37003 (unread, to the about page)
        tap(push, 2);
        await(() -> message("pushMessages", "37003").get("readStatus").getAsInt() == 1);
        await(() -> UtilsSharedPreferencesCommonSetting.getIntValue("push_msg_unread") == 1);
        Intent about = started(push);
        about.getExtras().keySet();
        assertTrue(about.getExtras().toString(), about.getExtras().toString().contains("RB_WEB_ABOUT"));
    }

    @Test
    public void shareToMomentsAsksTheQrCodeAndSharesItsPicture() throws Exception {
        runTreecode("RB_SM_SHARE");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.wechatMomentsTV).performClick();
        final Dialog[] qr = new Dialog[1];
        await(() -> (qr[0] = qrDialog()) != null && qr[0].findViewById(R.id.dlg_share_btn).isClickable());
        assertEquals("臻品便利店", ((TextView) qr[0].findViewById(R.id.id_sharemystore_text)).getText().toString());
        assertEquals(View.VISIBLE, qr[0].findViewById(R.id.dlg_share_btn).getVisibility());
        assertTrue(!pop.isShowing());
        qr[0].findViewById(R.id.win_dialog_main).layout(0, 0, 400, 600);
        qr[0].findViewById(R.id.dlg_share_btn).performClick();
        idle();
        // the shared picture holds the whole card
        BitmapFactory.Options shared = new BitmapFactory.Options();
        shared.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(UtilsDir.getImgPath(), "win_rb_share_img.png").getPath(), shared);
        assertEquals(400, shared.outWidth);
        assertEquals(600, shared.outHeight);
        assertTrue(!qr[0].isShowing());
    }

    @Test
    public void shareToFriendsAsksTheMiniProgramAndClosesThePopup() throws Exception {
        runTreecode("RB_SM_SHARE");
        final PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.wechatTV).performClick();
        await(() -> !pop.isShowing());
    }

    @Test
    public void storeQrCodeShowsTheDialogWithoutTheShareButton() throws Exception {
        runTreecode("RB_SM_QRCODE");
        final Dialog[] qr = new Dialog[1];
        // The node comes from the server first; if the tap found no node yet, tap again.
        final long[] again = {System.currentTimeMillis() + 5000};
        await(() -> {
            if ((qr[0] = qrDialog()) != null) {
                return true;
            }
            if (System.currentTimeMillis() > again[0]) {
                again[0] += 5000;
                runTreecode("RB_SM_QRCODE");
            }
            return false;
        });
        assertEquals("臻品便利店", ((TextView) qr[0].findViewById(R.id.id_sharemystore_text)).getText().toString());
        assertEquals(View.GONE, qr[0].findViewById(R.id.dlg_share_btn).getVisibility());
    }

    private static int subtypeVisibility(Activity a, int i) {
        android.widget.ListView l = list(a);
        View row = l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
        return row.findViewById(R.id.item_fc_1130_msg_subtype).getVisibility();
    }
}
