/*
 * Presenter that loads paged record lists for one view. getRecordList sends WinProtocol6015 and
 * getIncomingList sends WinProtocol6014, both with the caller's page number and a fixed page size.
 * Both deliver results to the same showRecordList and showErrorMsg methods.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6014;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6015;
import net.zenvotro.component.protocol.selratec.p6xx.model.RecordResponse;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.frame.fragment.impl.IRecordImpl;

public class RecordPresenter extends WRPBasePresenter {

    private IRecordImpl mRecord;


    /**
     * Every request from this presenter asks for 20 items per page; nothing in this class changes
     * the value.
     */
    private int mPageSize = 20;

    public RecordPresenter(IRecordImpl impl) {

        super(impl);
        mRecord = impl;
    }

    @Override
    public void onDestroy() {
        mRecord = null;
        super.onDestroy();
    }

    /**
     * The pageNo argument is captured by the callback and passed back unchanged to showRecordList
     * alongside the response data.
     */
    public void getRecordList(int pageNo) {
        WinProtocol6015 sProtocol6015 = new WinProtocol6015(pageNo, mPageSize);
        sProtocol6015.setCallback(getWRP(new IRBProtocolCallback<RecordResponse>() {
            @Override
            public void onSuccessful(RBResponseData<RecordResponse> rbResponseData) {
                mRecord.showRecordList(rbResponseData.getData(),pageNo);
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mRecord.showErrorMsg(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        sProtocol6015.sendRequest();
    }

    /**
     * Mirrors getRecordList but uses WinProtocol6014, so both list kinds arrive through the same
     * view method.
     */
    public void getIncomingList(int pageNo){
        WinProtocol6014 sProtocol6014 = new WinProtocol6014(pageNo,mPageSize);
        sProtocol6014.setCallback(getWRP(new IRBProtocolCallback<RecordResponse>() {
            @Override
            public void onSuccessful(RBResponseData<RecordResponse> rbResponseData) {
                mRecord.showRecordList(rbResponseData.getData(),pageNo);
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mRecord.showErrorMsg(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        sProtocol6014.sendRequest();
    }
}
