/*
 * Decides whether the current user may open a resource node, and maps short user tag strings to
 * bit-flag codes. authCheck branches on the project flavour. In two flavours it compares the
 * user's tags with the JSON filter stored on the resource. In a third it gates one resource,
 * matched by its SAP code, on the user's business type and brand code. The user's tag comes from
 * the express account, looked up by phone, or from the user info "tag" field. A failed check shows
 * a toast when asked to. authPermission separately parses a cached response and returns its
 * tab-bar permission list.
 */
package net.zenvotro.component.authenticator;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zenvotro.component.R;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoUserInfo;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1007Response;
import net.zenvotro.component.protocol.selratec.p10xx.model.PermissionModel;
import net.zenvotro.component.protocol.winretailsr.GsonUtil;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinExpressUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.account.AccountHelper;
import net.zenvotro.winbase.db.NotExistInDBException;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.utils.UtilsStringList;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;

public class AuthorityMgr {
    /**
     * Business-type and brand-code values used by authCheck: type "5" passes, and type "1" passes
     * only with brand code "hxd".
     */
    public static final String HXD_SR = "5";
    public static final String BRAND_SR = "1";
    public static final String HHB_SR = "7";
    public static final String DEALER_SR = "2";
    public static final String HXD_SR_BD = "hxd";
    public static final String IDENTITY_CODE_COD = "cod";

    /**
     * Each predicate puts the literal first, so a null tag returns false instead of throwing.
     */
    public static boolean isJXS(String tag) {
        return "jxs".equals(tag);
    }

    public static boolean isSDY(String tag) {
        return "sdy".equals(tag);
    }

    public static boolean isCXSJ(String tag) {
        return "cxsj".equals(tag);
    }

    public static boolean isSHY(String tag) {
        return "shy".equals(tag);
    }

    public static boolean isPSS(String tag) {
        return "pss".equals(tag);
    }

    public static boolean isFxs(String tag) {
        return "fxs".equals(tag);
    }

    public static boolean isYcs(String tag) {
        return "ycs".equals(tag);
    }

    public static boolean isCod(String tag) {
        return "cod".equals(tag);
    }
    
    public static boolean isVtc(String tag) {
        return "vtc".equals(tag);
    }

    /**
     * Chained TextUtils.equals tests, for example "pss" gives TAG_PSS (0x10) and "kuguan" gives
     * TAG_KG (0x100); null or any other text gives TAG_UN_KNOW.
     */
    public static int getUserTagLocalCode(String tag) {
        return TextUtils.equals(
                "jxs", tag) ? TAG_JXS
                    : TextUtils.equals("sdy", tag) ? TAG_SDY
                : TextUtils.equals("cxsj", tag) ? TAG_CXSJ
                : TextUtils.equals("shy", tag) ? TAG_SHY
                : TextUtils.equals("pss", tag) ? TAG_PSS
                : TextUtils.equals("fxs", tag) ? TAG_FXS
                : TextUtils.equals("ycs", tag) ? TAG_YCS
                : TextUtils.equals("cod", tag) ? TAG_COD
                : TextUtils.equals("kuguan", tag) ? TAG_KG
                : TextUtils.equals("vtc", tag) ? TAG_VTC
                : TAG_UN_KNOW;
    }
    /**
     * Parses the JSON cached under the "maplist" preference and returns its tab-bar list, or null
     * when parsing yields no response object.
     */
    public static List authPermission(){
        String result = UtilsSharedPreferencesCommonSetting.getStringValue("maplist");
        GsonUtil gsonUtil = new GsonUtil();
        M1007Response m1007Response = gsonUtil.parseJsonWithGson(result, M1007Response.class);
        List<PermissionModel> list =null;
        if(m1007Response != null){
             list = m1007Response.getTabBarList();
        }
        return list;

    }

    /**
     * 权限检查
     *
     * @param code        树节点code
     * @param needToaster 是否需要Toaster
     * @return boolean
     */
    public static boolean authCheck(String code, boolean needToaster) {
        // Starts as true, so flavours other than the three tested pass with no check at all.
        boolean pass = true;

        if (Project.isWinretailD() || Project.isWinretailexpress()) {
            pass = checkNodeTag(code, needToaster);
        } else if (Project.isWinretailsr()) {
            // Stays empty when the resource lookup fails, so the gated comparison below does not
            // match and access is granted.
            String sapCode = "";
            try {
                sapCode =  ResourceObject.get(code).getResData().getSapCode();
            } catch (NotExistInDBException e) {
                WinLog.e(e);
            } catch (JSONException e) {
                WinLog.e(e);
            }
            // Only the resource with this exact SAP code is restricted in this flavour; every
            // other code passes.
            if(TextUtils.equals(sapCode,
                    "5bfc54df-e0bf-45ba-b600-a5a5069c3eca")){
                IWinUserInfo userInfo = WinUserManagerHelper.getUserManager(WinBase.getApplicationContext()).getUserInfo();
                // With no user info, pass stays true even for the gated resource.
                if(userInfo != null){
                    String businessType = userInfo.getString("businessType");
                    String brandCode = userInfo.getString("brandcode");
                    // For example, businessType "1" with brandcode "hxd" passes, while "1" with
                    // any other brand code is refused.
                    if (HXD_SR.equals(businessType) ||
                            (BRAND_SR.equals(businessType) && HXD_SR_BD.equals(brandCode))) {
                        pass = true;
                    }else {
                        if (needToaster) {
                            WinToast.show(WinBase.getApplicationContext(),
                                    WinBase.getApplicationContext().getString(R.string.component_retailsr_auth_tips));
                        }
                        // Returns at once; the toast appears only when needToaster is true.
                        return false;
                    }

                }
            }
        }

        return pass;
    }

