package net.zenvotro.wincrm.frame.main.mgr;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.wincrm.frame.common.ProtoEnvAccess;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertManagerTest {

    @Test
    public void theStartPageAdvertsAreFetchedAndKept() throws Exception {
        ProtoEnvAccess.start();
        AdvertManager.getInstance().loadAdFromNet();
        ProtoEnvAccess.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String kept = UtilsSharedPreferencesCommonSetting.getStringValue("startpage_ad");
                return kept != null && kept.contains("advert_1.png");
            }
        });
        String kept = UtilsSharedPreferencesCommonSetting.getStringValue("startpage_ad");
        assertTrue(kept, kept.contains("\"startTime\""));
    }
}
