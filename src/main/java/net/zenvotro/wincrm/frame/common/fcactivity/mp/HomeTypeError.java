package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * Row of a 399 type the home page does not know: it shows nothing.
 */
public class HomeTypeError extends HomeTypeBase {
    private LinearLayout mItemsLL;

    public HomeTypeError(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view);
    }

    @Override
    public void creator(View convertView) {
        mItemsLL = (LinearLayout) convertView.findViewById(R.id.ll_home_items);
    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {
        mItemsLL.removeAllViews();
    }

    @Override
    public void startCarousel() {

    }

    @Override
    public void stopCarousel() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void broadcastReceiver(Intent intent) {

    }
}
