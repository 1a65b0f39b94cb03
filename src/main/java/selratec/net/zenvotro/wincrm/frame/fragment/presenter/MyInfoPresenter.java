/*
 * Sends WinProtocol1010 with no arguments when loginOut is called. Success calls showSuccess on
 * the view and failure passes the server message to showErrorMessage. mImpl is nulled in
 * onDestroy, and the callback drops its strong reference in onDone.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1010;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.frame.fragment.impl.IMyInfoImpl;

public class MyInfoPresenter extends WRPBasePresenter {

    private IMyInfoImpl mImpl;

    public MyInfoPresenter(IMyInfoImpl impl) {
        super(impl);
        mImpl = impl;
    }


    @Override
    public void onDestroy() {
        mImpl = null;
        super.onDestroy();
    }

    public void loginOut(){
        WinProtocol1010 sProtocol = new WinProtocol1010();
        sProtocol.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData rbResponseData) {
                mImpl.showSuccess();
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mImpl.showErrorMessage(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        sProtocol.sendRequest();
    }


}
