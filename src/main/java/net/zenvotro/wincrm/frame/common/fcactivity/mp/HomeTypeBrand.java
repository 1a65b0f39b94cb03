package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.view.View;

import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * Brands (type "3"): their logos with the brand name below, ITEM_WIDTH to a row.
 */
public class HomeTypeBrand extends HomeTypeGridTwo {

    public HomeTypeBrand(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view, ITEM_WIDTH);
    }
}
