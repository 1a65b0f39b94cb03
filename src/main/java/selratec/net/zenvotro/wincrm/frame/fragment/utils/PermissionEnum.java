package selratec.net.zenvotro.wincrm.frame.fragment.utils;

/**
 * Permission entries of the 1007 lists that screens check by tree code.
 */
public enum PermissionEnum {
    /** Accepting orders ("orderManageList"). */
    RECEIVEORED("RB_PERM_RECEIVEORDER"),
    /** Commission setting ("storeManageList"). */
    COMMISSION("RB_PERM_COMMISSION");

    private final String mDesc;

    PermissionEnum(String desc) {
        mDesc = desc;
    }

    /**
     * The tree code matched against PermissionModel.treeCode.
     */
    public String getDesc() {
        return mDesc;
    }
}
