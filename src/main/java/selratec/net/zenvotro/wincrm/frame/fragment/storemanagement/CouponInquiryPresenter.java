/*
 * Connects the coupon list view to StoreManagementModel. Each request shows a progress dialog,
 * asks the model for one page of 20 coupons, and sends the result back to the view. On success the
 * page goes to refreshUI; on failure the code and message are shown as a toast. onDone runs in
 * both cases, hiding progress and stopping the list indicators. onDestroy clears the view
 * reference.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinGetMyCouponListProtocol;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

public class CouponInquiryPresenter extends WRPBasePresenter implements CouponInquiryContract.Presenter {
    private CouponInquiryContract.View mView;
    private StoreManagementModel mModel;

    public CouponInquiryPresenter(CouponInquiryContract.View view) {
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
    public void getMyCommondityList(int pageid) {
        mView.showProgressDialog();
        // The page size is fixed at 20; pageid comes from the view's refresh or load-more.
        mModel.getMyCommondityList(pageid, 20, getWRP(new IRBProtocolCallback<WinGetMyCouponListProtocol.GetMyCouponPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinGetMyCouponListProtocol.GetMyCouponPojo> data) {
                mView.refreshUI(data.getData());
            }

            @Override
            public void onFailure(RBResponseData data) {
                mView.showToast(data.getCode() + ":" + data.getMessage());
            }

            @Override
            public void onDone() {
                mView.hideProgressDialog();
                mView.hideLoadAndRefresh();
                // The callback removes itself as the last step, after the view has been updated.
                removeStrongReference(this);
            }
        }));
    }
}
