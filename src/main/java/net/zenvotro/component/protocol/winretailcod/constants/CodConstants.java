/*
 * Holds relative endpoint paths as string constants for the vehicle-inventory and resale-order
 * requests. Each path joins a service prefix, a numeric code and a versioned method name. None
 * includes a scheme or host, so they are paths rather than full addresses.
 */
package net.zenvotro.component.protocol.winretailcod.constants;

public class CodConstants {
	//车辆明细
	public final static String FIND_WAREHOUSE_INVENTION = 
			"api-dealer/api/warehouse/1506/v1/findWarehouseInvention";
	/**
	 * The list path differs from the single-record path above in both its numeric code and its
	 * method name, so the two cannot be swapped.
	 */
	public final static String FIND_WAREHOUSE_INVENTION_LIST = 
			"api-dealer/api/warehouse/1505/v1/findAppWarehouseInventionList";
	
	//转卖单部分
	//获取分类信息
	public static final String GET_CATEGORY_INFO = "api-customer/api/allot/11503/v1/getCategoryInfo";
	//获取经销商品牌信息
	public static final String GET_DEALER_BTAND_INFO = "api-customer/api/allot/11502/v1/getDealerBrandInfo";
	//根据用户Id 获得经销商信息
	public static final String GET_DEALER_INFO_BY_USERID = "api-customer/api/allot/11501/v1/getDealerInfoByUserId";
	//获取商品列表
	public static final String GET_PRODUCT_DEALER_LIST = "api-customer/api/allot/11505/v1/getProductDealerList";
	//保存转卖单
	public static final String SAVE_TRANSFER_ORDER = "api-dealer/api/transfer/1540/v1/saveTransferOrder";
	//浏览要货单列表、搜索、筛选接口
	public static final String FIND_DEALER_PRODUCT_BY_QUERY = "api-customer/api/allot/11504/v1/findDealerProductListByQuery";
	//转卖接货
	public static final String FIND_TRANSFER_PRE_ORDER = "api-dealer/api/transfer/1547/v1/findTransferPreOrder";
}
