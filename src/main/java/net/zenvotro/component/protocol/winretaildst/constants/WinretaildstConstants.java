/*
 * Relative endpoint paths for the two dealer queries, read as URLs by WinProtocol1119 and
 * WinProtocol13009.
 */
package net.zenvotro.component.protocol.winretaildst.constants;

public class WinretaildstConstants {
    public static final String QUERY_DEALER_DSTID = "api-customer/api/dealer/1119/v1/queryDealerToDstId";
    public static final String QUERY_DEALER_CODID = "api-customer/api/driver/13009/v1/findDealerListByCodId";
}
