package selratec.net.zenvotro.wincrm.frame.fragment.utils;

/**
 * Permissions checked by tree code in the 1007 permission lists (PermissionUtils.getPermission).
 */
public enum PermissionEnum {
    /** accepting orders, in "orderManageList" */
    RECEIVEORED("RB_PERM_RECEIVEORDER"),
    /** commission on shelved products, in "storeManageList" */
    COMMISSION("RB_PERM_COMMISSION");

    private String mDesc;

    PermissionEnum(String desc) {
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }
}
