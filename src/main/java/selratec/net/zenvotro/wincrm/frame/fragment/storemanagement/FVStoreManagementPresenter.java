/*
 * Loads store data through StoreManagementModel and passes each result to the view given at
 * construction. Both requests follow one pattern. The callback is wrapped with getWRP, success
 * goes to a refresh method on the view, and failure shows a toast. onDone hides the progress
 * dialog that opens right after the request is sent. onDestroy clears the view reference before
 * the base cleanup runs.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.modle.GetStoreMessageDataPojo;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1007Response;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

public class FVStoreManagementPresenter extends WRPBasePresenter implements FVStoreManagementContract.Presenter {
    private FVStoreManagementContract.View mView;
    private StoreManagementModel mModel;

    public FVStoreManagementPresenter(FVStoreManagementContract.View view) {
        super(view);
        mView = view;
        mModel = new StoreManagementModel();
    }

    @Override
    public void onDestroy() {
        mView = null;
        super.onDestroy();
    }

    @Override
    public void getStoreMessage() {
        mModel.getStoreMessage(getWRP(new IRBProtocolCallback<GetStoreMessageDataPojo>(){
            @Override
            public void onSuccessful(RBResponseData<GetStoreMessageDataPojo> data) {
                mView.refreshUI(data.getData());
            }

            @Override
            public void onFailure(RBResponseData data) {
                // The toast text is the response code and the message joined by a colon.
                mView.showToast(data.getCode() + ":" + data.getMessage());
            }

            @Override
            public void onDone() {
                mView.hideProgressDialog();
                removeStrongReference(this);
            }
        }));

        // The dialog is shown only after the request is handed to the model, and the callback's
        // onDone hides it.
        mView.showProgressDialog();
    }

    @Override
    public void getStoreHomeData(String isShow, String type) {
        // isShow and type go to the model unchanged, and the result is delivered to refreshHomeUI
        // instead of refreshUI.
        mModel.getStoreHomeData(isShow, type, getWRP(new IRBProtocolCallback<M1007Response>(){
            @Override
            public void onSuccessful(RBResponseData<M1007Response> data) {
                mView.refreshHomeUI(data.getData());
            }

            @Override
            public void onFailure(RBResponseData data) {
                mView.showToast(data.getCode() + ":" + data.getMessage());
            }

            @Override
            public void onDone() {
                mView.hideProgressDialog();
                removeStrongReference(this);
            }
        }));

        mView.showProgressDialog();
    }

}
