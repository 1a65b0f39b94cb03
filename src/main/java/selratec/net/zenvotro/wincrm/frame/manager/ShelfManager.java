/*
 * Sends shelf related network requests for callers. Every method builds a protocol object from the
 * given parameters, attaches the caller's callback and sends it, so results come back only through
 * that callback and no state is kept between calls. The requests cover product categories that can
 * be listed, keyword search, putting products on or off the shelf, a price change check at login
 * and store product management.
 */
package selratec.net.zenvotro.wincrm.frame.manager;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol;
import net.zenvotro.component.protocol.selratec.modle.ProdData;
import net.zenvotro.component.protocol.selratec.modle.ShelfKindList;
import net.zenvotro.component.protocol.selratec.shelf.AllowPutawayProdList;
import net.zenvotro.component.protocol.selratec.shelf.LoginCheckSellMoney;
import net.zenvotro.component.protocol.selratec.shelf.SearchProductByKey;
import net.zenvotro.component.protocol.selratec.shelf.StoreProdOperate;

/**
 * 上下架的管理层
 */

public class ShelfManager {

    /**
     * 类别的列表
     */
    public void getAllowPutawayProdList(AllowPutawayProdList.RequestPara para, IRBProtocolCallback<ShelfKindList> call){

        AllowPutawayProdList putawayProdList = new AllowPutawayProdList(para);
        // The callback is attached before sendRequest, the same order every method here follows.
        putawayProdList.setCallback(call);
        putawayProdList.sendRequest();
    }

    /**
     * 通过输入搜索商品
     * @param call
     */
    public void searchProductByKey(SearchProductByKey.RequestPara para, IRBProtocolCallback<ProdData> call){
        SearchProductByKey byKey = new SearchProductByKey(para);
        byKey.setCallback(call);
        byKey.sendRequest();
    }

    /**
     * 对商品进行上下架处理
     * @param call
     */
    public void operateShelfProd(StoreProdOperate.RequestPara para, IRBProtocolCallback call){
        // The callback is raw, so the caller gets no typed result from this request.
        StoreProdOperate operate = new StoreProdOperate(para);
        operate.setCallback(call);
        operate.sendRequest();
    }

    /**
     * 登录时检查商品是否有改价显示
     */
    public void loginCheckSellMoney( IRBProtocolCallback call){
        // Built with no parameters, so the request carries nothing from the caller.
        LoginCheckSellMoney loginCheckSellMoney = new LoginCheckSellMoney();
        loginCheckSellMoney.setCallback(call);
        loginCheckSellMoney.sendRequest();
    }

    /**
     * 我的店铺商品管理
     */
    public void myStoreProdManager( WinGetMyCommondityProtocol.GetMyCommondityRequestParam param, IRBProtocolCallback<WinGetMyCommondityProtocol.GetMyCommondityPojo> call){
        // Same build, attach and send steps as the shelf requests, with results typed as
        // GetMyCommondityPojo.
        WinGetMyCommondityProtocol protocol = new WinGetMyCommondityProtocol(param);
        protocol.setCallback(call);
        protocol.sendRequest();
    }
}
