/*
 * Handles the shop creation screen. It loads the user's store information, saves store details,
 * and logs the user out, reporting to the ICreateShop view. Saving copies six fields from an
 * M1002Response, the same type getUserInfo hands to the view, into an M1003Request, so a loaded
 * object can be sent back after changes. Each request wraps its callback with getWRP, shows the
 * server message on failure, and releases the callback through removeStrongReference in onDone.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1002;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1003;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1010;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1002Response;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1003Request;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.frame.fragment.impl.ICreateShop;

public class CreateShopPresenter extends WRPBasePresenter {

    /**
     * View that receives the loaded data, failure messages, and the logout result; it is set to
     * null in onDestroy.
     */
    private ICreateShop mCreate;

    public CreateShopPresenter(ICreateShop createShop) {
        super(createShop);
        mCreate = createShop;
    }

    @Override
    public void onDestroy() {
        // Drops the view reference before the base cleanup runs.
        mCreate = null;
        super.onDestroy();
    }

    public void getUserInfo(){
        WinProtocol1002 protocol1002 = new WinProtocol1002();
        protocol1002.setCallback(getWRP(new IRBProtocolCallback<M1002Response>() {
            @Override
            public void onSuccessful(RBResponseData<M1002Response> data) {
                // The reply data goes to the view unchanged.
                mCreate.showUserInfo(data.getData());
            }

            @Override
            public void onFailure(RBResponseData data) {
                mCreate.showErrorMessage(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));

        protocol1002.sendRequest();
    }

    public void saveStroeInfo(M1002Response date){
        // Only the shopkeeper, owner image, address, name, region code, and contact mobile are
        // copied. Other fields of the given object are not sent.
        M1003Request request = new M1003Request();
        request.setShopkeeper(date.getShopkeeper());
        request.setShopOwnerImg(date.getShopOwnerImg());
        request.setStoreAddress(date.getStoreAddress());
        request.setStoreName(date.getStoreName());
        request.setStoreRegionCode(date.getStoreRegionCode());
        request.setContactMobile(date.getContactMobile());

        WinProtocol1003 protocol1003 = new WinProtocol1003(request);
        protocol1003.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData data) {
            }

            @Override
            public void onFailure(RBResponseData data) {
                mCreate.showErrorMessage(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));

        protocol1003.sendRequest();
    }

    /**
     * 退出
     */
    public void loginOut(){
        // The logout request takes no parameters. showSuccess is called once the server reports
        // success.
        WinProtocol1010 protocol1010 = new WinProtocol1010();
        protocol1010.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData data) {
                mCreate.showSuccess();
            }

            @Override
            public void onFailure(RBResponseData data) {
                mCreate.showErrorMessage(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));

        protocol1010.sendRequest();
    }
}
