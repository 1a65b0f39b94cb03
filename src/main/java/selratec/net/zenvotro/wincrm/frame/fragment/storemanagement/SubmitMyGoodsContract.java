/*
 * Pairs a view with a presenter for submitting goods. The view adds progress-dialog, toast and
 * weak-reference helpers, plus count refresh and back navigation. The presenter takes a byte-array
 * map with a text string and must be destroyed.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import java.util.HashMap;

import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;
import net.zenvotro.wingui.winactivity.IShowToast;

public class SubmitMyGoodsContract {

    interface View extends IActivityProgressDialog, IShowToast, IShareWinWeakReferenceHelper{
        void refreshUI(int num);
        void doJumpBack();
        @Override
        void showToast(String str);
    }

    interface Presenter {
        void onDestroy();
        void submissionMyGood(HashMap<String, byte[]> map, String s);
    }
}
