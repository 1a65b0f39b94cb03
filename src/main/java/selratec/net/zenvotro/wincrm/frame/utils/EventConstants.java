/*
 * Holds the string ids used for analytics events. Ids starting with page_ name a screen and ids
 * starting with click_ name a button, and each trailing comment gives the screen and button in
 * Chinese. FC_RB_9008 passes the moments and friends ids as string literals rather than these
 * constants, so changing a value here does not change those events.
 */
package selratec.net.zenvotro.wincrm.frame.utils;

public class EventConstants {

    /**
     * Login screen page and its button ids follow.
     */
    public static final String PAGE_B_LOGIN = "page_b_login"; //;登录页
    public static final String CLICK_B_LOGIN_CODE = "click_b_login_code"; //;登录页-验证码登录按钮
    public static final String CLICK_B_LOGIN_PSW = "click_b_login_psw"; //;登录页-密码登录按钮
    public static final String CLICK_B_LOGIN_SIGNUP = "click_b_login_signup"; //;登录页-小店注册按钮

    /**
     * Both the constant name and the value use the spelling cilck, and the value is the id that
     * gets recorded.
     */
    public static final String CILCK_B_LOGIN_WECHAT = "cilck_b_login_wechat"; //;登录页-微信登录按钮

    public static final String PAGE_B_SIGNUP = "page_b_signup"; //;注册页

    /**
     * Home screen page and its button ids follow.
     */
    public static final String PAGE_B_HOME = "page_b_home"; //;首页
    public static final String CLICK_B_HOME_SETPRICE = "click_b_home_setprice"; //;首页-设置售价按钮
    public static final String CLICK_B_HOME_MSG = "click_b_home_msg"; //;首页-消息按钮
    public static final String CLICK_B_HOME_HIDE = "click_b_home_hide"; //;首页-不分享按钮
    /**
     * Same text as the literal FC_RB_9008 records for the moments share, and the next id matches
     * its friends share.
     */
    public static final String CLICK_B_HOME_MOMENTS = "click_b_home_moments"; //;首页-分享到朋友圈按钮
    public static final String CLICK_B_HOME_FRIENDS = "click_b_home_friends"; //;首页-分享给朋友按钮

    public static final String PAGE_B_MYINFO = "page_b_myinfo"; //;我的信息页
    public static final String CLICK_B_MYINFO_STORESETUP = "click_b_myinfo_storesetup"; //;我的信息页-店铺设置

    public static final String PAGE_B_FINANCIAL = "page_b_financial"; //;结算查询页
    public static final String CLICK_B_FINANCIAL_BIZDETAIL = "click_b_financial_bizdetail"; //;结算查询页-交易明细按钮
    public static final String CLICK_B_FINANCIAL_BIZRULES = "click_b_financial_bizrules"; //;结算查询页-交易结算规则按钮
    public static final String CLICK_B_FINANCIAL_WITHDRAWDETAIL = "click_b_financial_withdrawdetail"; //;结算查询页-提现明细按钮
    public static final String CLICK_B_FINANCIAL_WITHDRAW = "click_b_financial_withdraw"; //;结算查询页-提现按钮
    public static final String CLICK_B_FINANCIAL_FEERULES = "click_b_financial_feerules"; //;结算查询页-提现费率按钮

    /**
     * This group and the next each have confirm, upload and search buttons, told apart only by the
     * uploadfast and uploadonekey prefixes.
     */
    public static final String PAGE_B_UPLOADFAST = "page_b_uploadfast"; //;图片上传页
    public static final String CLICK_B_UPLOADFAST_CONFIRM = "click_b_uploadfast_confirm"; //;图片上传页-确认到货按钮
    public static final String CLICK_B_UPLOADFAST_UPLOAD = "click_b_uploadfast_upload"; //;图片上传页-上传图片（相机图标）按钮
    public static final String CLICK_B_UPLOADFAST_SEARCH = "click_b_uploadfast_search"; //;图片上传页-搜索按钮

    public static final String PAGE_B_UPLOADONEKEY = "page_b_uploadonekey"; //;一键上传页
    public static final String CLICK_B_UPLOADONEKEY_CONFIRM = "click_b_uploadonekey_confirm"; //;一键上传页-确认到货按钮
    public static final String CLICK_B_UPLOADONEKEY_UPLOAD = "click_b_uploadonekey_upload"; //;一键上传页-上传图片（相机图标）按钮
    public static final String CLICK_B_UPLOADONEKEY_SEARCH = "click_b_uploadonekey_search"; //;一键上传页-搜索按钮

    /**
     * These order ids have no matching page constant in this class.
     */
    public static final String CLICK_B_ORDERS_TODELIVER = "click_b_orders_todeliver"; //;单据列表-待配送单据按钮
    public static final String CLICK_B_ORDERS_SEARCHBYTODELIVER = "click_b_orders_searchbytodeliver"; //;搜待配送单据-搜索按钮
}
