/*
 * Reads the permission tree stored as JSON under "maplist" in shared preferences and answers two
 * questions from it: which store-management home entries should be shown, and which entry of a
 * given module matches a tree code. Both public methods go through getAllData, so each call reads
 * and parses the stored string again.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.utils;

import android.text.TextUtils;

import java.util.List;

import net.zenvotro.component.protocol.selratec.p10xx.model.M1007Response;
import net.zenvotro.component.protocol.selratec.p10xx.model.PermissionModel;
import net.zenvotro.component.protocol.winretailsr.GsonUtil;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;

public class PermissionUtils {

    /**
     * Returns whatever GsonUtil yields for the stored string, and both callers treat null as no
     * permission data.
     */
    private static M1007Response getAllData() {
        String data = UtilsSharedPreferencesCommonSetting.getStringValue("maplist");
        M1007Response allData = GsonUtil.parseJsonWithGson(data, M1007Response.class);
        return allData;
    }

    /**
     * Returns the store-manage list with hidden entries removed, or null when nothing is stored.
     * An entry whose view type equals VIEW_TYPE is dropped as a whole when its own flag is off.
     * Any other entry keeps its place, and only its hidden grid items are dropped.
     */
    public static List<PermissionModel> getStoreManagerHomeData() {
        List<PermissionModel> date = null;
        M1007Response allData = getAllData();
        if (null != allData) {
            date = allData.getStoreManageList();
        }
        if (!UtilsCollections.isEmpty(date)) {
            for (int i = 0; i < date.size(); i++) {
                if (TextUtils.equals(RetailRbConstant.VIEW_TYPE, date.get(i).getViewType())) {
                    if (!date.get(i).getPermissionShow()) {
                        // Stepping i back after a removal makes the loop re-check the element that
                        // slid into this slot: with [hidden A, B], A is removed, i becomes -1 and
                        // then 0, and B is checked.
                        date.remove(date.get(i));
                        i--;
                    }
                } else {
                    List<PermissionModel> list = date.get(i).getGridItemList();
                    if (!UtilsCollections.isEmpty(list)) {
                        for (int j = 0; j < list.size(); j++) {
                            if (!list.get(j).getPermissionShow()) {
                                list.remove(list.get(j));
                                j--;
                            }
                        }
                    }
                }
            }
        }
        return date;
    }

    /**
     * Picks the module's list by name, falling back to myList for any unknown module. Returns the
     * first entry whose tree code equals treecod, or null when no entry matches or nothing is
     * stored.
     */
    public static PermissionModel getPermission(String module, String treecod) {
        List<PermissionModel> data;
        M1007Response allData = getAllData();
        if (allData == null) {
            return null;
        }
        if (TextUtils.equals(RetailRbConstant.TAB_BAR_LIST, module)) {
            data = allData.getTabBarList();
        } else if (TextUtils.equals(RetailRbConstant.STORE_MANAGE_LIST, module)) {
            data = allData.getStoreManageList();
        } else if (TextUtils.equals(RetailRbConstant.ORDER_LIST, module)) {
            data = allData.getOrderList();
        } else {
            data = allData.getMyList();
        }
        if (!UtilsCollections.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                String treeCodestr = data.get(i).getTreeCode();
                if (TextUtils.equals(treecod, treeCodestr)) {
                    PermissionModel model = data.get(i);
                    return model;
                }
            }
        }
        return null;
    }
}
