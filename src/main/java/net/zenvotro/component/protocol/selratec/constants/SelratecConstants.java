/*
 * Gathers the relative request paths the store client sends to its backend, grouped by service
 * prefix (api-store, api-order, api-pay, api-message, api-promotion), plus hash routes into the
 * app-h5 single page. Each backend path ends in a numeric segment, a v1 segment and an operation
 * name. The values do not share one form: some begin with a slash and others do not, so any code
 * that joins them to a host address has to accept both. Two pairs reach the same endpoint:
 * URL_SHARE with SHARE_LOCAL_IMG, and MYCOMMODITYACTION with STORE_PROD_OPERATE apart from the
 * leading slash. Editing one of a pair does not update the other.
 */
package net.zenvotro.component.protocol.selratec.constants;

/**
 * Holds only public static final String fields initialised with literals, which makes each one a
 * compile-time constant that javac copies into every class reading it. After changing a value,
 * those classes must be recompiled or they keep the old path. The H5 routes such as REGISTER_URL
 * all start with the app-h5/index.html#/ prefix held in NOTICE_URL, but each repeats it as a
 * literal rather than building on that constant.
 */
public class SelratecConstants {

    /**
     * 系统首页获取推送的URL;
     */
    public static final String URL_BOX = "/api-message/netease/7011/v1/findNeteaseMsgBox";

    /**
     * 站内信 设置已读
      */
    public static final String URL_BOX_READ = "/api-message/netease/7010/v1/modifyNeteaseMsgReadStatus";

    /**
     * 门店修改密码
     */
    public static final String URL_RESET_PASSWORD = "api-store/store/security/1011/v1/storeUserUpdatePassword";

    /**
     * 首页分享的
     */
    public static final String URL_SHARE = "/api-message/message/7001/v1/generateQRCodePic";

    /**
     * 门店小程序分享
     */
    public static final String URL_SHARE_MINI = "api-message/message/7002/v1/fetchMiniProgramConfig";

    /**
     * 拉取本地图片分享
     */
    public static final String SHARE_LOCAL_IMG = "/api-message/message/7001/v1/generateQRCodePic";

    /**
     * 获取门店的相关设置中的基本信息的key;
     */
    public static final String GETSTROEINFO = "api-store/store/1005/v1/findStoreUserInfo";
    /**
     * 获取门店基本信息的key;--微生活
     */
    public static final String STORERBASEINFO = "api-store/store/1002/v1/getStoreBaseInfo";
    /**
     * 门店基本信息的修改保存;--微生活
     */
    public static final String STORERBASEINFOSAVE = "api-store/store/1003/v1/modifyStoreBaseInfo";
    /**
     * 获取门店营业信息的key;--微生活
     */
    public static final String GETSETTINGSTORERBASEINFO = "api-store/store/1004/v1/getStoreBusinessInfo";
    /**
     * 判断商的开店状态--微生活
     */
    public static final String STOREREGIONSTATUS = "api-store/store/1000/v1/getStoreRegionStatus";
    /**
     * 修改营业信息的key--微生活
     */
    public static final String STORERBASEINFOMODIFYINFO= "api-store/store/1025/v1/modifyStoreBusinessInfo";

    /**
     * 获取验证码的key
     */
    public static final String VERIFICATION = "api-store/store/security/1009/v1/sendVerification";
    /**
     * 门店相关的我的商品列表的获取key-微生活
     */
    public static final String GETMYCOMMODITYLIST = "/api-store/storeProductManage/1028/v1/myStoreProdManage";
    /**
     * 门店相关的我的商品的上下架的key-微生活
     */
    public static final String MYCOMMODITYACTION = "/api-store/storeProductManage/1013/v1/storeProdOperate";

    /**
     * 登陆的Action
     */
    public static final String LOGIN = "api-store/store/security/1008/v1/storeLogin";

    /**
     * 登出 Action
     */
    public static final String LOGINOUT = "api-store/store/1010/v1/storeUserLogout";

    /**
     * 首页获取tab
     */
    public static final String GETSTOREHOME = "/api-store/store/1007/v1/getUserAppPermissionList";
    /**
     * 拉取首页享购中的营业数据的数据
     */
    public static final String GET4BUSINESSDATA = "/api-store/store/1048/v1/getStoreManageInfo";

    /**
     * 获取首页获取营业额统计数据的接口
     */
    public static final String GETSTORETURNOVERINFO = "/api-store/store/1026/v1/getStoreTurnoverInfo";
    /**
     * 获取首页订单中相关数量接口
     */
    public static final String GETORDERCOUNTS = "/api-order/order/4013/v1/getOrderCountByStatus";
    /**
     * 获取门店中对应的优惠券列表-微生活
     */
    public static final String MYCOUPONLIST = "/api-promotion/coupon/5047/v1/getCouponInStoreGetedAndUsedPage";
    /**
     * 采购中应的提交订单的商品列表的接口
     */
    public static final String GETSUBMISSIONCOMMONDITYLIST ="/api-store/storeProductManage/1015/v1/findStoreSubmitProductList";
    /**
     * 采购中应的提交订单时增加商品的接口
     */
    public static final String GETSUBMISSIONUPLOADCOMMONDITYS = "/api-store/storeProductManage/1014/v1/saveStoreSubmitProduct";

    /**
     * 采购中应的的上传商品图片的接口(采购更换图片)
     */
    public static final String GETSUBMISSIONUPLOADCOMMONDITYIMGS = "/api-store/storeProductManage/1049/v1/uploadSubmitProductImg";

