/*
 * Starts a share flow as a local function and also acts as the share presenter's view callback.
 * execute stores the activity, builds a SharePresenter that receives this object, and asks it to
 * start sharing. queryShareDatas handles the chosen target: type 1 records a moments click,
 * fetches share content and lets the presenter show it, while any other type records a friends
 * click and sends mini program parameters to WeChat. Each request shows the progress dialog first
 * and hides it in both the success and failure callbacks, and the failure callback toasts the
 * server message.
 */
package selratec.net.zenvotro.wincrm.frame.localfc;

import android.app.Activity;
import android.support.annotation.Keep;

import net.zenvotro.component.libadapter.wechatbinding.WeChatBindingHelper;
import net.zenvotro.component.libadapter.winlocalfc.WinLocalFCHelper;
import net.zenvotro.component.libadapter.winshare.WXMiniProgramObject;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WinProgressDialogBaseActivity;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.MiniParamMessage;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.ShareContentVo;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.share.IShareDao;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.share.SharePresenter;

/**
 * 分享功能类
 *
 */
@Keep
public class FC_RB_9008 implements WinLocalFCHelper.ILocalFCExecutor, IShareDao {
    /**
     * Set only in execute, and every later method uses it for dialogs, strings, toasts and
     * sharing, so execute must run before any of them.
     */
    private Activity mActivity;
    private SharePresenter mSharePresenter;
    @Override
    public boolean execute(Activity acvt, ResourceObject ro) {

        mActivity = acvt;
        // Passing this as the IShareDao lets the presenter reach the dialog methods and
        // queryShareDatas implemented below.
        mSharePresenter = new SharePresenter( this );
        mSharePresenter.startShare(mActivity);
        // Returns true straight away; the share outcome is handled later through callbacks, not
        // through this value.
        return true;
    }

    @Override
    public void onReqMessageFailed(int errorCode) {

    }

    /**
     * The cast throws ClassCastException unless the hosting activity is a
     * WinProgressDialogBaseActivity; hideProgressDialog has the same requirement.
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
    public void queryShareDatas(int type) {
        // Shown before either request starts, so each branch's success and failure callbacks must
        // hide it again.
        showProgressDialog();
        // Only the value 1 selects moments; for example 0 or 2 both fall through to the friends
        // share below.
        if(type== 1){
            //朋友圈
            WinStatHelper.getInstance().addClickEvent(WinBase.getApplication(),"click_b_home_moments", "", "", this.mActivity.getString(R.string.click_b_home_moments));
            WinLog.t();
            mSharePresenter.getShareContent(new IRBProtocolCallback<ShareContentVo>() {
                @Override
                public void onSuccessful(RBResponseData<ShareContentVo> data) {
                    // As in the friends branch, the dialog is hidden here. The true flag
                    // differs from the store share, which passes false.
                    hideProgressDialog();
                    mSharePresenter.dismissWindow();
                    mSharePresenter.showShareContent(mActivity,data,true);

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
            // Without this return the moments path would also record a friends click and start the
            // mini program request.
            return;
        }
            //好友
            WinStatHelper.getInstance().addClickEvent(WinBase.getApplication(),"click_b_home_friends", "", "", this.mActivity.getString(R.string.click_b_home_friends));
            mSharePresenter.getShareMiniContent(new IRBProtocolCallback<MiniParamMessage>() {
                @Override
                public void onSuccessful(RBResponseData<MiniParamMessage> data) {
                    hideProgressDialog();
                    // The presenter's window is dismissed before WeChat opens, as in the moments
                    // branch.
                    mSharePresenter.dismissWindow();
                    // Each field of the server's MiniParamMessage is copied one to one into the
                    // object that WeChatBindingHelper shares.
                    WXMiniProgramObject programObject = new WXMiniProgramObject();
                    MiniParamMessage miniParamMessage = data.getData();
                    programObject.setDescription(miniParamMessage.getDescription());
                    programObject.setWebpageUrl(miniParamMessage.getWebpageUrl());
                    programObject.setUserName(miniParamMessage.getUserName());
                    programObject.setPath(miniParamMessage.getPath());
                    programObject.setTitle(miniParamMessage.getTitle());
                    programObject.setTransaction(miniParamMessage.getTransaction());
                    WeChatBindingHelper.shareMiniProgranm(mActivity,programObject);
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


    }
}
