package net.zenvotro.component.libadapter.winlocalfc;

import android.app.Activity;

import net.zenvotro.component.resmgr.object.ResourceObject;

/**
 * Local FC executors: the class named as the FC code in one of the two localfc packages, e.g.
 * FC_2170 is net.zenvotro.wincrm.frame.localfc.FC_2170.
 */
public class WinLocalFCHelper {
    private static final String[] PACKAGES = {
            "net.zenvotro.wincrm.frame.localfc.",
            "selratec.net.zenvotro.wincrm.frame.localfc."};

    public interface ILocalFCExecutor {
        boolean execute(Activity activity, ResourceObject res);
    }

    /** The executor of the FC code, or null when neither package has one. */
    public static ILocalFCExecutor getExecutor(String fcCode) {
        for (String pkg : PACKAGES) {
            try {
                return (ILocalFCExecutor) Class.forName(pkg + fcCode).newInstance();
            } catch (Exception e) {
                // not in this package
            }
        }
        return null;
    }
}
