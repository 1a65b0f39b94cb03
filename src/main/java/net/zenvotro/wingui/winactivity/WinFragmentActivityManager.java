/*
 * FragmentActivity base that tracks every live instance in static lists of weak references.
 * onCreate registers the activity, and onDestroy unregisters it and broadcasts
 * ACTION_APPLICATION_QUIT when none remain. exitAPP and exitAppExcept finish the tracked
 * activities. Two separate deferred-finish queues share these statics. delayFinish entries close
 * when finishDelayedActivity is called. addDelayFinishList entries close through a lazily built
 * handler two seconds after finishDelayStart.
 */
package net.zenvotro.wingui.winactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

public class WinFragmentActivityManager extends FragmentActivity {

	private final static int HANDLER_WHAT_DELAY_FINISH = -1;


	/**
	 * Every activity created through this class, removed again in onDestroy; its size is the count
	 * that triggers the quit broadcast.
	 */
	private static List<WeakReference<android.app.Activity>> mActivities;
	/**
	 * Filled by delayFinish and emptied by finishDelayedActivity.
	 */
	private static List<WeakReference<android.app.Activity>> mActivitiesNeedFinish;
	/**
	 * Filled by addDelayFinishList and emptied when the handler's delayed message runs
	 * delayFinishActivities.
	 */
	private static LinkedList<WeakReference<android.app.Activity>> mDelayFinishActivities;


	/**
	 * Created by the first addDelayFinishList call, on that thread's looper; until then,
	 * finishDelayStart sends nothing.
	 */
	private static Handler mHandler = null;

	/**
	 * Computed when the class loads, so WinBase.getApplicationContext must already return a
	 * context by then.
	 */
	public static final String ACTION_APPLICATION_QUIT = WinBase.getApplicationContext().getPackageName() + ".APPLICATION_QUIT";;

	static {
		mActivities = new ArrayList<WeakReference<android.app.Activity>>();
		mActivitiesNeedFinish = new ArrayList<WeakReference<android.app.Activity>>();
		mDelayFinishActivities = new LinkedList<WeakReference<android.app.Activity>>();
	}

	protected void onCreate(Bundle savedInstanceState) {

		if (this != null) {
			WeakReference<android.app.Activity> ref = new WeakReference<android.app.Activity>(this);
			mActivities.add(ref);
		}

		super.onCreate(savedInstanceState);
	}

	protected void onDestroy() {

		WeakReference<android.app.Activity> ref1 = null;

		// Looks up the entry for this activity by identity, because a new WeakReference would not
		// match the stored one.
		for (WeakReference<android.app.Activity> ref : mActivities) {
			if (ref != null) {
				android.app.Activity acvt = ref.get();
				if (acvt == this) {
					ref1 = ref;
					break;
				}
			}
		}
		if (ref1 != null)
			mActivities.remove(ref1);
		int num = getActivitiesNum();

		// When the last tracked activity is destroyed, the quit broadcast goes out before
		// super.onDestroy.
		if (num == 0) {
			Intent intent = new Intent();
			intent.setAction(ACTION_APPLICATION_QUIT);
			sendBroadcast(intent);
		}

		super.onDestroy();
	};

	public void delayFinish() {
		WeakReference<android.app.Activity> ref = new WeakReference<android.app.Activity>(this);
		mActivitiesNeedFinish.add(ref);
	}


	public void addDelayFinishList() {
		checkAndInitHandler();
		// Each addition cancels a pending delayed finish. Example: add A, call finishDelayStart,
		// then add B one second later. A's countdown is cancelled, and both close two seconds
		// after the next finishDelayStart.
		mHandler.removeMessages(HANDLER_WHAT_DELAY_FINISH);
		WeakReference<android.app.Activity> ref = new WeakReference<android.app.Activity>(this);
		mDelayFinishActivities.add(ref);
	}

	public void finishDelayStart() {
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_DELAY_FINISH, 2000);
		}

	}

	public void finishDelayedActivity() {

		for (WeakReference<android.app.Activity> ref : mActivitiesNeedFinish) {
			if (ref != null) {

				android.app.Activity acvt = ref.get();
				if (acvt != null && !acvt.isFinishing()) {

					acvt.finish();
				}
			}
		}

		// Cleared after the pass, so entries that were already finishing or collected are dropped
		// too.
		mActivitiesNeedFinish.clear();
	}




	private void checkAndInitHandler() {
		if (mHandler == null) {
			mHandler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					switch (msg.what) {
						case HANDLER_WHAT_DELAY_FINISH: {
							delayFinishActivities();
							break;
						}
					}
					return false;
				}
			});
		}
	}

	protected void delayFinishActivities() {

		for (WeakReference<android.app.Activity> activityRef : mDelayFinishActivities) {

			if (activityRef != null) {
				android.app.Activity acvt = activityRef.get();
				if (acvt != null && !acvt.isFinishing()) {
					acvt.finish();
				}
			}
		}

		// Cleared after the pass, so a later addDelayFinishList starts a fresh batch.
		mDelayFinishActivities.clear();
	}

	public static void exitAPP() {

		for (WeakReference<android.app.Activity> ref : mActivities) {
			if (ref != null) {

				android.app.Activity acvt = ref.get();
				if (acvt != null && !acvt.isFinishing()) {

					acvt.finish();
				}
			}
		}
	}

	public static void exitAppExcept(Activity acvtivity){

		for (WeakReference<android.app.Activity> ref : mActivities) {
			if (ref != null) {

				android.app.Activity acvt = ref.get();
				// The activity passed in is excluded by identity; every other tracked activity not
				// already finishing is finished.
				if (acvt != null && !acvt.isFinishing()&&acvt!= acvtivity) {

					acvt.finish();
				}
			}
		}

	}

	public int getActivitiesNum(){

		return mActivities.size();

	}

	public void finish() {

		WinLog.t();
		super.finish();
	}
}
