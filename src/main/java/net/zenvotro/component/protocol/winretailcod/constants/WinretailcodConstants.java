/*
 * Holds the two relative endpoint paths, under the customer service prefix, for reading and for
 * modifying driver records.
 */
package net.zenvotro.component.protocol.winretailcod.constants;

public class WinretailcodConstants {

	//司机查询修改
	//查询司机信息
	public final static String QUERY_DEALER_COD_INFO = "api-customer/api/driver/13002/v1/getDriverInfo4Cod";
	//修改（添加）司机信息
	public final static String MODIFY_DEALER_COD_INFO = "api-customer/api/driver/13001/v1/modifyDriverInfo4Cod";
	

}