    /**
     * The express flavour prefers the account tag found by the user's phone number and falls back
     * to the "tag" field when no express user info exists. Returns "" when there is no user info.
     */
    private static String getUserTag() {
        Context context = WinBase.getApplicationContext();
        String tag = "";
        IWinUserInfo requestInfo = WinUserManagerHelper.getUserManager(context).getUserInfo();
        if (requestInfo != null) {
            if (Project.isWinretailexpress()) {
                WinExpressUserManager manager_express = new WinExpressUserManager();
                WinPojoUserInfo winPojoUserInfo = manager_express.getExpressUserInfo();
                if (winPojoUserInfo != null) {
                    String phone = winPojoUserInfo.getPhone();
                    AccountHelper accountHelper = AccountHelper.getInstance(WinBase.getApplication());
                    tag = accountHelper.getTag(phone);
                } else {
                    tag = requestInfo.getString("tag");
                }

            } else {
                tag = requestInfo.getString("tag");
            }
        }

        return tag;
    }
    private static boolean checkNodeTag(String code, boolean needToaster) {
        boolean pass = true;
        String tag = getUserTag();
        // An empty tag means no filtering, and the check passes.
        if (!TextUtils.isEmpty(tag)) {
            String resourceFilter = null;
            try {
                // The filter is JSON array text such as ["jxs","sdy"]. A failed lookup leaves it
                // null, which is treated as unrestricted.
                resourceFilter = ResourceObject.get(code).getResData().getFilter();
            } catch (JSONException e) {
                WinLog.e(e);
            } catch (NotExistInDBException e) {
                WinLog.e(e);
            }
            WinLog.t("user inner tag=" + tag + " resourceFilter=" + resourceFilter);
            // A null, empty or "[]" filter places no restriction on the node.
            if (!TextUtils.isEmpty(resourceFilter) && !resourceFilter.equals("[]")) {
                // Quick substring test on the raw filter text: tag "jxs" against ["jxs","shy"]
                // passes here without parsing.
                if (!resourceFilter.contains(tag)) {
                    Context context = WinBase.getApplicationContext();
                    AccountHelper accountHelper = AccountHelper.getInstance(context);
                    // Otherwise the account's multi-tag string is split on "|" ("sdy|shy" becomes
                    // [sdy, shy]), and UtilsStringList.haveSameString compares it with the parsed
                    // filter list. An empty account string leaves pass true.
                    String userStringTag = accountHelper.getTag(null);
                    if (!TextUtils.isEmpty(userStringTag)) {
                        ArrayList<String> userTag = new ArrayList<String>();
                        String[] strList = userStringTag.split("\\|");
                        Collections.addAll(userTag, strList);
                        ArrayList<String> resTag = getFilterList(resourceFilter);
                        pass = UtilsStringList.haveSameString(userTag, resTag);
                        if (!pass) {
                            if (needToaster) {
                                WinToast.show(context, context.getResources()
                                        .getString(R.string.no_permit));
                            }
                        }
                    }
                }
            }
        }
        return pass;
    }

    /**
     * Parses the filter JSON array into strings and keeps the first occurrence of each duplicate
     * in order. Null input gives an empty list, and malformed JSON is logged, keeping the elements
     * added before the error.
     */
    private static ArrayList<String> getFilterList(String filterTag) {
        ArrayList<String> fArray = new ArrayList<String>();
        if (filterTag != null) {
            try {
                JSONArray jsArray = new JSONArray(filterTag);
                for (int i=0; i< jsArray.length(); i++) {
                    String obj = jsArray.getString(i);
                    if (!fArray.contains(obj)) {
                        fArray.add(obj);
                    }
                }
            } catch (JSONException e) {
                WinLog.e(e);
            }

        }
        return fArray;
    }

    /**
     * Returned by getUserTagLocalCode for unrecognised or null tags.
     */
    public static final int TAG_UN_KNOW = -1;

    /**
     * Each flag from 0x01 to 0x200 is a distinct power of two, so they can be combined bitwise
     * without overlap.
     */
    public static final int TAG_JXS = 0x01;
    public static final int TAG_SDY = 0x02;
    public static final int TAG_CXSJ = 0x04;
    public static final int TAG_SHY = 0x08;
    public static final int TAG_PSS = 0x10;
    public static final int TAG_FXS = 0x20;
    public static final int TAG_YCS = 0x40;
    public static final int TAG_COD = 0x80;
    public static final int TAG_KG = 0x100;
    public static final int TAG_VTC = 0x200;
    public static final int TAG_POST = 156;
}
