/*
 * Delivers a single location update to listeners. The constructor registers a local receiver for
 * the LOCATION_UPDATED action. When that action arrives, the receiver reads the latest fix from
 * BaiduMapHelper, calls whichever callbacks are set and then unregisters itself, so a later update
 * needs a new instance. Callbacks must be set before the broadcast arrives, or they miss it.
 */
package net.zenvotro.component.libadapter.baidulocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

public class LocationUtils {
	private IOnLocCallback mLocCallBack;

	private ILocationCallback mLocationCallback;

	private Context mAct;

	public LocationUtils(Context act) {
		mAct = act;
		IntentFilter ifr = new IntentFilter();
		ifr.addAction("LOCATION_UPDATED");
		LocalBroadcastManager.getInstance(mAct).registerReceiver(mReceiver,
				ifr);
	}

	/**
	 * Field initialisers run before the constructor body, so this receiver already exists when the
	 * constructor registers it.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null
					&& TextUtils.equals(intent.getAction(),"LOCATION_UPDATED")) {
				Double lat = BaiduMapHelper.getLatitude();
				Double lon = BaiduMapHelper.getLongitude();

				if (mLocCallBack != null) {
					mLocCallBack.onLoCallback(lat, lon);
				}
				if (mLocationCallback != null) {
					// The full fix is passed only when the broadcast carries
					// LOCATION_UPDATE_NOTIFY as true; otherwise the callback gets null.
					if (intent.getBooleanExtra(
							"LOCATION_UPDATE_NOTIFY", false)) {
						mLocationCallback
								.onLocationCallback(BaiduMapHelper
										.getWinLocation());
					} else {
						mLocationCallback.onLocationCallback(null);
					}
				}
				LocalBroadcastManager
						.getInstance(mAct).unregisterReceiver(mReceiver);
			}
		}
	};

	public void setLatCallBack(IOnLocCallback latCallBack) {
		mLocCallBack = latCallBack;
	}

	public void setLocationCallback(ILocationCallback locationCallback) {
		mLocationCallback = locationCallback;
	}

	/**
	 * Starts the location service with the stored context; the result comes back through the
	 * receiver registered in the constructor.
	 */
	public void startLocationService() {
		BaiduMapHelper.startLocationService(mAct);
	}

	/**
	 * Clears the callbacks and unregisters the receiver, so no further updates are delivered.
	 */
	public void removeCallback() {
		mLocCallBack = null;
		mLocationCallback = null;
		LocalBroadcastManager.getInstance(mAct).unregisterReceiver(mReceiver);
	}

	public interface IOnLocCallback {
		public void onLoCallback(Double lat, Double lon);
	}

	public interface ILocationCallback {
		public void onLocationCallback(WinLocation location);
	}
}
