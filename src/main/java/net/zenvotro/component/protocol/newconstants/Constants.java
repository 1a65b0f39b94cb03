/*
 * Holds the request paths and one parameter key that the protocol classes read. Each protocol
 * returns one of these strings from getUrl, and WinNProtocolBase passes it together with its
 * server base to the request helper. Most values are relative paths, while the nested RequestPath
 * class also holds full host strings. All members are compile-time String constants, so Java
 * copies their values into each class that uses them, and a changed value reaches those classes
 * only when they are recompiled.
 */
package net.zenvotro.component.protocol.newconstants;

public final class Constants {

    public static final class RequestPath {
        //****************start  门店特价******************//
        //创建门店特价
        public static final String URL_SR_NEW_SPECIAL = "api-dealer/api/specialChannel/1552/v1/addSpecialChannelStore";
        //获取已创建的特价门店列表
        public static final String URL_SR_GET_SPECIAL_LIST = "api-dealer/api/specialChannel/1551/v1/findSpecialChannelStoreInfo";
        //获取订单列表
        public static final String URL_SR_SPECIAL_ORDER_LIST = "api-dealer/api/specialChannel/1553/v1/findSpecialChannelOrderInfo";
        //生成特价订单
        public static final String URL_SR_MAKE_SPECIAL_ORDER = "api-dealer/api/specialChannel/1554/v1/createOfflineOrder";
        //****************end  门店特价******************//

        public static final String HOST = "http://203.0.113.10:5000/";
                /**
                 * HOST and HOST4000 are complete base URLs with scheme and port, unlike the
                 * relative paths around them.
                 */
                public static final String HOST4000 = "http://203.0.113.10:4000/";
        

        //搜索验证获取验证码
        public static final String URL_VERIFICATION = "api-user/users/mobile/";
        public static final String URL_SR_HOME_INCOME_INFO = "api-customer/api/sr/11701/v1/getSRRewardInfo";
    }

    /**
     * Top-level paths such as this one sit outside RequestPath, so callers refer to them as
     * Constants.NAME.
     */
    public static final String URL_AGREE_PROTOCOL = "api-customer/api/customerAgreement/11731/v1/saveCustomerAgreementRecord";

    /**
     * Returned by WinUploadCommondityImgsProtocol.getUrl for the multipart image upload; unlike
     * the other paths it begins with a slash.
     */
    public static final String UPLOAD_IMG_FORM = "/api-customer/api/agreement/12404/img/v1/picture/savePicture";

    //优惠券
    public static final String GET_COUPON_TIPS = "api-activity/api/dealer/227003/v1/getCouponTips";

    /**
     * Read by ReceiveCouponList; the path above it is read by GetCouponTips and the one below by
     * ReceiveCoupon, and all three are sent as POST.
     */
    public static final String RECEIVE_COUPON_LIST = "api-activity/api/dealer/227004/v1/receiveCouponList";

    public static final String RECEIVE_COUPON = "api-activity/api/dealer/227005/v1/receiveCoupon";

    /**
     * 品牌字典表
     */
    public static final String GET_BRAND_LIST = "api-hxdproduct/api/saler/brandCategory/67100/v1/getBrandList";
    public static final String GET_BRAND_COMMON_AND_CATELOG_LIST =  "api-hxdproduct/api/brandCategory/67100/v1/getBrandCommonListAndBrandCatelogList";

    public static final String GET_BRAND_DETAIL_LIST = "api-hxdproduct/api/brandCategory/67101/v1/getBrandList";
    
    public static final String GET_SR_CORRECT_MY_STORE_DETAIL  = "api-customer/api/srCorrectDetail/11906/v1/getSrCorrectMyStoreDetail";
    public static final String FIND_ALWAYS_BUY_PRODUCT_LIST = "api-customer/api/srCorrectDetail/11907/v1/findAlwaysBuyProductList";

    public static final class ParamsKey {
        /**
         * Holds the key name "phone" for a request parameter.
         */
        public static final String PHONE_KEY = "phone";
    }
}
