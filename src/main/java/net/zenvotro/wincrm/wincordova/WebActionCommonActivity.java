/*
 * Hosts a WebActionCommonFragment for a tree code read from the launch intent, falling back to the
 * root tree code. The fragment is created only when the container is empty, so it is not
 * duplicated after recreation. Activity results are passed on to it.
 */
package net.zenvotro.wincrm.wincordova;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.resmgr.object.ResourceObjBase;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class WebActionCommonActivity extends WinStatBaseActivity {
	private WinResBaseFragment mFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.component_acvt_cmmn_fc_fragmentactivity_layout);
		// Image memory is cleared each time the activity is created.
		ImageManager.getInstance().clearMemoryCache();
		Intent intent = getIntent();
		if (intent != null) {
			// When a "bundledata" bundle exists but lacks "treecode", the tree code is null
			// instead of the root code.
			Bundle data = intent.getBundleExtra("bundledata");
			String treecode = null;
			if (data != null) {
				treecode = data.getString("treecode");
			} else {
				treecode = ResourceObjBase.getRootTreeCode();
			}
			mFragment = (WinResBaseFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fcfragmentactivity_container);
			// After recreation the FragmentManager has already restored the fragment, so it is
			// reused and a second one is not added.
			if (mFragment != null) {
				return;
			}
			mFragment = new WebActionCommonFragment()
									.setTreeCode(treecode)
									.setEnableBG(true)
									.setEnableTip(true)
									.setEnableTitle(true);
			
			// commitAllowingStateLoss lets the add go through even if the state has already been
			// saved.
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fcfragmentactivity_container, mFragment)
					.show(mFragment)
					.commitAllowingStateLoss();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach the fragment only through this forward.
		this.mFragment.onActivityResult(requestCode, resultCode, data);
	}
}
