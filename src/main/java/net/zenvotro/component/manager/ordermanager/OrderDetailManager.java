/*
 * Opens the detail view for a product item, using the item's fields to choose between a bridged
 * web page and a detail dialog. A non-empty detail URL opens the web page. Otherwise, items shown
 * in the app or flagged HPH show a progress dialog and load a detail dialog through either the HPH
 * voucher request or the M715 request. Items that match neither branch open nothing.
 */
package net.zenvotro.component.manager.ordermanager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import net.zenvotro.component.R;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.p7xx.model.M715Request;
import net.zenvotro.component.protocol.p7xx.model.M798Request;
import net.zenvotro.component.protocol.p7xx.model.ProductItem;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.WinProgressDialogBaseActivity;

public class OrderDetailManager {
    public static void showProDetail(Activity activity,ProductItem prodInfo){
        if (!TextUtils.isEmpty(prodInfo.getDetailurl())) {
            // When the bridge content class is unavailable, the method returns without navigating.
            Class<?> contentCls = WinJSBridgeHelper.getBridgeContentFragment();
            if (contentCls == null) {
                return;
            }
            Intent intent = new Intent(activity, contentCls);
            intent.putExtra("contentdir", prodInfo.getDetailurl());
            intent.putExtra("contenttitle", activity
                    .getString(R.string.component_product_detail));
            // Request code 2 is passed so that the calling activity receives the result of the
            // detail page.
            NaviEngine.doJumpForwardWithResult(activity, intent, 2);
        }else{
            // getAppShow must be non-null here, or the equals call throws; items that are neither
            // shown in the app nor HPH open nothing.
            if(prodInfo.getAppShow().equals("1")||prodInfo.isIsHph()){
                // HPH items whose son-product flag is "1" take priority over the show type; the
                // activity must implement IActivityProgressDialog, or the cast that shows the
                // progress dialog fails.
                if (prodInfo.isIsHph() && prodInfo.getSonProd().equals("1")) {
                    // 加载HPH 电子券 订单
                    ((IActivityProgressDialog) activity)
                            .showProgressDialog(new WinProgressDialogBaseActivity.ProgressDialogParam()
                                    .setMessage(activity.getString(R.string.component_input_dlg_hint)));
                    M798Request request = new M798Request();
                    request.setProId(prodInfo.getProdId());
                    request.setRelDealerId(prodInfo.getRelDealerId());
                    DetailInfoDialog.loadHphOrderDetail(activity, request);

                } else if (prodInfo.getShowType().equals("1")) {
                    ((IActivityProgressDialog) activity)
                            .showProgressDialog(new WinProgressDialogBaseActivity.ProgressDialogParam()
                                    .setMessage(activity.getString(R.string.component_input_dlg_hint)));

                    // This path sets the request's product id from the sys number, not the product
                    // id.
                    M715Request request = new M715Request();
                    request.setProId(prodInfo.getSysNo());
                    DetailInfoDialog.loadOrderDetail(activity, request);
                } else if (prodInfo.getShowType().equals("2") && !TextUtils.isEmpty(prodInfo.getDetailurl())) {
                    Class<?> contentCls = WinJSBridgeHelper.getBridgeContentFragment();
                    if (contentCls == null) {
                        return;
                    }
                    Intent intent = new Intent(activity, contentCls);
                    intent.putExtra("contentdir", prodInfo.getDetailurl());
                    intent.putExtra("contenttitle", activity
                            .getString(R.string.component_product_detail));
                    NaviEngine.doJumpForwardWithResult(activity, intent, 2);
                }
            }
        }
    }
}
