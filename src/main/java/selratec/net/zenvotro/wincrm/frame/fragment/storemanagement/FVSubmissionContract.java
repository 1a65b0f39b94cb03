/*
 * Declares the package-private contract for the submission list: the presenter fetches a page by
 * number, and the view receives the response, stops its pull-to-refresh and load-more indicators,
 * and shows dialogs and toasts.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import net.zenvotro.component.protocol.selratec.WinGetSubmissionCommondityListProtocol;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;
import net.zenvotro.wingui.winactivity.IShowToast;

public class FVSubmissionContract {
    interface View extends IActivityProgressDialog, IShowToast, IShareWinWeakReferenceHelper {
        void hideLoadAndRefresh();
        void refreshUI(RBResponseData<WinGetSubmissionCommondityListProtocol.CommondityListPojo> data);
    }

    interface Presenter {
        void getList(int page);
        void onDestroy();
    }
}
