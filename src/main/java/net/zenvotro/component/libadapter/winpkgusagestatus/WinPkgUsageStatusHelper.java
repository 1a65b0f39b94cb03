package net.zenvotro.component.libadapter.winpkgusagestatus;

import android.app.Activity;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * Uploads the device's app-usage statistics when the server asks for them (messages 161 and 162).
 * No usage-statistics module is joined to this app, so the request is only logged.
 */
public class WinPkgUsageStatusHelper {

    public static void upload(Activity activity, int type) {
        WinLog.t("no usage-statistics module, upload " + type + " skipped");
    }
}
