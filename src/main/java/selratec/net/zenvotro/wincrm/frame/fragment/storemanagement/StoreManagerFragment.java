/*
 * Once resources have downloaded, it asks ShelfManager for a sell-price check. The result arrives
 * through a static callback that holds the fragment only weakly, so a pending request does not
 * keep the fragment alive. When the response reports products without a price, a dialog offers to
 * open the product edit screen and passes the count along.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import java.lang.ref.WeakReference;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.modle.CheckSellModel;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wincrm.frame.common.fragment.FV_CanvasSubViewFragment;
import net.zenvotro.wingui.windialog.WinDialogParam;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.shelf.RbShelfProdEditFragment;
import selratec.net.zenvotro.wincrm.frame.manager.ShelfManager;

public class StoreManagerFragment extends FV_CanvasSubViewFragment {

    /**
     * Created in onCreate and used once resources have finished downloading.
     */
    private ShelfManager mShelfManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShelfManager = new ShelfManager();
    }


    @Override
    protected void onResourceDownloadSuccess() {
        super.onResourceDownloadSuccess();
        mShelfManager.loginCheckSellMoney(new CheckSellCallback(this));
    }

    /**
     * Being static and holding only a WeakReference, the callback keeps no strong link to the
     * fragment. Each handler drops its result if the fragment has already been collected.
     */
    private static class CheckSellCallback implements IRBProtocolCallback<CheckSellModel>{

        private WeakReference<StoreManagerFragment> mWr;

        public CheckSellCallback(StoreManagerFragment fragment){
            mWr = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccessful(RBResponseData<CheckSellModel> data) {
            StoreManagerFragment fragment = mWr.get();
            if(fragment != null){
                // Assumes the response carries a data object; a null getData() would throw here.
                fragment.showSetPriceDialog(data.getData().getNoSetPriceCount());
            }
        }

        @Override
        public void onFailure(RBResponseData data) {
            StoreManagerFragment fragment = mWr.get();
            if(fragment != null){
                // The toast uses the application context; the fragment is checked only to see
                // whether it is still alive.
                WinToast.show(WinBase.getApplicationContext(), data.getMessage());
            }
        }

        @Override
        public void onDone() {
            StoreManagerFragment fragment = mWr.get();
            if(fragment != null){
                fragment.hideProgressDialog();
            }
        }
    }

    private void showSetPriceDialog(int noPiceProdCount){

        // A count of zero or less shows no dialog at all.
        if (noPiceProdCount > 0) {
            // The count is turned into a string and inserted into the resource template, e.g. 5
            // becomes "5".
            String title = String.format(getString(R.string.rb_shelf_no_price_count), "" + noPiceProdCount);
            WinDialogParam param = new WinDialogParam(21);
            createDialog(param.setMsgTxt(title)
                    .setmMsgViewGravity(Gravity.CENTER)
                    .setCancelBtnTxt(getString(R.string.rb_shelf_wait_to))
                    .setOkBtnTxt(getString(R.string.rb_set_now))
                    .setmOkBtnTextColor(ContextCompat.getColor(WinBase.getApplicationContext(), R.color.C0))
                    .setOnOK(new Runnable() {
                        @Override
                        public void run() {
                            // Confirming first logs the click event, then opens the edit screen
                            // with the count under "no_set_price".
                            addClickEvent(mActivity, "click_b_home_setprice", "", "", getString(R.string.click_b_home_setprice));
                            Intent intent = new Intent(mActivity, RbShelfProdEditFragment.class);
                            intent.putExtra("no_set_price", noPiceProdCount);
                            NaviEngine.doJumpForward(mActivity, intent);
                        }
                    })).show();
        }
    }


}
