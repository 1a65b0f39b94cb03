/*
 * Routes the retail onboarding flow to screens in the host app. Two methods load screen classes by
 * name under the app's package and hand them to NaviEngine, and one opens the store-opening notice
 * web page through the JS bridge content class. A static method redirects a caller's intent to the
 * order detail screen. When a class cannot be resolved, the trace is printed and the user stays on
 * the current screen.
 */
package net.zenvotro.component.libadapter.selratec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.zenvotro.component.R;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * @Decription: 外接WinRetailRb的帮助类
 */
public class SelraTecHelper {

    /**
     * Relative page path appended directly to the web base URL in dumpH5; the trailing '#/' places
     * the route in the URL fragment.
     */
    private static final String NOTICE_URL = "setUpMPShopNoticeAndContract/index.html#/";

    /**
     * 开通业务城市跳转
     *
     * @param context
     */
    public void dumpOpenAreaFragment(Activity context) {

        try {

            // The class name is built from the running app's package, so the screen must exist at
            // that path in the host app; if it doesn't, the catch prints the trace and no
            // navigation happens.
            Class<?> cls = Class.forName(context.getPackageName()
                    + ".frame.fragment.login.RetailRbCheckAreaFragment");
            Intent intent = new Intent(context, cls);
            NaviEngine.doJumpForwardFinish(context, intent);
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
        }

    }

    /**
     * 创建门店信息跳转
     *
     * @param context
     */
    public void dumpCreatShopFragment(Activity context) {

        try {

            Class<?> cls = Class.forName(context.getPackageName()
                    + ".frame.fragment.login.RetailRbCreateShopFragment");
            Intent intent = new Intent(context, cls);
            NaviEngine.doJumpForwardFinish(context, intent);
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
        }

    }

    /**
     * 打开开店须知H5页面
     *
     * @param context
     */
    public void dumpH5(Activity context) {

        NaviHelper naviHelper = NaviHelper
                .getInstance(WinBase.getApplicationContext());
        String host = naviHelper.getBaseUrl(BaseUrlType.WEB_ADDRESS);
        try {

            // A null class means no bridge screen is available, and the method then does nothing.
            Class<?> cls = WinJSBridgeHelper.getBridgeContentFragment();

            if (cls != null) {
                Intent intent = new Intent(context, cls);
                // No separator is inserted, so the base URL must already end where NOTICE_URL
                // begins.
                intent.putExtra("contentdir", host + NOTICE_URL);
                intent.putExtra("contenttitle",
                        context.getString(R.string.open_store_notice_product));
                NaviEngine.doJumpForwardFinish(context, intent);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 跳转到订单详情
     *
     * @param context
     * @param intent
     * @param bundle
     */
    public static void toRetailOrderDetail(Context context, Intent intent,
            Bundle bundle) {

        // A null context or intent returns without launching anything.
        if (context == null || intent == null) {
            return;
        }
        String detailPathNew = context.getPackageName() + ".frame.fragment.ordermanagement.OMOrderDetailFragment";
        // Retargets the caller's own intent object, so its existing extras and flags are kept; the
        // bundle's entries are then merged in.
        intent.setClassName(context, detailPathNew);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // changeIntent runs on the finished intent before startActivity, so whatever it adjusts
        // applies to this launch.
        NaviEngineBase.changeIntent(context, intent);
        context.startActivity(intent);
    }

}
