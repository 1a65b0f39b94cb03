/*
 * Business layer for withdrawals: it loads withdrawal information through protocol 6108, submits a
 * withdrawal through 6109, and fetches rate data for an amount through 6111. Each method builds
 * its protocol, registers a getWRP-wrapped callback that passes the response data or the error
 * message to the view, and then sends. Each callback removes itself from the presenter's strong
 * references in onDone. Nothing in the presenter orders these calls relative to each other.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6108;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6109;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6111;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6108Response;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6109Request;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6111Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.frame.fragment.impl.IWithDrawPutFrowardImpl;

/**
 * @Title: WithDrawPutFrowardPresenter.java
 * @Description: 提现的业务层
 */
public class WithDrawPutFrowardPresenter extends WRPBasePresenter {

    /**
     * View that receives every result and error message.
     */
    private IWithDrawPutFrowardImpl mWithDraw;

    public WithDrawPutFrowardPresenter(IWithDrawPutFrowardImpl mWithDraw) {
        super(mWithDraw);
        this.mWithDraw = mWithDraw;
    }

    /**
     * The type is passed unchanged to protocol 6108, and the response data is handed to the view
     * as is, with no null check.
     */
    public void getWithDrawInfo(int type) {
        WinProtocol6108 winProtocol6108 = new WinProtocol6108(type);
        winProtocol6108.setCallback(getWRP(new IRBProtocolCallback<M6108Response>() {

            @Override
            public void onSuccessful(RBResponseData<M6108Response> response) {
                mWithDraw.showWithDrawInfo(response.getData());
            }

            @Override
            public void onFailure(RBResponseData errData) {
                mWithDraw.showErrorMsg(errData.getMessage());
            }

            @Override
            public void onDone() {
               // Releases the strong reference held for this callback once the info request has
               // finished.
               WithDrawPutFrowardPresenter.this.removeStrongReference(this);
            }
        }));
        winProtocol6108.sendRequest();
    }

    /**
     * The caller's request is sent unchanged, and success only triggers showSuccess with no
     * response data.
     */
    public void toConfirmWithDraw(M6109Request request) {
        WinProtocol6109 winProtocol6109 = new WinProtocol6109(request);
        winProtocol6109.setCallback(getWRP(new IRBProtocolCallback() {

            @Override
            public void onSuccessful(RBResponseData response) {
                mWithDraw.showSuccess();
            }

            @Override
            public void onFailure(RBResponseData errData) {
                mWithDraw.showErrorMsg(errData.getMessage());
            }

            @Override
            public void onDone() {
                // Releases the strong reference held for this callback once the withdrawal request
                // has finished.
                WithDrawPutFrowardPresenter.this.removeStrongReference(this);
            }
        }));
        winProtocol6109.sendRequest();
    }

    /**
     * The amount travels as a string and is not parsed or checked here, and drawFlag is passed
     * with it to protocol 6111.
     */
    public void getRateData(String drawAmount,int drawFlag){
        WinProtocol6111 winProtocol6111 = new WinProtocol6111(drawAmount,drawFlag);
        winProtocol6111.setCallback(getWRP(new IRBProtocolCallback<M6111Response>() {


            @Override
            public void onSuccessful(RBResponseData<M6111Response> response) {
                // The rate data goes to the view as returned, with no null check.
                mWithDraw.showRateData(response.getData());
            }

            @Override
            public void onFailure(RBResponseData errData) {
                mWithDraw.showErrorMsg(errData.getMessage());
            }

            @Override
            public void onDone() {
                WithDrawPutFrowardPresenter.this.removeStrongReference(this);
            }
        }));
        winProtocol6111.sendRequest();
    }
}
