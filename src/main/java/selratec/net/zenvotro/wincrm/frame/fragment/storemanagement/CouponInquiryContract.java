/*
 * Defines package-private roles for a coupon list screen. The presenter loads a page by number and
 * has onDestroy. The view shows progress and toasts, renders a coupon result and can stop loading
 * and refresh indicators.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import net.zenvotro.component.protocol.selratec.WinGetMyCouponListProtocol;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;
import net.zenvotro.wingui.winactivity.IShowToast;

public class CouponInquiryContract {
    interface Presenter {
        void getMyCommondityList(int page);

        void onDestroy();
    }

    interface View extends IActivityProgressDialog,
            IShowToast,
            IShareWinWeakReferenceHelper {

        void refreshUI(WinGetMyCouponListProtocol.GetMyCouponPojo pojo);

        /**
         * Lets the presenter end both the load-more and refresh states once a page request
         * finishes.
         */
        void hideLoadAndRefresh();
    }
}
