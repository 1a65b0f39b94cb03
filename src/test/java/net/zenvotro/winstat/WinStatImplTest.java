package net.zenvotro.winstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.parser.IParserListener;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.ParserManager;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.utils.UtilsConfigProperties;
import net.zenvotro.winstat.db.WinStatDBOperator;
import net.zenvotro.winstat.event.WinStatEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WinStatImplTest {

    private static final String OBJ_ID = "stat_test_page";

    private static WinStatEvent stored(Application app) {
        Cursor cursor = WinStatDBOperator.getInstance(app).getStatEvents(1000);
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

    private static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private interface Condition {
        boolean holds();
    }

    @Test
    public void clickIsStoredThenUploadedAndRemoved() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        WinBase.setApplication(app);

        WinStatHelper.getInstance().addClickEvent(app, OBJ_ID, "tc1", "ptc1", "opened");
        await(new Condition() {
            public boolean holds() {
                return stored(app) != null;
            }
        });
        WinStatEvent event = stored(app);
        assertNotNull(event);
        assertEquals(2, event.getEventType());
        assertEquals("opened", event.getDescription());
        assertEquals("ptc1", event.getPtc());

        StandInServer server = StandInServer.start(18080);
        try {
            final Response[] navi = new Response[1];
            ParserManager parser = new ParserManager();
            parser.addListener(new IParserListener() {
                public void onResult(int pid, Response response, String userData) {
                    navi[0] = response;
                }
            });
            parser.getInfo(-1, UtilsConfigProperties.getNaviAddress(), null, false);
            await(new Condition() {
                public boolean holds() {
                    return navi[0] != null;
                }
            });
            assertEquals(0, navi[0].mError);
            NaviHelper.getInstance(app).saveNaviModel(navi[0].mContent);

            WinStatHelper.getInstance().doUpLoader(app, 433, null);
            await(new Condition() {
                public boolean holds() {
                    return stored(app) == null;
                }
            });
            assertFalse(stored(app) != null);
            assertTrue(server.statEventCount() >= 1);
        } finally {
            server.stop();
        }
    }
}
