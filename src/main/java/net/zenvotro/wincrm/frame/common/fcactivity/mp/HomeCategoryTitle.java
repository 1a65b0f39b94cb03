/*
 * Shows a single brand name label taken from the first entry of a Data399Item list, and tags views
 * with entries so the base class click handler can navigate from them. The HomeTypeBase
 * constructor calls creator to look up the label, and startViewCreator fills it afterwards; the
 * broadcast, carousel and destroy hooks do nothing here.
 */
package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class HomeCategoryTitle extends HomeTypeBase {

    private TextView mBrandName;
    /**
     * Passed to showBrandCategoryItem, which skips tagging it while it is null.
     */
    private View mLayoutView;

    public HomeCategoryTitle(WinStatBaseActivity activity, String tc, String ptc, View view) {

        super(activity, tc, ptc, view);
    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {

        // With an empty list the label keeps whatever text and tag it already had.
        if (!UtilsCollections.isEmpty(talentShowList)) {
            showBrandCategoryItem(talentShowList, mLayoutView);
        }
    }

    @Override
    public void creator(View convertView) {

        // Runs inside the superclass constructor; mBrandName has no field initializer, so this
        // assignment survives once the subclass constructor continues.
        mBrandName = (TextView)convertView.findViewById(R.id.tv_brand_name);
    }

    @Override
    public void broadcastReceiver(Intent intent) {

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

    /**
     * Each entry overwrites vv's tag, so vv ends up tagged with the last entry, while only index 0
     * feeds the label; for three entries, the label shows the first entry's remark and vv carries
     * the third.
     */
    private void showBrandCategoryItem(List<Data399Item> data399Items, View vv) {
        for (int i = 0; i < data399Items.size(); ++i) {
            Data399Item data399item = data399Items.get(i);
            if (vv != null) {
                vv.setTag(data399item);
            }
            switch (i) {
                case 0:
                    mBrandName.setTag(data399item);
                    mBrandName.setText(data399item.remark);
                    break;
                default:
                    break;
            }
        }
    }
}
