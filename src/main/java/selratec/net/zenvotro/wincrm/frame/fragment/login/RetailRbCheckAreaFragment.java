/*
 * Shows the screen for an area that is not yet opened, whose only action is logging out. Both the
 * title-bar back button and the system back key open a confirmation dialog. Confirming sends
 * protocol 1010 with a weakly held callback. On success the stored token header is overwritten and
 * the app jumps to StartFragmentActivity, finishing the current one. On failure the response
 * message is toasted, and onDone dismisses the progress dialog.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1010;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.NetworkHeaderUtils;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wincrm.frame.main.StartFragmentActivity;
import net.zenvotro.wingui.windialog.WinDialogParam;

import selratec.net.zenvotro.wincrm.R;

/**
 *@doc 未开通地区，开通地区检查 Fragment
 */
public class RetailRbCheckAreaFragment extends WinResBaseFragment {

    /**
     * Created in onCreateView and reused for every logout request from this screen; doLoginOut
     * depends on it already being set.
     */
    private CallBack mCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frgt_open_area_check);
        this.mCallBack = new CallBack(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();

        this.mTitleBarView.setTitle(getString(R.string.title_no_open));
        this.mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLoginOut();
            }
        });
    }


    // 提示是否退出
    private void doLoginOut(){
        String msg = getString(R.string.login_out_dialog_title);
        // The OK runnable shows the progress dialog before sending, and the CallBack hides it
        // again.
        mActivity.createDialog(new WinDialogParam(21).setMsgTxt(msg).setOnOK(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                // 开启logout协议
                WinProtocol1010 protocol1010 = new WinProtocol1010();
                protocol1010.setCallback(mCallBack);
                protocol1010.sendRequest();
            }
        })).show();
    }

    @Override
    public boolean onActivityBackPressed() {
        doLoginOut();
        // Returning true consumes the back press, so the activity does not pop this screen;
        // leaving only happens through the logout dialog.
        return true;
    }

    /**
     * A static nested class that holds the fragment through a WeakReference, so a pending request
     * does not keep the fragment reachable. Each callback does nothing once the reference has been
     * cleared.
     */
    private static class CallBack implements IRBProtocolCallback {

       private WeakReference<RetailRbCheckAreaFragment> mWr;

       public CallBack(RetailRbCheckAreaFragment fragment){
            this.mWr = new WeakReference<>(fragment);
       }
       @Override
       public void onSuccessful(RBResponseData data) {
           RetailRbCheckAreaFragment fragment = this.mWr.get();
           if (fragment != null){
               fragment.showSuccess();
           }
       }

       @Override
       public void onFailure(RBResponseData data) {
           RetailRbCheckAreaFragment fragment = this.mWr.get();
           if (fragment != null){
               // The fragment serves only as a liveness check here; the toast uses the application
               // context and the response's message.
               WinToast.show(WinBase.getApplicationContext(),data.getMessage());
           }
       }

       @Override
       public void onDone() {
           RetailRbCheckAreaFragment fragment = this.mWr.get();
           if (fragment != null){
               fragment.hideProgressDialog();
           }
       }
   }


    /// 注销
    private void showSuccess() {
        this.hideProgressDialog();

        String key = "token";
        String value = "";
        // Overwrites the "token" header parameter with an empty string, then jumps to the start
        // activity and finishes this one.
        NetworkHeaderUtils.saveHeaderParams(mActivity, key, value);
        NaviEngine.doJumpForwardFinish(mActivity,new Intent(mActivity, StartFragmentActivity.class));
    }
}
