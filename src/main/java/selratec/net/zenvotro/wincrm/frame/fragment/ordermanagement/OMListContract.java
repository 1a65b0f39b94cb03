/*
 * Declares the order list screen's contract. View is what OMListPresenter drives: the progress
 * dialog, network error page, toasts, dialogs, list rows and the empty view. Presenter is what the
 * screen calls for paging, search, the empty-view hint and order actions. The list status is
 * handed over through setOrderStatus; until then the presenter's requests carry a null status.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.widget.TextView;

import java.util.List;

import net.zenvotro.component.protocol.selratec.WinOMGetOrderListProtocol;
import net.zenvotro.wingui.winactivity.IActivityDialog;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.INetworkErrorPage;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;
import net.zenvotro.wingui.winactivity.IShowToast;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class OMListContract {
    interface View extends IActivityProgressDialog, INetworkErrorPage, IShowToast, IActivityDialog, IShareWinWeakReferenceHelper {
        void hideHeadAndFooter();

        /**
         * Replaces the whole list; OMListPresenter calls it only with search results.
         */
        void setData(List<WinOMGetOrderListProtocol.GetOMOrderDetailPojo> data);

        /**
         * As OMListPresenter uses it, isRefresh is true when the reply's page is at or before the
         * page already shown, so the rows replace the list, and false when the rows should be
         * appended.
         */
        void addDatas(List<WinOMGetOrderListProtocol.GetOMOrderDetailPojo> data, boolean isRefresh);

        void showEmptyView();

        void hideEmptyView();
    }


    interface Presenter {
        void onDestroy();
        /**
         * The page number is sent as given. The shown callers pass 1 for a fresh list, the current
         * page plus one for load more, and 0 to reload after an order action.
         */
        void getMyCommondityList(int StartPageNo);
        void receiveOrder(WinStatBaseActivity activity, WinOMGetOrderListProtocol.GetOMOrderDetailPojo mData, String deliverId);
        void cancelOrder(WinOMGetOrderListProtocol.GetOMOrderDetailPojo data);
        void pickup(WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, String code);
        void refreshCurrentPage();
        void refund(String orderNo, boolean argee);
        void setOrderStatus(int orderStatus);
        void onRefresh(String searchPhoneNo);
        void onLoadMore(String searchPhoneNo);
        void onSearchBtnClick(String searchPhoneNo);
        void setStatusHint(TextView mhint);
        void selfpickupBtnClick(WinStatBaseActivity activity,
                                WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, int currentStatus);
        void waittingRefundBtnClick(WinStatBaseActivity activity, WinOMGetOrderListProtocol.GetOMOrderDetailPojo data);
        /**
         * Accepts an order after a role check, in some cases through a staff picker that pages by
         * pageNo and filters by personType.
         */
        void  storePersonQueryCondion(WinStatBaseActivity activity,
                                      WinOMGetOrderListProtocol.GetOMOrderDetailPojo detailPojo,
                                      int pageNo, int personType);
    }

}
