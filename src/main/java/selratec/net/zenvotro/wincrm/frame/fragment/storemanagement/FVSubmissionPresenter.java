/*
 * Fetches pages of submitted products through StoreManagementModel and feeds them to the
 * submission view. getList shows the progress dialog and asks for the page. The whole response
 * then goes to refreshUI, or a code-and-message toast is shown. onDone hides the dialog and stops
 * the list's refresh and load-more indicators.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinGetSubmissionCommondityListProtocol;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

public class FVSubmissionPresenter extends WRPBasePresenter implements FVSubmissionContract.Presenter {
    private FVSubmissionContract.View mView;
    private StoreManagementModel mModel;

    public FVSubmissionPresenter(FVSubmissionContract.View view) {
        super(view);
        mView = view;
        mModel = new StoreManagementModel();
    }

    @Override
    public void onDestroy() {
        // Clears the view reference before the base class cleanup runs.
        mView = null;
        super.onDestroy();
    }

    @Override
    public void getList(int page) {
        mView.showProgressDialog();
        // Page size is fixed at 20 items per request; the page number comes from the caller, which
        // passes 0 for a fresh load.
        mModel.getSubmissionList(page,
                20,
                getWRP(new IRBProtocolCallback<WinGetSubmissionCommondityListProtocol.CommondityListPojo>() {
                    @Override
                    public void onSuccessful(RBResponseData<WinGetSubmissionCommondityListProtocol.CommondityListPojo> data) {
                        mView.refreshUI(data);
                    }

                    @Override
                    public void onFailure(RBResponseData data) {
                        mView.showToast(data.getCode() + ":" + data.getMessage());
                    }

                    @Override
                    public void onDone() {
                        // onDone hides the dialog, stops both list indicators, and then passes
                        // this callback to removeStrongReference.
                        mView.hideProgressDialog();
                        mView.hideLoadAndRefresh();
                        removeStrongReference(this);
                    }
                }));
    }
}
