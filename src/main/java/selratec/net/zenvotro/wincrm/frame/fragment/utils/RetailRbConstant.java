/*
 * Holds shared keys and codes for the retail screens. These include the module and view-type names
 * that PermissionUtils matches against the stored permission data, store role names, extra keys,
 * request codes, message states, cash-out and shelf types, and share-click positions.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.utils;

public class RetailRbConstant {
    public static final String WECHAT_INFO="weChat_info";
    public static final String BANK_INFO="bank_info";
    public static final String STORE_SETTING="store_setting";
    public static final String PERMISSION_TYPE="tabBar";
    /**
     * These four list names are the module values getPermission compares against; any other module
     * string makes it read myList.
     */
    public static final String STORE_MANAGE_LIST="storeManageList";
    public static final String TAB_BAR_LIST="tabBarList";
    public static final String MY_LIST="myList";
    public static final String ORDER_LIST="orderManageList";
    /**
     * Store-manage entries with this view type are kept or dropped by their own flag, while all
     * other entries are filtered per grid item.
     */
    public static final String VIEW_TYPE="FV_1000";
    public static final String FILTER_TYPE = "storeManage";

    public static final String STORE_BOSS = "STORE_BOSS";
    public static final String STORE_CLERK = "STORE_CLERK";
    public static final String STORE_PROMOTERS = "STORE_PROMOTERS";
    public static final String STORE_DRIVER = "STORE_DRIVER";

    public static final int STORE_SETTING_ENTRANCE = 1;

    public static final String WECHAT_LOGIN="wechat_data";
    //判断密码长度
    public static int PASSWORD_LENGTH=1;
    public static final int PHONE_LENGTH=11;
    public static final int REQUEST_CODE = 1000;

    public static final String RB_EXTRA_PROD = "extra_prod";
    public static final String RB_EXTRA_TYPE = "extra_type";
    public static final String RB_EXTRA_PROD_COUNT = "extra_prod_count";
    public static final int PROD_EIDT_REQUEST_CODE = 1;

    //收银台--商品定价模块
    public static final int INVALID = -1;
    public static final int PROD_PRICE_HAVE_DATE_TOTLE = 8;

    //分享点击位置-----微信好友
    public static final int SHARE_CLICK_POSITION_WECHART = 0;
    //分享点击位置-----微信朋友圈
    public static final int SHARE_CLICK_POSITION_WECHARTMENT = 1;
    /**
     * File name used for the locally stored share image.
     */
    public static final String SHARE_LOCAL_IMAGE = "win_rb_share_img.png";

    //实时消息数据状态。当前消息为0，历史消息为1。
    public static final int CURRENT_MSG = 0;
    public static final int HISTORY_MSG = 1;
    public static final String CURRENT_MSG_PARAM = "current_msg_param";

    //定价 未设置定价 数量
    public static final String NO_SET_PRICE_COUNT = "no_set_price";

    //提现类型
    public static final int CASH_TO_WECHAT = 1;         //提现到微信钱包
    public static final int CASH_TO_BANK_CARD = 2;         //提现到银行卡

    public static final String CASH_TYPE = "cash_type";
    public static final String CASH_INFO = "cash_info";

    //上下架类型
    public static final int TYPE_SHELF_ON = 1;  //上架
    public static final int TYPE_SHELF_OFF = 2; //下架
    //倒计时
    public static final int GET_CODE_DELAYER = 60;


}
