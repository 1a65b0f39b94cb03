/*
 * Answers which build variant the app is, by two kinds of test. Group checks compare the string
 * from WinBase.getGroupString exactly against the constants, while package checks test whether the
 * application package name starts with one of them. Because they read different inputs, a group
 * check and a package check with similar names are not interchangeable.
 */
package net.zenvotro.winbase;

public class Project {

    /**
     * Each group check calls this anew; the group string is not cached.
     */
    private static String getGroupName() {
        return WinBase.getGroupString();
    }

    public static final String WINRETAILSALER = "winretailsaler";
    public static final String WINRETAILDEALER = "winretaildealer";
    public static final String WINRETAILSR = "winretailsr";
    public static final String WINRETAILEXPRESS = "winretailexpress";
    public static final String SELRATEC = "selratec";
    public static final String WINRETAILBRAND = "winretailbrand";
    public static final String WINRETAILDST = "winretaildst";
    public static final String WINRETAIL_DST = "dst";
    public static final String WINRETAILPST = "winretailpst";
    public static final String WINRETAILCOD = "winretailcod";
    public static final String WINRETAIL_COD = "cod";
    public static final String WINRETAILVTC = "winretailvtc";
    public static final String WINRETAIL_VTC = "vtc";
    public static final String WINRETAIL = "winretail";
    public static final String WINRETAIL_CAFE = "cafe";
    public static final String WINRETAIL_MAC = "mac";
    public static final String WINRETAIL_I18N = "i18n";

    /**
     * The constant sits on the left, so a null group string gives false rather than an exception;
     * matching is exact and case-sensitive.
     */
    public static boolean isWinretailsaler(){
        return WINRETAILSALER.equals(getGroupName());
    }

    public static boolean isWinretaildealer(){
        return WINRETAILDEALER.equals(getGroupName());
    }

    public static boolean isWinretailsr() {
        return WINRETAILSR.equals(getGroupName());
    }

    public static boolean isWinretailexpress() {
        return WINRETAILEXPRESS.equals(getGroupName());
    }

    public static boolean isSelraTec() {
        return SELRATEC.equals(getGroupName());
    }

    public static boolean isWinretailbrand() {
        return WINRETAILBRAND.equals(getGroupName());
    }

    public static boolean isWinretail() {
        // Prefix match, so a package such as winretailpst.app satisfies both this and isPst.
        return WinBase.getApplicationContext().getPackageName().startsWith(WINRETAIL);
    }

    /**
     * True when the group equals any of the dealer, dst, pst, cod or vtc full names; e.g. group
     * winretailcod sets only isWinretailCod, and the result is true. The short forms dst, cod and
     * vtc are not consulted.
     */
    public static boolean isWinretailD() {
        boolean ret = false;
        boolean isWinretailDealer = WINRETAILDEALER.equals(getGroupName());
        boolean isWinretailDst = WINRETAILDST.equals(getGroupName());
        boolean isWinretailPst = WINRETAILPST.equals(getGroupName());
        boolean isWinretailCod = WINRETAILCOD.equals(getGroupName());
        boolean isWinretailVtc = WINRETAILVTC.equals(getGroupName());
        if(isWinretailDealer) {
            ret = true;
        }
        if(isWinretailDst) {
            ret = true;
        }
        if(isWinretailPst) {
            ret = true;
        }
        if (isWinretailCod) {
            ret = true;
        }
        if (isWinretailVtc) {
            ret = true;
        }
        return ret;
    }

    public static boolean isMacWinretail() {
        // Plain prefix test, so any package name beginning with mac matches, with no winretail
        // part required.
        return WinBase.getApplicationContext().getPackageName().startsWith(WINRETAIL_MAC);
    }

    public static boolean isCafeWinretail() {
        return WinBase.getApplicationContext().getPackageName().startsWith(WINRETAIL_CAFE);
    }
    public static boolean isI18nWinretail(){
        return WinBase.getApplicationContext().getPackageName().startsWith(WINRETAIL_I18N);
    }
    public static boolean isPst(){
        // Uses the full winretailpst prefix, unlike the group check in isWinretailD, which
        // compares the group string.
        return WinBase.getApplicationContext().getPackageName().startsWith(WINRETAILPST);
    }

    public static boolean isDst(){
        return WinBase.getApplicationContext().getPackageName().startsWith(WINRETAILDST);
    }

    public static boolean isCod(){
        return WinBase.getApplicationContext().getPackageName().startsWith(WINRETAILCOD);
    }

    public static boolean isVtc(){
        return WinBase.getApplicationContext().getPackageName().startsWith(WINRETAILVTC);
    }
}
