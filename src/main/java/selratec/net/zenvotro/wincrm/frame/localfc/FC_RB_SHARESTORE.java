/*
 * Fetches store share content as soon as it runs and has SharePresenter show it with the flag
 * false. execute shows the progress dialog, sends the request, and hides the dialog on success or
 * failure, showing the response message as a toast on failure. queryShareDatas and
 * onReqMessageFailed do nothing here, so execute alone drives the flow.
 */
package selratec.net.zenvotro.wincrm.frame.localfc;

import android.app.Activity;
import android.support.annotation.Keep;

import net.zenvotro.component.libadapter.winlocalfc.WinLocalFCHelper;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WinProgressDialogBaseActivity;

import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.ShareContentVo;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.share.IShareDao;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.share.SharePresenter;

/**
 * 分享功能类
 *
 */
@Keep
public class FC_RB_SHARESTORE implements WinLocalFCHelper.ILocalFCExecutor, IShareDao {
    private Activity mActivity;
    private SharePresenter mSharePresenter;
    @Override
    public boolean execute(Activity acvt, ResourceObject ro) {

        mActivity = acvt;
        // The presenter gets this object as its IShareDao and is used only for fetching and
        // showing content here.
        mSharePresenter = new SharePresenter( this );
        // Shown before the request, so both callbacks below must hide it.
        showProgressDialog();
        mSharePresenter.getShareContent(new IRBProtocolCallback<ShareContentVo>() {
            @Override
            public void onSuccessful(RBResponseData<ShareContentVo> data) {
                hideProgressDialog();
                mSharePresenter.showShareContent(mActivity,data,false);

            }

            @Override
            public void onFailure(RBResponseData data) {
                hideProgressDialog();
                WinToast.show(mActivity,data.getMessage());
            }

            @Override
            public void onDone() {

            }
        });
        // Returned before the request finishes; the result arrives only through the callback.
        return true;
    }

    @Override
    public void onReqMessageFailed(int errorCode) {

    }

    /**
     * Throws ClassCastException if the activity is not a WinProgressDialogBaseActivity.
     */
    @Override
    public void showProgressDialog() {
        ((WinProgressDialogBaseActivity) mActivity).showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        ((WinProgressDialogBaseActivity) mActivity).hideProgressDialog();
    }

    @Override
    public void queryShareDatas(int type) {}


}
