package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * Type "v8": a row of pictures, each a third of the screen wide, that scrolls sideways; a tap opens
 * the item's treecode.
 */
public class HomeTypeV8 extends HomeTypeBase {
    private LinearLayout mItemsLL;

    public HomeTypeV8(WinStatBaseActivity activity, String tc, String ptc, View view) {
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
                ImageView image = new ImageView(mContext);
                image.setTag(item);
                mItemsLL.addView(image, new LinearLayout.LayoutParams(
                        mScreenWidth / ITEM_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewParam(image, ITEM_WIDTH, 4, item.url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, null, true);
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
