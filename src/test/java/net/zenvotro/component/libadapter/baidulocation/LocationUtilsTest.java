package net.zenvotro.component.libadapter.baidulocation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import net.zenvotro.component.location.BdLocationService;
import net.zenvotro.winarouter.AndroidRouter;
import net.zenvotro.winarouter.IResolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    @Test
    public void deviceFixIsStoredReportedAndAnsweredOnTheMapRoute() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        device.simulateLocation(fix);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final WinLocation[] reported = new WinLocation[1];
        LocationUtils utils = new LocationUtils(activity);
        utils.setLocationCallback(new LocationUtils.ILocationCallback() {
            @Override
            public void onLocationCallback(WinLocation location) {
                reported[0] = location;
            }
        });
        utils.startLocationService();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(BdLocationService.class, service).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        assertNotNull(reported[0]);
        assertEquals(31.2304, reported[0].getLatitude(), 1e-6);
        assertEquals("121.4737", app.getSharedPreferences("bd_location", 0).getString(BaiduMapHelper.LOCATION_LON, null));

        final Location[] answered = new Location[1];
        AndroidRouter.open("hxd", "mapprovider", "/getLocation", new HashMap<String, Object>()).call(new IResolve<Object>() {
            @Override
            public void call(Object result) {
                answered[0] = (Location) result;
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(121.4737, answered[0].getLongitude(), 1e-6);
    }
}
