package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.WinOMGetOrderListProtocol.GetOMOrderDetailPojo;
import net.zenvotro.winbase.TempData;
import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.OrderScreens.*;

@RunWith(RobolectricTestRunner.class)
public class OMOrderDetailFragmentTest {

    private static void untilShown(final Activity detail, final int id) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = detail.findViewById(id);
                return v != null && v.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void detailFromARowAcceptsThenConfirmsPickupAndTheListRefreshesOnReturn() throws Exception {
        final Activity main = openOrders("13800000000");
        showTab(main, 1, "RB20260001").findViewById(R.id.id_omlist_orderimages_backgroundlayout).performClick();
        ActivityController<? extends Activity> controller = follow(R.id.id_om_orderdetail_name);
        Activity detail = controller.get();
        assertEquals("乐滋薯片 原味 75g",
                ((TextView) detail.findViewById(R.id.id_om_orderdetail_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.id_om_orderdetailinfo_orderlog)).getText().toString()
                .contains("RB20260001"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_om_orderdetailinfo_two_btn_layout).getVisibility());
        detail.findViewById(R.id.id_om_orderdetailinfo_rightbtn).performClick();
        untilStatus("RB20260001", 9);
        untilShown(detail, R.id.id_om_orderdetailinfo_onebtn);
        assertEquals(View.GONE, detail.findViewById(R.id.id_om_orderdetailinfo_two_btn_layout).getVisibility());
        detail.findViewById(R.id.id_om_orderdetailinfo_onebtn).performClick();
        tapDialog(R.id.win_dialog_right_btn);
        untilStatus("RB20260001", 22);

        detail.findViewById(R.id.titlebar_back_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(controller.getIntent(), Activity.RESULT_OK, new Intent());
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(page(main, 1), "RB20260001") == null && "2".equals(badge(main, 1).getText().toString());
            }
        });
    }

    @Test
    public void detailByOrderNumberLoadsTheOrderAndAgreesToTheRefund() throws Exception {
        Activity main = openOrders("13800000000");
        NaviEngine.doJumpForward(main, new Intent(main, OMOrderDetailFragment.class).putExtra("key_orderno", "RB20260008"));
        Activity detail = follow(R.id.id_om_orderdetailinfo_onebtn).get();
        untilShown(detail, R.id.id_om_orderdetailinfo_onebtn);
        detail.findViewById(R.id.id_om_orderdetailinfo_onebtn).performClick();
        tapDialog(R.id.win_dialog_right_btn);
        untilStatus("RB20260008", 77);
    }

    @Test
    public void wrongPickupCodeIsRefusedAndTheOrderStays() throws Exception {
        Activity main = openOrders("13800000000");
        showTab(main, 2, "RB20260004").findViewById(R.id.id_omlist_orderimages_backgroundlayout).performClick();
        FragmentActivity detail = (FragmentActivity) follow(R.id.id_om_orderdetailinfo_onebtn).get();
        GetOMOrderDetailPojo order = (GetOMOrderDetailPojo) TempData.get(OMOrderDetailFragment.ORDERINFO);
        OMOrderDetailFragment screen = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof OMOrderDetailFragment) {
                screen = (OMOrderDetailFragment) f;
            }
        }
        OMOrderDetailPresenter presenter = new OMOrderDetailPresenter(screen);
        presenter.setOrderNo(order.getOrderNo());
        presenter.pickup(order, "000000");
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast().contains("提货码错误");
            }
        });
        assertEquals(9, status("RB20260004"));
        presenter.pickup(order, "470215");
        untilStatus("RB20260004", 22);
    }

    @Test
    public void acceptingAnOrderThatMovedMeanwhileIsRefused() throws Exception {
        Activity main = openOrders("13800000000");
        View row = showTab(main, 1, "RB20260001");
        row.findViewById(R.id.id_omlist_orderimages_backgroundlayout).performClick();
        Activity detail = follow(R.id.id_om_orderdetail_name).get();
        detail.findViewById(R.id.id_om_orderdetailinfo_rightbtn).performClick();
        untilStatus("RB20260001", 9);
        // the list behind still shows the order as waiting; accepting it again is refused
        row.findViewById(R.id.id_omlist_btn_right).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast().contains("订单状态已变更");
            }
        });
        assertEquals(9, status("RB20260001"));
    }
}
