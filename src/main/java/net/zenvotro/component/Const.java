package net.zenvotro.component;

/**
 * Bundle keys of the component layer.
 */
public class Const {
    /** Which page started the device check: "login" or "register". */
    public static final String WINCRM_CHECK_FROM_CODE = "wincrm_check_from_code";
}
