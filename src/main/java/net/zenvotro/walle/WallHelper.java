/*
 * Reads the channel string that Walle stored in the installed package, using WinBase's application
 * context.
 */
package net.zenvotro.walle;

import android.support.annotation.Keep;

import com.meituan.android.walle.WalleChannelReader;

import net.zenvotro.winbase.WinBase;

@Keep
public class WallHelper {

    public WallHelper() {
    }

    public String getChannel() {
        String channel = WalleChannelReader.getChannel(WinBase.getApplicationContext());
        return channel;
    }
}
