/*
 * Calls the 1018 loginCheckSellMoney path and reads the reply as RBResponseData of CheckSellModel.
 * It takes no constructor input and does not override getPostBody, so whatever WinProtocolRBBase
 * provides as the body is used.
 */
package net.zenvotro.component.protocol.selratec.shelf;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.modle.CheckSellModel;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * 1018 校验零售价
 */
public class LoginCheckSellMoney extends WinProtocolRBBase<CheckSellModel> {

    @Override
    protected String getUrl() {
        return "api-store/storeProductManage/1018/v1/loginCheckSellMoney";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<CheckSellModel>>() {
        }.getType();
    }

}
