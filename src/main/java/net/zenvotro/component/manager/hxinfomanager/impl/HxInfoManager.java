/*
 * Looks up chat account details for an organization and opens a chat screen with them. getHxInfo
 * sends a WinHxInfoProtocol request for an org id and type and passes the result on to an
 * IManagerCallback. openStoreHx and openDealerHx call it with the store or dealer type. On success
 * they build an ImChatInfo and hand it to the chat library; on failure they show the response's
 * sub-message as a toast.
 */
package net.zenvotro.component.manager.hxinfomanager.impl;

import android.app.Activity;
import android.text.TextUtils;

import net.zenvotro.component.libadapter.winim.IWinChatIF;
import net.zenvotro.component.libadapter.winim.ImChatInfo;
import net.zenvotro.component.libadapter.winim.WinChatParserHelper;
import net.zenvotro.component.manager.hxinfomanager.IHxInfoManager;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoHxInfo;
import net.zenvotro.component.protocol.retailexpress.hxinfo.WinHxInfoProtocol;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.newframe.IManagerCallback;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

public class HxInfoManager extends WRPBasePresenter implements IHxInfoManager {

    /**
     * Type values that openDealerHx and openStoreHx pass into the protocol.
     */
    public final static String TYPE_DEALER = "dealer";

    public final static String TYPE_STORE = "store";

    public HxInfoManager(IShareWinWeakReferenceHelper iWinweakReferenceHelper) {
        super(iWinweakReferenceHelper);
    }

    @Override
    public void getHxInfo(String orgId, String type, final IManagerCallback<WinPojoHxInfo> callback) {
        WinHxInfoProtocol protocol = new WinHxInfoProtocol(orgId, type);
        // The protocol callback is wrapped by getWRP from the presenter base, and onDone calls
        // removeStrongReference with the anonymous callback itself once the request finishes.
        protocol.setCallback(getWRP(new IProtocolCallback<WinPojoHxInfo>() {
            @Override
            public void onSuccessful(ResponseData<WinPojoHxInfo> responseData) {
                // Only the response's data is passed on after success, while the whole
                // ResponseData is passed on after failure.
                callback.onSuccessful(responseData.getData());
            }

            @Override
            public void onFailure(ResponseData responseData) {
                callback.onFailure(responseData);
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        protocol.sendRequest();
    }

    /**
     * 打开门店聊天窗口
     * @param activity     页面实例
     * @param orgId
     */
    public  void openStoreHx(final Activity activity, String orgId) {
        getHxInfo(orgId, TYPE_STORE, new IManagerCallback<WinPojoHxInfo>() {
            @Override
            public void onSuccessful(WinPojoHxInfo hxinfo) {
                // A null result or an empty account ends quietly, with no toast, so nothing
                // visible happens.
                if (hxinfo == null || TextUtils.isEmpty(hxinfo.getHxAccount())) {
                    return;
                }

                // When the helper returns no chat library, the chat screen is simply not opened.
                IWinChatIF imLib = WinChatParserHelper.getWinChatLibHelper();
                if (imLib != null) {
                    ImChatInfo info = new ImChatInfo();
                    // The account is lower-cased before it is used as the chat id, so ABC12
                    // becomes abc12.
                    info.setUserHxId(hxinfo.getHxAccount().toLowerCase());
                    info.setUserNick(hxinfo.getNickName());
                    info.setUserCustomId(hxinfo.getCustomerId());
                    info.setUserName(hxinfo.getPoiName());
                    info.setActivity(activity);
                    imLib.jumpChatActivity(info);
                }
            }

            @Override
            public void onFailure(ResponseData responseData) {
                // On failure, the response's sub-message is shown as a toast on the given
                // activity.
                WinToast.show(activity, responseData.getSubMessage());
            }
        });
    }

    /**
     * 打开经销商聊天窗口
     * @param activity
     * @param orgId
     */
   public  void openDealerHx(final Activity activity, String orgId) {
       // Same flow as openStoreHx, except that it requests the dealer type.
       getHxInfo(orgId, TYPE_DEALER, new IManagerCallback<WinPojoHxInfo>() {
           @Override
           public void onSuccessful(WinPojoHxInfo hxinfo) {
               if (hxinfo == null || TextUtils.isEmpty(hxinfo.getHxAccount())) {
                   return;
               }

               IWinChatIF imLib = WinChatParserHelper.getWinChatLibHelper();
               if (imLib != null) {
                   ImChatInfo info = new ImChatInfo();
                   info.setUserHxId(hxinfo.getHxAccount().toLowerCase());
                   info.setUserNick(hxinfo.getNickName());
                   info.setUserCustomId(hxinfo.getCustomerId());
                   info.setUserName(hxinfo.getPoiName());
                   info.setActivity(activity);
                   imLib.jumpChatActivity(info);
               }
           }

           @Override
           public void onFailure(ResponseData responseData) {
               WinToast.show(activity, responseData.getSubMessage());
           }
       });
    }
}
