package net.zenvotro.wincrm.frame.main.mgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.wincrm.AppRun;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertManagerTest {

    @Test
    public void theStartFetchesTheStartPageAdvertsAndKeepsThem() throws Exception {
        AppRun.server();
        // The fetch happens once per process; an earlier test's start in this JVM already made it.
        Field fetched = AdvertManager.class.getDeclaredField("mGet330");
        fetched.setAccessible(true);
        fetched.set(AdvertManager.getInstance(), false);
        AppRun.start();
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UtilsSharedPreferencesCommonSetting.getStringValue("startpage_ad").contains("advert_1.png");
            }
        });
        String kept = UtilsSharedPreferencesCommonSetting.getStringValue("startpage_ad");
        assertTrue(kept, kept.contains("\"startTime\""));
    }
}
