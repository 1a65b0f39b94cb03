package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.view.View;

import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * The picture grid of type "v2": the adapter gives it three columns.
 */
public class HomeTypeGridThree extends HomeTypeGridTwo {

    public HomeTypeGridThree(WinStatBaseActivity activity, String tc, String ptc, View view, int columns) {
        super(activity, tc, ptc, view, columns);
    }
}
