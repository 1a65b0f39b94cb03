package net.zenvotro.component.libadapter.winscanner;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import net.zenvotro.winbase.libadapter.winscannersdk.ScannerParam;
import net.zenvotro.winscanner.WinScannerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WinScannerHelperTest {

    @Test
    public void scannerOpensAndItsTextComesBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScannerParam sp = new ScannerParam();
        sp.scanQR = true;
        sp.tipMsg = "Scan the goods code";
        sp.formats = new ArrayList<String>(WinScannerHelper.QR_CODE_TYPES);
        Intent open = WinScannerHelper.getIntent(caller, sp, 2);
        assertEquals(WinScannerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("scan.qrcode", false));

        Activity scanner = Robolectric.buildActivity(WinScannerActivity.class, open).setup().get();
        ((EditText) scanner.findViewById(WinScannerActivity.ID_CODE)).setText("6901234567892");
        scanner.findViewById(WinScannerActivity.ID_DONE).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("6901234567892", WinScannerHelper.getScanResult(shadowOf(scanner).getResultIntent()));
    }
}
