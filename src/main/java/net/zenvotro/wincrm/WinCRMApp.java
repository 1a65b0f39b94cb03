/*
 * Application entry point. It registers itself with WinBase and lets the multidex helper hook
 * attachBaseContext. In onCreate it runs WinCrmInit.init, registers lifecycle callbacks and calls
 * WinRetailHelper.onCreateEnd only when WinMultiDexHelper.onCreate returns false.
 */
package net.zenvotro.wincrm;

import android.app.Application;
import android.content.Context;

import net.zenvotro.component.libadapter.winmultidex.WinMultiDexHelper;
import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsAppLifeCycle;

public class WinCRMApp extends Application {
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // WinBase receives the application this early because WinCrmInit reads it through
        // WinBase.getApplication() when it is constructed.
        WinBase.setApplication(this);
        WinMultiDexHelper.attachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WinRetailHelper.onCreateBegin(this);

        WinBase.setApplication(this);        
        // initialize the app only when the multidex helper did not take over onCreate.
        if (!WinMultiDexHelper.onCreate(this)) {

            WinCrmInit inst = new WinCrmInit();
            inst.init();
            this.registerActivityLifecycleCallbacks(new UtilsAppLifeCycle());
            WinRetailHelper.onCreateEnd(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // A fresh WinCrmInit is enough here, since stopping the download queue only needs the
        // application passed in.
        WinCrmInit inst = new WinCrmInit();
        inst.onTerminate(this);
    }
}
