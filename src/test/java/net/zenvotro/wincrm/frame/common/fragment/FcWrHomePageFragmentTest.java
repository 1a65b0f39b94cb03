package net.zenvotro.wincrm.frame.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.common.fcactivity.model.HomeItem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FcWrHomePageFragmentTest {

    @Test
    public void listsShowInTheirSectionsAndAnItemOpensItsTreecode() throws Exception {
        AppRun.server();
        Activity main = AppRun.logIn("13800000000", "123456").get();
        NaviTreecodeJump.jumpByTreecode(main, "RB_HOME_PAGE");
        ActivityController<? extends Activity> run = AppRun.follow(main);
        FragmentActivity host = (FragmentActivity) run.get();
        FcWrHomePageFragment[] page = new FcWrHomePageFragment[1];
        AppRun.idleUntil(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof FcWrHomePageFragment && ((FcWrHomePageFragment) f).getListView() != null) {
                    page[0] = (FcWrHomePageFragment) f;
                }
            }
            return page[0] != null && rows(page[0]).getCount() == 5;
        });
        // WR_HOME's lists, grouped by type in order: carousel, brands, headlines, a title, a v1 grid.
        StringBuilder sections = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            HomeItem item = (HomeItem) rows(page[0]).getItem(i);
            sections.append(item.getItemType()).append(':').append(item.getTalentShowList().size()).append(' ');
        }
        assertEquals("0:2 1:3 2:2 9:1 4:2 ", sections.toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.suspension_button).getVisibility());

        View list = page[0].getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // The headlines row (after the list's header row): its first line opens its treecode.
        TextView line = (TextView) ((ViewGroup) ((ViewGroup) list).getChildAt(3).findViewById(R.id.ll_home_items)).getChildAt(0);
        assertEquals("我的店铺信息", line.getText().toString());
        line.performClick();
        Intent[] next = new Intent[1];
        AppRun.idleUntil(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals("RB_TAB_MY", next[0].getBundleExtra("bundledata").getString("treecode"));
        // Destroying the page ends the adapter's countdown threads.
        run.destroy();
    }

    private static ListAdapter rows(FcWrHomePageFragment page) {
        return ((HeaderViewListAdapter) page.getListView().getAdapter()).getWrappedAdapter();
    }
}
