/*
 * Asks the server which apps the calling app depends on, then shows a download dialog for the
 * first app in the reply that has a URL and is not yet installed. checkRelyApk builds the request
 * from the signed-in user, the device code and the activity's package name. GetAppCallback
 * receives the list and picks the dialog type from the item type.
 */
package net.zenvotro.rely;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import net.zenvotro.component.libadapter.winrelyapp.IRelyCheck;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.rely.dlg.ForceDownloadAppDialog;
import net.zenvotro.rely.dlg.NormalDownloadAppDialog;
import net.zenvotro.rely.model.RelyAppItem;
import net.zenvotro.rely.model.RelyAppList;
import net.zenvotro.rely.protocol.FindAppRelationList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.utils.UtilsApk;
import net.zenvotro.winbase.utils.UtilsCollections;

public class WinRelyImpl implements IRelyCheck {

	private Activity mActivity;
	private IWinUserInfo mUserInfo;
	private IWinUserManager mUserMgr;
	@Override
	public void checkRelyApk(Activity activity) {
		mActivity = activity;
    	// The user manager is fetched once and reused; the user info is read again on every check.
    	if(mUserMgr == null){
	        mUserMgr = WinUserManagerHelper.getUserManager(mActivity);
	    }
	    
		if(mUserMgr != null){
			mUserInfo = mUserMgr.getUserInfo();
		}
		
	    FindAppRelationList.RequestPara para = new FindAppRelationList.RequestPara();
	    // Without user info, the request is sent without an account or a customer id.
	    if (mUserInfo != null) {
            para.account = mUserInfo.getString("mobile");
            para.customerId = mUserInfo.getId();
        }
	    para.device = 1;
	    para.packageName = activity.getPackageName();
		FindAppRelationList protocol = new FindAppRelationList(para);
		protocol.setCallback(new GetAppCallback(mActivity));
		protocol.sendRequest();
	}
	
	/**
	 * Static and holding only a weak reference, so a pending request does not keep the activity
	 * alive; if the activity has been collected, the result is ignored.
	 */
	static class GetAppCallback implements IProtocolCallback<RelyAppList>{

		private final WeakReference<Activity> mWrfP;
		
		public GetAppCallback(Activity acvt){
			mWrfP = new WeakReference<Activity>(acvt);
		}
		@Override
		public void onSuccessful(ResponseData<RelyAppList> data) {
			Activity rely = mWrfP.get();
			if(rely != null){
				RelyAppList relyApp = data.getData();
				if(relyApp != null && !UtilsCollections.isEmpty(relyApp.getRelyAppItems())){
					for(RelyAppItem item : relyApp.getRelyAppItems()){
						if(TextUtils.isEmpty(item.getUrl())){
							continue;
						}
						
						//url为空或应用已经安装，取下一条
						if(UtilsApk.isInstalled(rely, item.getRelyPackage())){
							continue;
						}
						
						// Type 1 opens the forced dialog and type 0 the normal one; any other type
						// shows nothing, but the break still ends the loop, so at most one item
						// per reply is acted on.
						if(1 == item.getType()){
							new ForceDownloadAppDialog(rely, item);
						}else if(item.getType() == 0){
							new NormalDownloadAppDialog(rely, item);
						}
						break;
					}
				}
			}
		}

		@Override
		public void onFailure(ResponseData data) {
		}

		@Override
		public void onDone() {
			
		}
		
	}

	/**
	 * Only stores the activity; nothing else happens here.
	 */
	@Override
	public void showForce(Activity activity) {
		mActivity = activity;
	}
}
