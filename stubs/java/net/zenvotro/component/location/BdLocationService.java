// Stands in for the maker's Baidu location module (net.zenvotro.component.location, over the Baidu location SDK, not
// in the tree): the device's LocationManager gives the fix, saved as the current location and announced ("LOCATION_UPDATED") the way that module does.
package net.zenvotro.component.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import net.zenvotro.component.libadapter.baidulocation.BaiduMapHelper;
import net.zenvotro.component.libadapter.baidulocation.WinLocation;
import net.zenvotro.component.libadapter.baidulocation.WinLocationHelper;

public class BdLocationService extends Service implements LocationListener {

    private static Context sContext;
    private LocationManager mManager;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = WinLocationHelper.lastKnown(mManager);
            if (best != null) {
                onLocationChanged(best);
            } else {
                for (String provider : mManager.getProviders(true)) {
                    mManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        mManager.removeUpdates(this);
        WinLocation w = WinLocationHelper.toWinLocation(location);
        Context ctx = sContext != null ? sContext : getApplicationContext();
        BaiduMapHelper.saveLocation(ctx, w);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(
                new Intent("LOCATION_UPDATED").putExtra("LOCATION_UPDATE_NOTIFY", true));
        stopSelf();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
