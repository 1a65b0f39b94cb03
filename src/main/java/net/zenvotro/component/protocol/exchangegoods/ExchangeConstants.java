/*
 * Holds the relative service paths for the goods-return and exchange requests, one string constant
 * per endpoint. Each request class in this package returns exactly one of these from its getUrl
 * override, and no path is shared, so editing a path here changes only that one request.
 */
package net.zenvotro.component.protocol.exchangegoods;

/**
 * Only static string constants, read directly as class fields. Each path carries no host part and
 * no leading slash.
 */
public class ExchangeConstants {

    /**
     * 搜索附近门店列表
     */
    public static final String FIND_NEAR_STORES_LIST = "api-customer/api/saler/1112/v1/findNearbyStoresList";

    /**
     * 获取终端客户门店商品品牌列表
     */
    public static final String GET_CUSTOMER_PROD_BRANDLIST = "api-hxdproduct/api/returnsProduct/6114/v1/findCustomerProdBrandList";

    /**
     * 获取单品牌商品列表
     */
    public static final String GET_CUSTOMER_BRAND_PRODLIST = "api-hxdproduct/api/returnsProduct/6115/v1/findCustomerBrandProdList";

    /**
     * 新增商品时搜索商品
     */
    public static final String CACHE_SEARCH_PROD = "api-hxdproduct/api/returnsProduct/6116/v1/findProdInfoByProdName";


    /**
     * 保存或修改退换货信息
     */
    public static final String SAVE_OR_MODIFY_RETURNS = "api-order/api/returns/7902/v1/saveOrModifyReturns";


    /**
     * 根据门店信息搜索门店
     */
    public static final String FIND_STORES_LIST_BY_INFO = "api-customer/api/saler/1113/v1/findStoresListByInfo";

    /**
     * 获取退换货记录
     */
    public static final String FIND_RETURNS_LIST = "api-order/api/returns/7901/v1/findReturnsList";

    /**
     * 删除或将退换货单据设置为待提交状态
     */
    public static final String MODIFY_RETURNS_STATUS = "api-order/api/returns/7903/v1/modifyReturnsStatus";


    /**
     * 获取退换货单据详情
     */
    public static final String GET_RETURNS_INFO = "api-order/api/returns/7904/v1/getReturnsInfo";

    /**
     * 解锁单据
     */
    public static final String UN_LOCK_RETURNS = "api-order/api/returns/7908/v1/unLockReturns";


}
