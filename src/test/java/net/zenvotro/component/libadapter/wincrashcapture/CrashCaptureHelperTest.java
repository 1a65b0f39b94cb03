package net.zenvotro.component.libadapter.wincrashcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.utils.UtilsFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashCaptureHelperTest {

    private final Thread.UncaughtExceptionHandler mOriginal = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(mOriginal);
    }

    @Test
    public void crashTraceIsWrittenAndStoredThenPassedOn() throws Exception {
        WinBase.setApplication(RuntimeEnvironment.getApplication());
        final Throwable[] passedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn[0] = e;
            }
        });
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log");
        CrashCaptureHelper.initCrashCapture(true, dir);

        RuntimeException crash = new IllegalStateException("boom in test");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        File[] traces = dir.listFiles();
        assertEquals(1, traces.length);
        String text = UtilsFile.readFileUTF8(traces[0]);
        assertTrue(text.contains("IllegalStateException: boom in test"));
        assertTrue(text.contains("crashTraceIsWrittenAndStoredThenPassedOn"));
        assertEquals(traces[0].getAbsolutePath(), WinStatHelper.getInstance().getCrashTime().path);
        assertSame(crash, passedOn[0]);
    }
}
