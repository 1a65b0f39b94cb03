package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * Pictures in rows of a given number of columns, each with its remark below when it has one. A tap
 * on a picture or its remark opens the item's treecode. The other grids (three columns, brands,
 * one column) are this block with their own column count.
 */
public class HomeTypeGridTwo extends HomeTypeBase {
    private LinearLayout mItemsLL;
    private int mColumns;

    public HomeTypeGridTwo(WinStatBaseActivity activity, String tc, String ptc, View view, int columns) {
        super(activity, tc, ptc, view);
        mColumns = columns;
    }

    @Override
    public void creator(View convertView) {
        mItemsLL = (LinearLayout) convertView.findViewById(R.id.ll_home_items);
    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {
        // Rebuilt on every bind; a short last row keeps the column width and leaves the rest empty.
        mItemsLL.removeAllViews();
        if (!UtilsCollections.isEmpty(talentShowList)) {
            LinearLayout row = null;
            for (int i = 0; i < talentShowList.size(); i++) {
                if (i % mColumns == 0) {
                    row = new LinearLayout(mContext);
                    row.setWeightSum(mColumns);
                    mItemsLL.addView(row, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                row.addView(cell(talentShowList.get(i)),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private View cell(Data399Item item) {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(mContext);
        image.setTag(item);
        cell.addView(image, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewParam(image, mColumns, 4, item.url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null);
        if (!TextUtils.isEmpty(item.remark)) {
            TextView remark = new TextView(mContext);
            remark.setText(item.remark);
            remark.setTextColor(mContext.getResources().getColor(R.color.black));
            remark.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_m));
            remark.setGravity(Gravity.CENTER);
            remark.setTag(item);
            remark.setOnClickListener(this);
            cell.addView(remark);
        }
        return cell;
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
