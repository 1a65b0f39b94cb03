/*
 * Declares the upgrade checks an activity can start: in the main activity, in the background,
 * forced, and one that reports through an INeedForceUpgrade callback.
 */
package net.zenvotro.component.libadapter.winupgrade;

import android.app.Activity;

public interface IWinUpgrade {

	public boolean andfixForceUpgrade(Activity activity);
	
	public void checkUpgradeInMainActivity(Activity activity);
	
	public void checkUpgrade(Activity activity, INeedForceUpgrade iNeedForceUpgrade);
	
	public void checkUpgradeInBg(Activity activity);

	public void checkForceUpgrade(Activity activity);
}