    /**
     * 获取门店 收入与支出的记录的query
     */
    public static final String INCOME_AND_EXPENSE = "api-pay/pay/6014/v1/getPayStoreTransRecordByStoreId";
    /**
     * 获取门店 提现的记录的query
     */
    public static final String WITHDRAW_RECORD = "api-pay/pay/6015/v1/getPayWithdrawalsByStoreId";
    /**
     * 获取门店 进入提现界面的查询
     */
    public static final String WITHDRAW_PAGE = "api-pay/pay/6013/v1/getStoreBankrollByStoreId";
    /**
     * 提现时获取绑定银行卡相关信息的query
     */
    public static final String GET_BANK_LIST= "api-pay/pay/6005/v1/getBanks";

    /**
     * 进行提现时的提交查询
     */
    public static final String TO_WITHDRAW= "api-pay/pay/6109/v1/withdrawal";
    /**
     * 绑定门店银行卡信息的query
     */
    public static final String BIND_STOREBANKCARD= "api-pay/pay/6105/v1/bindStoreBankCard";

    /**
     * 获取绑定银行卡的 短信验证码 信息的query
     */
    public static final String GET_VERIFICATION= "api-pay/pay/6106/v1/verificationCode";
    /**
     * 获取提现方式信息的query
     */
    public static final String GET_WITHDRAW_TYPE= "api-pay/pay/6107/v1/getWithdrawalType";

    /**
     * 进入提现页面的查询
     */
    public static final String TO_WITHDRAW_PAGE= "api-pay/pay/6108/v1/toWithdrawalPage";

    /**
     * 获取提现手续费信息的query
     */
    public static final String GET_RATE= "api-pay/pay/6111/v1/calculationCmmsAmt";

    /**
     * 绑定微信信息的query
     */
    public static final String WECHAT_BIND= "api-pay/pay/6110/v1/bindWeixiAccount";


    /**
     * 终端门店对历史创建订单信息的获取-微生活
     */
    public static final String GETMYORDERLIST= "/api-order/order/4012/v1/listOrder4Store";

    /**
     * 根据订单详情中对应的OrderNo的到相应的订单详情
     */
    public static final String GETORDERDETAIL= "/api-order/order/4014/v1/getOrderDetailForStoreByOrderNo";
    /**
     * 处理退款申请
     */
    public static final String ORDERREFUND= "/api-order/order/4022/v1/handleOrderRefundByStore";
    /**
     * 处理门店导购得审批
     */
    public static final String ORDERCONFIRM= "/api-order/order/4023/v1/orderConfirm4Store";

    /**
     * 订单取消的接口地址
     */
    public static final String ORDERCANCEL= "/api-order/order/4026/v1/cancelOrderByStore";
    /**
     * 订单改价的接口地址
     */
    public static final String ORDERPRICECHANGE = "/api-order/order/4025/v1/orderPriceChange4Store";

    /**
     * 处理门店进行核销的接口
     */
    public static final String ORDERSELFPICKUP = "/api-order/order/4024/v1/orderPickup4Store";

    /**
     * 采购系统首页，获取可采购商品
     */
    public static final String ALLOW_PUTAWAY_PROD_LIST = "api-store/storeProductManage/1012/v1/allowPutawayProdList";
    /**
     * 采购系统首页，获取可采购商品中的关键字查询
     */
    public static final String SEARCH_PRODUCT_BY_KEY = "api-store/storeProductManage/1027/v1/searchProductByKey";

    /**
     * 获取终端门店管理中：员工管理中的员工信息
     */
    public static final String STORE_PERSION_QUERY_CONDITION = "/api-store/person/4001/v1/findStorePersonSimpleInfos";
    /**
     * 门店商品的上下架操作
     */
    public static final String STORE_PROD_OPERATE = "api-store/storeProductManage/1013/v1/storeProdOperate";

    /**
     * 获取商品详情
     */
    public static final String GET_PRODUCT_DETAIL = "api-store/storeProductManage/1053/v1/getProductDetail";

    /**
     * 保存商品详情
     */
    public static final String SAVE_PRODUCT_DETAIL = "api-store/storeProductManage/1052/v1/saveProductDetail";

    /**
     * 登录时检查商品售价设置
     */
    public static final String LOGIN_CHECK_SELL_MONEY = "api-store/storeProductManage/1018/v1/loginCheckSellMoney";

    /**
     * 门店版首页h5界面地址
     */
    public static final String NOTICE_URL = "app-h5/index.html#/";

    /**
     * 门店版注册h5界面地址
     */
    public static final String REGISTER_URL = "app-h5/index.html#/regist";

    /**
     * 门店版合同h5界面地址
     */
    public static final String CONTRACT_URL = "app-h5/index.html#/contract";

    /**
     * 门店版商品组详情h5界面地址
     */
    public static final String MERCHANDISE_URL = "app-h5/index.html#/Merchandise";

    /**
     * 门店版预约收款h5界面地址
     */
    public static final String BUDGET_URL = "app-h5/index.html#/Budget";

    /**
     * 门店版营收排名h5界面地址
     */
    public static final String REVENUE_URL = "app-h5/index.html#/Revenue";

    /**
     * 门店版提现h5界面地址
     */
    public static final String WINTHDRAW_URL = "app-h5/index.html#/Withdraw";

}
