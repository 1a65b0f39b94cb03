/*
 * Declares the contract for the single-order detail screen. View redraws from one order and is
 * told when a status change succeeds. Presenter keeps an order number set through setOrderNo and
 * offers refreshData next to accept, cancel, pickup and refund.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import net.zenvotro.component.protocol.selratec.WinOMGetOrderListProtocol;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;
import net.zenvotro.wingui.winactivity.IShowToast;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class OMOrderDetailContract {
    interface View extends IActivityProgressDialog, IShowToast, IShareWinWeakReferenceHelper {
        void refreshUI(WinOMGetOrderListProtocol.GetOMOrderDetailPojo data);

        void changeStatusSuccess();

    }

    interface  Presenter{

        /**
         * Accept overload that takes an order number along with the order data.
         */
        void receiveOrder(String orderNo, WinOMGetOrderListProtocol.GetOMOrderDetailPojo data);

        void cancelOrder(WinOMGetOrderListProtocol.GetOMOrderDetailPojo data);

        void pickup(WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, String code);

        void refund(String orderNo, boolean argee);

        void refreshData();

        void setOrderNo(String orderNo);

        void onDestroy();

        /**
         * Accept overload that takes a deliverId instead of an order number, like the list
         * presenter's receiveOrder but without the activity.
         */
        void receiveOrder(WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, String deliverId);

        /**
         * Staff-picker entry for accepting an order, called with an activity, the order and a page
         * number.
         */
        void storePersonQueryCondion(WinStatBaseActivity activity,
                                     WinOMGetOrderListProtocol.GetOMOrderDetailPojo detailPojo,
                                     int pageNo, int pageSize);
    }
}
