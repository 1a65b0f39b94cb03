/*
 * Holds the path strings for the six order endpoints. Each path has no scheme or host and is
 * returned by one protocol's getUrl, and the search and confirm paths are picked in pairs by the
 * sap code.
 */
package net.zenvotro.component.protocol.hph;

public class HphConstants {
    public static final String SEARCH_SUPPLEMENT = "hph/sku/order/dealer/security/api/5370/v1/input/list"; //订单补货--搜索
    public static final String SEARCH_RETURNED = "hph/sku/order/dealer/security/api/5372/v1/output/list"; //货品退货--搜索
    public static final String RETURNED_DETAILS = "hph/sku/order/dealer/security/api/5374/v1/input/detail"; //订单明细（退货&补货均用这个）--搜索
    public static final String SEARCH_COUNT = "hph/sku/order/dealer/security/api/5377/v1/sku/order/count"; //订单 数量
    public static final String AFFIRM_INPUT_ORDER = "hph/sku/order/dealer/security/api/5375/v1/affirmInputOrder"; //确认下单
    public static final String RECEIVING_OUTPUT_ORDER = "hph/sku/order/dealer/security/api/5376/v1/receivingOutputOrder";  //确认收货
}
