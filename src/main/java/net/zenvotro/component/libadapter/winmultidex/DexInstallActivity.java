package net.zenvotro.component.libadapter.winmultidex;

import android.app.Activity;
import android.os.Bundle;
import android.support.multidex.MultiDex;

/**
 * Runs in the ":mini" process while the main process waits: installs the secondary dex, records
 * it for this version, and closes.
 */
public class DexInstallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread(new Runnable() {
            @Override
            public void run() {
                MultiDex.install(getApplication());
                WinMultiDexHelper.installFinish(getApplication());
                finish();
            }
        }).start();
    }
}
