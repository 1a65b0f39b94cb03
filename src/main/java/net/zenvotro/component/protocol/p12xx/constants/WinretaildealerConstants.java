/*
 * Endpoint path constant that WinProtocol12004 returns from getUrl.
 */
package net.zenvotro.component.protocol.p12xx.constants;

public class WinretaildealerConstants {
    /**
     * 查询经销商下面的推广员(导购)列表
     */
    public static final String QUERY_DEALER_LIST = "api-customer/api/pst/12004/v1/findPstListByDealerId";
}
