package net.zenvotro.component.libadapter.baidulocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Location without a map SDK: the device's LocationManager gives the fix (the last known one, or
 * the next update), the platform Geocoder its address when it has one. Each fix is saved as the
 * current location (BaiduMapHelper) and handed to the listener.
 */
public class WinLocationHelper {

    /** No location provider is enabled, or the permission is missing. */
    public static final int ERR_NO_PROVIDER = 1;

    /** The newest last-known fix of the enabled providers, or null. */
    public static Location lastKnown(LocationManager manager) {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        return best;
    }

    /** The fix as the app keeps it: coordinates, accuracy, time, type (61 is a GPS fix) and datum. */
    public static WinLocation toWinLocation(Location location) {
        WinLocation winLocation = new WinLocation();
        winLocation.setLatitude(location.getLatitude());
        winLocation.setLongitude(location.getLongitude());
        winLocation.setAccuracy(location.getAccuracy());
        winLocation.setRadius(location.getAccuracy());
        winLocation.setLocTime(location.getTime());
        winLocation.setLocationType(LocationManager.NETWORK_PROVIDER.equals(location.getProvider())
                ? BaiduMapHelper.TYPENETWORKLOCATION : 61);
        winLocation.setCoortype("wgs84");
        return winLocation;
    }

    public WinResBaseFragment getSimpleMapFragment(ILocationChange change) {
        SimpleMapFragment fragment = new SimpleMapFragment();
        fragment.setEnableTitle(false).setEnableBG(false).setEnableTip(false);
        fragment.mChange = change;
        return fragment;
    }

    /**
     * Shows the coordinates of the current fix in place of a map.
     */
    public static class SimpleMapFragment extends WinResBaseFragment implements LocationListener {

        private ILocationChange mChange;
        private TextView mText;
        private LocationManager mManager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mText = new TextView(getActivity());
            return mText;
        }

        @Override
        public void onResume() {
            super.onResume();
            mManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            try {
                Location best = lastKnown(mManager);
                if (best != null) {
                    onLocationChanged(best);
                } else if (mManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
                } else if (mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    mManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this, Looper.getMainLooper());
                } else {
                    fail("no location provider");
                }
            } catch (SecurityException e) {
                WinLog.e(e);
                fail(e.getMessage());
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mManager != null) {
                mManager.removeUpdates(this);
            }
        }

        private void fail(String msg) {
            if (mChange != null) {
                mChange.locationFail(ERR_NO_PROVIDER, msg);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (mManager != null) {
                mManager.removeUpdates(this);
            }
            WinLocation winLocation = toWinLocation(location);
            fillAddress(winLocation);
            BaiduMapHelper.saveLocation(getActivity(), winLocation);
            if (mText != null) {
                mText.setText(winLocation.getLatitude() + "," + winLocation.getLongitude());
            }
            if (mChange != null) {
                mChange.locationChange(winLocation);
            }
        }

        private void fillAddress(WinLocation winLocation) {
            if (!Geocoder.isPresent()) {
                return;
            }
            try {
                List<Address> found = new Geocoder(getActivity(), Locale.getDefault())
                        .getFromLocation(winLocation.getLatitude(), winLocation.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    winLocation.setProvince(a.getAdminArea());
                    winLocation.setCity(a.getLocality());
                    winLocation.setDistrict(a.getSubLocality());
                    winLocation.setStreet(a.getThoroughfare());
                    winLocation.setAddress(a.getAddressLine(0));
                }
            } catch (Exception e) {
                WinLog.e(e);
            }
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
}
