package net.zenvotro.winstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import java.util.concurrent.Callable;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.parser.IParserListener;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.ParserManager;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.utils.UtilsConfigProperties;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.winstat.db.WinStatDBOperator;
import net.zenvotro.winstat.event.WinStatEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WinStatImplTest {

    private static final String OBJ_ID = "stat_test_page";

    private static WinStatEvent stored() {
        Cursor cursor = WinStatDBOperator.getInstance(WinBase.getApplicationContext()).getStatEvents(1000);
        try {
            while (cursor.moveToNext()) {
                WinStatEvent event = new WinStatEvent(cursor);
                if (OBJ_ID.equals(event.getObjId())) {
                    return event;
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void clickIsStoredThenUploadedAndRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WinBase.setApplication(app);
        StandInServer server = AppRun.server();

        WinStatHelper.getInstance().addClickEvent(app, OBJ_ID, "tc1", "ptc1", "opened");
        AppRun.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return stored() != null;
            }
        });
        WinStatEvent event = stored();
        assertEquals(2, event.getEventType());
        assertEquals("opened", event.getDescription());
        assertEquals("ptc1", event.getPtc());

        final Response[] navi = new Response[1];
        ParserManager parser = new ParserManager();
        parser.addListener(new IParserListener() {
            public void onResult(int pid, Response response, String userData) {
                navi[0] = response;
            }
        });
        parser.getInfo(-1, UtilsConfigProperties.getNaviAddress(), null, false);
        AppRun.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return navi[0] != null;
            }
        });
        NaviHelper.getInstance(app).saveNaviModel(navi[0].mContent);

        WinStatHelper.getInstance().doUpLoader(app, 433, null);
        AppRun.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return stored() == null;
            }
        });
        assertTrue(server.statEventCount() >= 1);
    }
}
