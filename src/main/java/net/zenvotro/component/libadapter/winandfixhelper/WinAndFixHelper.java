package net.zenvotro.component.libadapter.winandfixhelper;

/**
 * The hot-fix module's entry. This app ships no hot-fix module, so there is none to hand out.
 */
public class WinAndFixHelper {

    public static IWinAndFix getAndFixImpl() {
        return null;
    }
}
