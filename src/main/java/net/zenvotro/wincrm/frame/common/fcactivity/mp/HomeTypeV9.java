package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.view.View;

import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * Type "v9": full-width pictures one under another, each with its remark.
 */
public class HomeTypeV9 extends HomeTypeGridTwo {

    public HomeTypeV9(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view, 1);
    }
}
