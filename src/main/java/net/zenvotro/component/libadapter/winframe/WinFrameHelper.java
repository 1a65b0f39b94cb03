package net.zenvotro.component.libadapter.winframe;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * Hands out the frame that runs the sync tasks: the winframe module's WinFrameImpl, looked up by
 * name. Never null.
 */
public class WinFrameHelper {
    private static final String CLS_NAME = "net.zenvotro.winframe.WinFrameImpl";
    private static IFrame sFrame;

    public static synchronized IFrame getFrameImpl() {
        if (sFrame == null) {
            try {
                sFrame = (IFrame) Class.forName(CLS_NAME).newInstance();
            } catch (Exception e) {
                WinLog.e(e);
                throw new IllegalStateException(CLS_NAME + " is missing", e);
            }
        }
        return sFrame;
    }
}
