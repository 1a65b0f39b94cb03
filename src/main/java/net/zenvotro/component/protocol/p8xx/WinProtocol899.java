/*
 * Reuses all of the 898 upload behaviour and its request model, and changes only the protocol id
 * to 899.
 */
package net.zenvotro.component.protocol.p8xx;

import android.content.Context;

import net.zenvotro.component.protocol.p8xx.model.M898UploadRequest;

public class WinProtocol899 extends WinProtocol898Upload {

    public WinProtocol899(Context context,
                          M898UploadRequest uploadRequest898) {
        super(context, uploadRequest898);
        // This runs after the parent constructor returns, so any PID value that constructor stored
        // is replaced by 899.
        PID = 899;
    }
}
