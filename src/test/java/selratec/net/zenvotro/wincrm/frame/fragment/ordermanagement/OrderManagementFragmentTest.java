package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.OrderScreens.badge;
import static selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.OrderScreens.openOrders;
import static selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.OrderScreens.tabs;

@RunWith(RobolectricTestRunner.class)
public class OrderManagementFragmentTest {

    @Test
    public void ordersTabShowsTenStatusTabsWithCounts() throws Exception {
        Activity main = openOrders("13800000000");
        assertEquals(10, tabs(main).getTabCount());
        // all = the sum of the nine status counts; 3 orders wait to be accepted
        assertEquals("11", badge(main, 0).getText().toString());
        assertEquals("3", badge(main, 1).getText().toString());
        assertEquals("1", badge(main, 2).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_om_viewpager).getVisibility());
    }
}
