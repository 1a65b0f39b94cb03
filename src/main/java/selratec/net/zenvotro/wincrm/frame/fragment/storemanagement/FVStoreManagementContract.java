/*
 * Declares the contract between the store management screen and its presenter: the presenter loads
 * the store message or the home data, and the view receives each result along with the progress
 * dialog, toast and weak-reference support it inherits.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import net.zenvotro.component.protocol.selratec.modle.GetStoreMessageDataPojo;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1007Response;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;
import net.zenvotro.wingui.winactivity.IShowToast;

public class FVStoreManagementContract {
    public interface Presenter {
        void getStoreMessage();

        void getStoreHomeData(String isShow,
                              String type);

        void onDestroy();
    }

    public interface View extends IActivityProgressDialog, IShowToast, IShareWinWeakReferenceHelper {
        void refreshHomeUI(M1007Response data);
        void refreshUI(GetStoreMessageDataPojo data);
    }
}
