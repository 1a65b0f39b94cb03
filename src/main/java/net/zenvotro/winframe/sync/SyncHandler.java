package net.zenvotro.winframe.sync;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.IParserListener;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.Response;

/**
 * Takes what a sync fetched: the navi document (pid below 0) is saved when the server gave it.
 */
public class SyncHandler implements IParserListener {
    private static final SyncHandler sHandler = new SyncHandler();

    public static SyncHandler getHandler() {
        return sHandler;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
        if (pid < 0 && response.mError == 0) {
            NaviHelper.getInstance(WinBase.getApplicationContext()).saveNaviModel(response.mContent);
        }
    }
}
