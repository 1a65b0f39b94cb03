package net.zenvotro.winbase.winlog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WinLogFileTest {

    @Test
    public void linesLandInTheLogFolderAsTheSwitchesSay() throws Exception {
        WinBase.setApplication(RuntimeEnvironment.getApplication());
        File dir = new File(UtilsDir.getJmdnslogPath());
        WinLog.logSwither(true);
        LogFileHelper.getInstance().initLogfileHelper(dir);

        WinLog.t("debug line");
        WinLog.logToFile(false);
        WinLog.t("quiet line");
        WinLog.e("error line");
        WinLog.finishLog();

        String text = UtilsFile.readFileUTF8(new File(dir, UtilsDir.getLogFileName()));
        assertTrue(text.contains("debug line"));
        assertFalse(text.contains("quiet line"));
        assertTrue(text.contains("error line"));
    }
}
