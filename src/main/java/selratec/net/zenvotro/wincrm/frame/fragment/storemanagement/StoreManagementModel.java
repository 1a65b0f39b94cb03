/*
 * Stateless request helper: each method fills a protocol request parameter object from its
 * arguments, builds the protocol, attaches the caller's callback and sends it. No state is kept
 * between calls, and results reach callers only through the callback they pass. Calls are
 * independent and can be made in any order.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinGetMyCouponListProtocol;
import net.zenvotro.component.protocol.selratec.WinGetStoreHomeProtocol;
import net.zenvotro.component.protocol.selratec.WinGetStoreMessageProtocol;
import net.zenvotro.component.protocol.selratec.WinGetSubmissionCommondityListProtocol;
import net.zenvotro.component.protocol.selratec.WinStoreTurnoverInfoProtocol;
import net.zenvotro.component.protocol.selratec.WinSubmisstionCommondityProtocol;
import net.zenvotro.component.protocol.selratec.WinSubmisstionUploadCommondityImgsProtocol;

public class StoreManagementModel {


    /**
     * 店铺营业情况
     */
    public void getStoreTurnoverInfo(IRBProtocolCallback rp) {
        // No fields are set on the parameters; the request goes out with their defaults.
        WinStoreTurnoverInfoProtocol.GetStoreTurnoverInfoRequestParams param = new WinStoreTurnoverInfoProtocol.GetStoreTurnoverInfoRequestParams();
        WinStoreTurnoverInfoProtocol protocol = new WinStoreTurnoverInfoProtocol(param);
        protocol.setCallback(rp);
        protocol.sendRequest();
    }

    public void getStoreMessage(IRBProtocolCallback rp) {
        WinGetStoreMessageProtocol.GetStoreMessageRequestParams param = new WinGetStoreMessageProtocol.GetStoreMessageRequestParams();
        WinGetStoreMessageProtocol protocol = new WinGetStoreMessageProtocol(param);
        protocol.setCallback(rp);
        protocol.sendRequest();
    }

    public void getMyCommondityList(int pageid,int pageNums,IRBProtocolCallback rp) {
        WinGetMyCouponListProtocol.GetMyCouponRequestParam param = new WinGetMyCouponListProtocol.GetMyCouponRequestParam();
        // Page number and page size come straight from the arguments.
        param.pageNo = pageid;
        param.pageSize = pageNums;
        WinGetMyCouponListProtocol protocol = new WinGetMyCouponListProtocol(param);
        protocol.setCallback(rp);
        protocol.sendRequest();
    }

    public void getSubmissionList(int page, int pageNums, IRBProtocolCallback wrp) {
        WinGetSubmissionCommondityListProtocol.CommondityListRequestParams param = new WinGetSubmissionCommondityListProtocol.CommondityListRequestParams();
        // The submission list is paged the same way: page number and page size are passed through.
        param.pageNo = page;
        param.pageSize = pageNums;
        WinGetSubmissionCommondityListProtocol protocol = new WinGetSubmissionCommondityListProtocol(param);
        protocol.setCallback(wrp);
        protocol.sendRequest();
    }

    public void uploadMyCommidityImgs(HashMap<String, byte[]> map, IRBProtocolCallback wrp) {
        // The first constructor argument is null; the caller's map of byte arrays is handed over
        // unchanged.
        WinSubmisstionUploadCommondityImgsProtocol protocol = new WinSubmisstionUploadCommondityImgsProtocol(null, map);
        protocol.setCallback(wrp);
        protocol.sendRequest();
    }

    public void submitMyCommondity(List<WinSubmisstionUploadCommondityImgsProtocol.CommondityImgPojo> uploadedList, String proInfo, IRBProtocolCallback wrp) {
        final WinSubmisstionCommondityProtocol.SubmissionCommondityRequestParam param = new WinSubmisstionCommondityProtocol.SubmissionCommondityRequestParam();
        // Up to the first three uploaded images fill prodImage1 to prodImage3 in order, and any
        // further ones are ignored. A list of 2 sets image 1 and image 2 and leaves image 3 unset.
        // A null list throws NullPointerException here.
        if (uploadedList.size() > 0) {
            param.prodImage1 = uploadedList.get(0).getImageUrl();
        }

        if (uploadedList.size() > 1) {
            param.prodImage2 = uploadedList.get(1).getImageUrl();
        }
        if (uploadedList.size() > 2) {
            param.prodImage3 = uploadedList.get(2).getImageUrl();
        }

        param.proInfoText = proInfo;
        WinSubmisstionCommondityProtocol protocol = new WinSubmisstionCommondityProtocol(param);
        protocol.setCallback(wrp);
        protocol.sendRequest();
    }

    /**
     * 获取店铺模块
     */
    public void getStoreHomeData(String skin, String menuType, IRBProtocolCallback irbProtocolCallback) {
        WinGetStoreHomeProtocol.GetStoreRequestParams param = new WinGetStoreHomeProtocol.GetStoreRequestParams();
        // skin is sent as mShow and menuType as mType.
        param.mShow = skin;
        param.mType = menuType;
        WinGetStoreHomeProtocol protocol = new WinGetStoreHomeProtocol(param);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }
}
