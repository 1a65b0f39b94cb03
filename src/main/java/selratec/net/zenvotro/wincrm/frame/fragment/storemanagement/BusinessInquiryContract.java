/*
 * Defines the two sides of the store turnover screen. The presenter fetches turnover data and is
 * torn down through onDestroy. The view shows progress and toasts, and receives the fetched data
 * for display.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import net.zenvotro.component.protocol.selratec.WinStoreTurnoverInfoProtocol;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;
import net.zenvotro.wingui.winactivity.IShowToast;

public class BusinessInquiryContract {

    public interface Presenter {

        void getStoreTurnoverInfo();
        void onDestroy();
    }

    public interface View extends IActivityProgressDialog,
            IShowToast,
            IShareWinWeakReferenceHelper {

        /**
         * Receives the whole turnover result at once, so one call fills every figure on the
         * screen.
         */
        void refreshUI(WinStoreTurnoverInfoProtocol.GetStoreTurnoverInfoMessageDataPojo data);
    }
}
