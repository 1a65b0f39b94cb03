/*
 * Opens navigation targets by treecode through NaviTreecodeJump, picking a project-specific
 * treecode from Project.isDst, isVtc and isCod in that order. It falls back to a default when none
 * of them holds. The order-confirmation jump goes through the static helper, while both warehouse
 * jumps build a NaviTreecodeJump carrying an extra Bundle.
 */
package net.zenvotro.wincrm.frame.mall;

import android.app.Activity;
import android.os.Bundle;

import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.winbase.Project;

public class ProjectBusiness {
    
    //营销管理-确认收货树
    public static void businessOrderListTreeCode(Activity activity) {
        String treecode = "ce0435d6-bfa6-4499-ad83-fdf69eef961b";
        
        // The checks are ordered, so if several flags were true the Dst code would win.
        if (Project.isDst()) {
            treecode = "qujinhuodaiqueren_dst";
        } else if (Project.isVtc()) {
            treecode = "qujinhuodaiqueren_vtc";
        } else if (Project.isCod()) {
            treecode = "qujinhuodaiqueren_cod";
        }

        NaviTreecodeJump.jumpByTreecode(activity, treecode);
    }
    
    //营销管理-仓库树
    public static void businessCangkuTreeCode(Bundle bundle,Activity activity,String orderNo, int requestCode) {
        String treecode = "yhxdgggn";
        
        if (Project.isDst()) {
            treecode = "jxscangku_dst";
        } else if (Project.isVtc()) {
            treecode = "jxscangku_vtc";
        } else if (Project.isCod()) {
            treecode = "jxscangku_cod";
        }

        NaviTreecodeJump jump = new NaviTreecodeJump(activity);
        bundle.putString("repalce_order_num", orderNo);
        jump.setExtraBundle(bundle);
        jump.doJump(treecode,requestCode);
    }


    //营销管理-仓库树
    public static void businessCangkuTreeCode(Activity activity, String dealerId) {
        String treecode = "yhxdgggn";

        if (Project.isDst()) {
            treecode = "jxscangku_dst";
        } else if (Project.isVtc()) {
            treecode = "jxscangku_vtc";
        } else if (Project.isCod()) {
            treecode = "jxscangku_cod";
        }

        // This overload starts from an empty Bundle holding only the dealer id and jumps without a
        // request code.
        Bundle b = new Bundle();
        b.putString("key_dealer", dealerId);

        NaviTreecodeJump jump = new NaviTreecodeJump(activity);
        jump.setExtraBundle(b);
        jump.doJump(treecode);
    }
}
