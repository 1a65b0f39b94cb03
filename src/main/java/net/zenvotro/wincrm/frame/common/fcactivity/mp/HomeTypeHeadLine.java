package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * Headlines (type "4"): one line of text per item, its remark; a tap on a line opens the item's
 * treecode.
 */
public class HomeTypeHeadLine extends HomeTypeBase {
    private LinearLayout mItemsLL;

    public HomeTypeHeadLine(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view);
    }

    @Override
    public void creator(View convertView) {
        mItemsLL = (LinearLayout) convertView.findViewById(R.id.ll_home_items);
    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {
        mItemsLL.removeAllViews();
        if (!UtilsCollections.isEmpty(talentShowList)) {
            for (Data399Item item : talentShowList) {
                TextView line = new TextView(mContext);
                line.setText(item.remark);
                line.setTextColor(mContext.getResources().getColor(R.color.black));
                line.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_m));
                line.setSingleLine(true);
                line.setPadding(24, 12, 24, 12);
                line.setTag(item);
                line.setOnClickListener(this);
                mItemsLL.addView(line);
            }
        }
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
