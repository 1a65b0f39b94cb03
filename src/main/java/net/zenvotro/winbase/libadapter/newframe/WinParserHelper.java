package net.zenvotro.winbase.libadapter.newframe;

import java.lang.reflect.Constructor;

import net.zenvotro.winbase.winlog.WinLog;

public class WinParserHelper {
    /**
     * Looked up by name, so this module has no compile-time link to that class.
     */
    private static final String CLS_NAME = "net.zenvotro.wincrm.newframe.WinNetWorkHelper";
    private static Constructor constructor = null;

    static {
        try {
            Class cls = Class.forName(CLS_NAME);
            constructor = cls.getConstructor();
        } catch (Exception e) {
            WinLog.e(e);
        }
    }

    /**
     * New instance per call, or null when lookup or construction fails; callers must check.
     */
    public static synchronized IRequestApi getWinParserHelper() {
        if (constructor != null) {
            try {
                return (IRequestApi) constructor.newInstance();
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
        return null;
    }
}
