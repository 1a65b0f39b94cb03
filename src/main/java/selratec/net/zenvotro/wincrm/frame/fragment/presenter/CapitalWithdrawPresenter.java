/*
 * Loads data for the capital withdrawal screen through two independent requests. One fetches the
 * overall information and the other fetches the list of withdrawal types, and each result goes to
 * the ICapitalWithdrawImpl view. Neither request depends on the other. Each wraps its callback
 * with getWRP, shows the server message on failure, and releases the callback through
 * removeStrongReference when done.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import java.util.List;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6013;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6107;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6013Response;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6107Response;
import net.zenvotro.widget.WeelIml;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.frame.fragment.impl.ICapitalWithdrawImpl;

public class CapitalWithdrawPresenter extends WRPBasePresenter {

    private ICapitalWithdrawImpl mWithDraw;

    public CapitalWithdrawPresenter(ICapitalWithdrawImpl withDraw) {
        super(withDraw);
        mWithDraw = withDraw;
    }

    @Override
    public void onDestroy() {
        // Clears the view reference before the base cleanup runs.
        mWithDraw = null;
        super.onDestroy();
    }

    public void getAllInfo(){
        WinProtocol6013 protocol6013 = new WinProtocol6013();
        protocol6013.setCallback(getWRP(new IRBProtocolCallback<M6013Response>() {
            @Override
            public void onSuccessful(RBResponseData<M6013Response> data) {
                // The reply data is passed on unchanged, so the view receives whatever getData
                // returns, including null.
                mWithDraw.showAllData(data.getData());
            }

            @Override
            public void onFailure(RBResponseData data) {
                mWithDraw.showErrorMessage(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));

        protocol6013.sendRequest();
    }

    /**
     * 获取提现类型的列表
     */
    public void getWithdrawType(){
        WinProtocol6107 winprotocol6107 = new WinProtocol6107();
        winprotocol6107.setCallback(getWRP(new IRBProtocolCallback<M6107Response>() {
            @Override
            public void onSuccessful(RBResponseData<M6107Response> data) {
                // Only the withdrawal list is taken from the reply and shown as WeelIml items.
                List<WeelIml> bankList = data.getData().getWithDrawList();
                mWithDraw.showWithdrawTypeData(bankList);
            }

            @Override
            public void onFailure(RBResponseData data) {
                mWithDraw.showErrorMessage(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));

        winprotocol6107.sendRequest();
    }
}
