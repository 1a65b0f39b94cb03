/*
 * Turns each order-management operation into a network request: every method fills the matching
 * protocol's request parameters, sets the caller's callback and sends the request. The class holds
 * no state, so calls are independent and results reach the caller only through the callback. The
 * presenter uses confirm, cancel, pickup, refund, detail and staff queries, while the two list
 * methods serve order list screens.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import java.math.BigDecimal;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinOMGetMyOrderDetailProtocol;
import net.zenvotro.component.protocol.selratec.WinOMGetOrderListProtocol;
import net.zenvotro.component.protocol.selratec.WinOMOrderCancelProtocol;
import net.zenvotro.component.protocol.selratec.WinOMOrderChangePriceProtocol;
import net.zenvotro.component.protocol.selratec.WinOMOrderConfirmProtocol;
import net.zenvotro.component.protocol.selratec.WinOMOrderRefundProtocol;
import net.zenvotro.component.protocol.selratec.WinOMOrderSelfPickupProtocol;
import net.zenvotro.component.protocol.selratec.WinStorePersonQueryInfoProtocol;

public class OrderMamanementModel {
    /**
     * 查询订单列表
     * @param orderStatus
     * @param pickupcode
     * @param pageNo
     * @param pageSize
     * @param irbProtocolCallback
     */
    public void searchOrder(Integer orderStatus, String pickupcode, int pageNo, int pageSize, IRBProtocolCallback irbProtocolCallback) {
        // Both list methods send the same list protocol; this one also sets a pickup code so that
        // the results can be filtered by it.
        WinOMGetOrderListProtocol.GetMyOrderListRequestParam params = new WinOMGetOrderListProtocol.GetMyOrderListRequestParam();
        params.mOrderStatus = orderStatus;
        params.mPickupCode = pickupcode;
        params.mPageNo = pageNo;
        params.mPageSize = pageSize;
        WinOMGetOrderListProtocol protocol = new WinOMGetOrderListProtocol(params);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(int pageid, int pagesize, Integer orderStatus, IRBProtocolCallback irbProtocolCallback) {
        // Leaves mPickupCode unset, so this is the same request as searchOrder without a
        // pickup-code filter.
        WinOMGetOrderListProtocol.GetMyOrderListRequestParam params = new WinOMGetOrderListProtocol.GetMyOrderListRequestParam();
        params.mPageNo = pageid;
        params.mPageSize = pagesize;
        params.mOrderStatus = orderStatus;
        WinOMGetOrderListProtocol protocol = new WinOMGetOrderListProtocol(params);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }

    /**
     * 接单
     */
    public void confirmOrder(String orderNo, int storeId, String deliverId, BigDecimal ordertotal, IRBProtocolCallback irbProtocolCallback) {
        // Both fields are nullable in practice: the presenter's courier path passes a null total
        // and its price path passes an empty deliverId.
        WinOMOrderConfirmProtocol.ConfirmRequestParam param = new WinOMOrderConfirmProtocol.ConfirmRequestParam();
        param.orderNo = orderNo;
        param.storeId = storeId;
        param.orderTotal = ordertotal;
        param.deliverId = deliverId;
        WinOMOrderConfirmProtocol protocol = new WinOMOrderConfirmProtocol(param);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }

    /**
     * 修改订单价格
     */
    public void changeOrderprice(String orderno, int storeid, BigDecimal price, IRBProtocolCallback irbProtocolCallback) {
        // Sends the same order, store and total fields as confirmOrder but no courier id.
        WinOMOrderChangePriceProtocol.OrderChangePriceRequestParam param = new WinOMOrderChangePriceProtocol.OrderChangePriceRequestParam();
        param.orderNo = orderno;
        param.storeId = storeid;
        param.orderTotal = price;
        WinOMOrderChangePriceProtocol protocol = new WinOMOrderChangePriceProtocol(param);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }

    public void cancelOrder(String orderNo, IRBProtocolCallback irbProtocolCallback) {
        // A cancel request carries only the order number.
        WinOMOrderCancelProtocol.CancelRequestParam param = new WinOMOrderCancelProtocol.CancelRequestParam();
        param.orderNo = orderNo;
        WinOMOrderCancelProtocol protocol = new WinOMOrderCancelProtocol(param);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }

    public void pickup(String orderNo, int storeId, String code, IRBProtocolCallback irbProtocolCallback) {
        // Passes the pickup code exactly as given, with no trimming or empty check.
        WinOMOrderSelfPickupProtocol.OrderSelfPickupRequestParam param = new WinOMOrderSelfPickupProtocol.OrderSelfPickupRequestParam();
        param.orderNo = orderNo;
        param.storeId = storeId;
        param.pickupCode = code;
        WinOMOrderSelfPickupProtocol protocol = new WinOMOrderSelfPickupProtocol(param);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }

    public void refund(String orderNo, int agree, IRBProtocolCallback irbProtocolCallback) {
        WinOMOrderRefundProtocol.OrderRefundRequestParam param = new WinOMOrderRefundProtocol.OrderRefundRequestParam();
        param.orderNo = orderNo;
        // agree is an int flag; the presenter sends 1 to agree and 0 to refuse.
        param.agree = agree;
        WinOMOrderRefundProtocol protocol = new WinOMOrderRefundProtocol(param);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }

    /**
     * 查询订单详情
     */
    public void getOrderDetail(String orderNo, IRBProtocolCallback irbProtocolCallback) {
        // Uses the detail protocol rather than the list protocol, keyed only by order number.
        WinOMGetMyOrderDetailProtocol.GetMyOrderDetailRequestParam param = new WinOMGetMyOrderDetailProtocol.GetMyOrderDetailRequestParam();
        param.orderNo = orderNo;
        WinOMGetMyOrderDetailProtocol protocol = new WinOMGetMyOrderDetailProtocol(param);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }

    /**
     * The argument order is pageNo, pageSize, personType, while the request params are set in the
     * order personType, pageNo, pageSize; the presenter passes a page size of 20.
     */
    public void storePersonQueryContition(int pageNo, int pageSize, int personType,  IRBProtocolCallback irbProtocolCallback) {
        WinStorePersonQueryInfoProtocol.StorePersionInfoRequestParam param = new WinStorePersonQueryInfoProtocol.StorePersionInfoRequestParam();
        param.personType = personType;
        param.pageNo = pageNo;
        param.pageSize = pageSize;
        WinStorePersonQueryInfoProtocol protocol = new WinStorePersonQueryInfoProtocol(param);
        protocol.setCallback(irbProtocolCallback);
        protocol.sendRequest();
    }
}
