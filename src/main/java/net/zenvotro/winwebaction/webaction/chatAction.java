/*
 * Opens the instant-messaging chat screen from a web page. jsbridge reads the first object of
 * "getInterfaceInfo" and requires a non-empty "imuser" id. It builds a ChatProtocolEntity carrying
 * product details for messageType "2", order details for "1", and no attachment for any other
 * type. The entity and the user fields go into an ImChatInfo, which is passed to the chat
 * library's jumpChatActivity. A progress dialog is shown for the whole call and hidden in the
 * finally block on every exit, so the hosting activity must implement IActivityProgressDialog or
 * the casts fail.
 */
package net.zenvotro.winwebaction.webaction;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.libadapter.nimhelper.entiy.ChatProtocolEntity;
import net.zenvotro.component.libadapter.nimhelper.entiy.OrderEntity;
import net.zenvotro.component.libadapter.nimhelper.entiy.ProductEntity;
import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winim.IWinChatIF;
import net.zenvotro.component.libadapter.winim.ImChatInfo;
import net.zenvotro.component.libadapter.winim.WinChatParserHelper;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.widget.WinToast;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.winwebaction.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用IM聊天页面
 *
 */
public class chatAction extends BaseWebAction
{
    /**
     * 1订单聊天界面
     */
    private static final String MESSAGE_TYPE_ONE = "1";
    /**
     * 2、详情聊天界面
     */
    private static final String MESSAGE_TYPE_TWO = "2";

    @Override
    public boolean cordova(JSONArray jsonArray, CordovaCallback callback) throws JSONException
    {
        // The Cordova route is not supported; returning false reports the action as unhandled.
        return false;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsBridgeCallback) throws Exception
    {
        ((IActivityProgressDialog)mActivity).showProgressDialog();
        try {
        JSONObject jsonObject = new JSONObject(data);
        // getJSONArray throws when the key is missing; the exception propagates, and the finally
        // block still hides the dialog.
        JSONArray interfaceArgs = jsonObject.getJSONArray("getInterfaceInfo");
        if (interfaceArgs != null && interfaceArgs.length() >= 1) {
            JSONObject jto = interfaceArgs.getJSONObject(0);	
            String hxID = jto.optString("imuser");
            // Without a chat id a toast is shown and no chat opens; true is still returned.
            if(TextUtils.isEmpty(hxID)){
                WinToast.show(mActivity, mActivity.getString(R.string.not_open_chat_function));
                ((IActivityProgressDialog)mActivity).hideProgressDialog();
                return true;
            }
            String userNick = jto.optString("nickName");
            //暂时未用，作区分预留字段
            String userCustomId = null;
            String userName = jto.optString("storename");
            //消息类型:根据消息类型传不同的实体类
            String messageType = jto.optString("messageType");

            // If no chat library is registered, nothing opens and true is returned.
            IWinChatIF winChatHelper = WinChatParserHelper.getWinChatLibHelper();
            if (winChatHelper != null) {	            
                ChatProtocolEntity entity = new ChatProtocolEntity();
                if(MESSAGE_TYPE_TWO.equals(messageType)){
                    ProductEntity productEntity = new ProductEntity();
                    productEntity.setProductDes(jto.optString("title"));
                    productEntity.setmProductPrice(jto.optString("price"));
                    productEntity.setmProductAvatarUrl(jto.optString("imageURL"));
                    entity.setProductEnity(productEntity);
                } else if(MESSAGE_TYPE_ONE.equals(messageType)){
                    OrderEntity orderEntity = new OrderEntity();
                    List<String> arrList = new ArrayList<String>();
                    // Each imageArr element is turned into text, e.g. ["a.png","b.png"] becomes a
                    // two-item list; a missing array gives an empty list.
                    JSONArray ja= jto.optJSONArray("imageArr");			                
                    if (ja != null) {
                        for (int i = 0; i < ja.length(); i++) {
                            arrList.add(ja.get(i).toString());
                        }
                    }
                    orderEntity.setProductAvatarList(arrList);
                    orderEntity.setOrderId(jto.optString("orderId"));
                    // optInt gives 0 when the field is missing or not a number.
                    orderEntity.setAmount(jto.optInt("goodsCount"));
                    orderEntity.setTypeAmount(jto.optInt("goodsTypes"));
                    // The price is set only when present; optDouble would still give NaN for text
                    // that is not a number, such as "abc".
                    if(!TextUtils.isEmpty(jto.optString("totalPrice"))){
                        orderEntity.setOrderPrice(jto.optDouble("totalPrice"));
                    }			                
                    entity.setOrderEntity(orderEntity);
                }
                entity.setProject("winretaildealer");
                ImChatInfo imChatInfo = new ImChatInfo();
                imChatInfo.setEntity(entity);
                imChatInfo.setUserHxId(hxID);
                imChatInfo.setUserNick(userNick);
                // Always null here, as declared above.
                imChatInfo.setUserCustomId(userCustomId);
                imChatInfo.setUserName(userName);
                imChatInfo.setActivity(mActivity);
                winChatHelper.jumpChatActivity(imChatInfo);
            }
        }
        } finally {
            ((IActivityProgressDialog)mActivity).hideProgressDialog();
        }
        return true;
    }
}
