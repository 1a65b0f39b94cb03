package net.zenvotro.winbase.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Tab layouts whose indicator is narrower than the tab: each tab gets side margins in dp.
 */
public class UtilsTabLayout {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        float density = tabs.getResources().getDisplayMetrics().density;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = (int) (leftDip * density);
            params.rightMargin = (int) (rightDip * density);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
