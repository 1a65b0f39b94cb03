/*
 * Returns the current location from BaiduMapHelper, using the application context, through the
 * annotation-based router under the mapprovider host and the /getLocation path.
 */
package net.zenvotro.component.libadapter.baidulocation;

import android.location.Location;

import com.hxd.annotations.RouterModule;
import com.hxd.annotations.RouterPath;

import net.zenvotro.winbase.WinBase;

@RouterModule(host = "mapprovider",scheme = "hxd")
public class MapProvider {

    @RouterPath(value = "/getLocation")
    public Location getLocation() {
        return BaiduMapHelper.getLocation(WinBase.getApplicationContext());
    }

}
