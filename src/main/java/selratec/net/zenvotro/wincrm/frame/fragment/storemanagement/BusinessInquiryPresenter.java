/*
 * Loads store turnover data for the business inquiry view through StoreManagementModel. A request
 * shows the progress dialog and then hands a getWRP-wrapped callback to the model. That callback
 * either refreshes the view with the returned data or toasts the error, and it always hides the
 * dialog when it finishes.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinStoreTurnoverInfoProtocol;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

public class BusinessInquiryPresenter extends WRPBasePresenter
        implements BusinessInquiryContract.Presenter{

    private BusinessInquiryContract.View mView;

    /**
     * Created once per presenter and used for every turnover request it makes.
     */
    private StoreManagementModel mModel;

    public BusinessInquiryPresenter(BusinessInquiryContract.View view) {
        super(view);
        mView = view;
        mModel = new StoreManagementModel();
    }

    @Override
    public void onDestroy() {
        // Drops the view reference first, then lets the base class release its own state.
        mView = null;
        super.onDestroy();
    }

    @Override
    public void getStoreTurnoverInfo() {
        // The callback is wrapped with getWRP, and onDone releases the strong reference to it. The
        // progress dialog is shown before the request is handed to the model and hidden in onDone.
        mView.showProgressDialog();
        mModel.getStoreTurnoverInfo(getWRP(new IRBProtocolCallback<WinStoreTurnoverInfoProtocol.GetStoreTurnoverInfoMessageDataPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinStoreTurnoverInfoProtocol.GetStoreTurnoverInfoMessageDataPojo> data) {
                // Passes the response payload straight through; the fragment reads every field
                // from it.
                mView.refreshUI(data.getData());
            }

            @Override
            public void onFailure(RBResponseData data) {
               // Joins the code and message with a colon, so code 500 with message "timeout" is
               // shown as "500:timeout".
               mView.showToast(data.getCode() + ":" + data.getMessage());
            }

            @Override
            public void onDone() {
                mView.hideProgressDialog();
                removeStrongReference(this);
            }
        }));
    }
}
