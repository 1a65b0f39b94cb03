/*
 * Holds string keys as public static final compile-time constants, so each use is copied into the
 * referencing class and a changed value takes effect only after those classes are recompiled. The
 * class has no state or methods. Any code that matches on these keys compares the exact,
 * case-sensitive string, not the field name, so two fields with the same value could not be told
 * apart. Most values repeat their field name, but some use a dotted
 * "selratec.net.zenvotro.action." form or lowercase text.
 */
package net.zenvotro.winbase.broadcast;

public class LocalBroadCastFilterConstant {

    public final static String MSG_ACTIVITY_OPENED = "MSG_ACTIVITY_OPENED";

    /**
     * 切换账号通知
     */
    public final static String EMPLOYER_CHANGED = "EMPLOYER_CHANGED";

    public final static String USER_INFO_CHANGED = "USER_INFO_CHANGED";

    /**
     * 收到新消息
     */
    public final static String NEW_MSG_COMMING = "NEW_MSG_COMMING";

    public final static String NEW_ARTICLE = "NEW_ARTICLE";

    /**
     * webView newPage 内部广播
     */
    public final static String SHARE_SUCCESS = "SHARE_SUCCESS";

    public final static String SHARE_FAILED = "SHARE_FAILED";

    /**
     * 橱窗页广播
     */
    public final static String FINISH_SHARE_ACTIVITY_BY_CANCEL = "FINISH_SHARE_ACTIVITY_BY_CANCEL";

    public final static String POI_CITY_SELECTED = "POI_CITY_SELECTED";

    public final static String POI_ROUTE = "POI_ROUTE";

    public final static String LOCATION_UPDATED = "LOCATION_UPDATED";

    public final static String LOCATION_UPDATE_NOTIFY = "LOCATION_UPDATE_NOTIFY";

    public final static String GET_CITY_CODE = "GET_CITY_CODE";

    public final static String MSG_LOGOUT_AND_FINISH_MAINTAB = "MSG_LOGOUT_AND_FINISH_MAINTAB";

    // 登录
    public final static String MSG_LOGIN = "MSG_LOGIN";

    // 退出登录
    public final static String MSG_LOGOUT = "MSG_LOGOUT";

    /**
     * MSG_UPLOAD_161 and MSG_UPLOAD_162 differ only in their trailing digits, and the values keep
     * those digits, so they stay separate keys.
     */
    public final static String MSG_UPLOAD_161 = "MSG_UPLOAD_161";

    public final static String MSG_UPLOAD_162 = "MSG_UPLOAD_162";

    public final static String HX_GET_NEW_MESSAGE = "HX_GET_NEW_MESSAGE";

    /**
     * The value is "REFRESH_ORDER", not the field name, so a comparison against the literal
     * "REFRESH_ORDER_COMMON" would never match; refer to the field instead.
     */
    public final static String REFRESH_ORDER_COMMON = "REFRESH_ORDER";

    public static final String REFLESH_UPDATE_SHOPPING_CART = "REFLESH_UPDATE_SHOPPING_CART";

    /**
     * 微信卸载
     */
    public static final String WECHAT_UNINSTALL = "WECHAT_UNINSTALL";

    /**
     * 微信授权登录后获取用户信息
     */
    public static final String ACTION_WECHAT_GET_USERINFO = "wechat_get_userInfo";
    /**
     * 退出登录
     */
    public static final String ACTION_FORCE_LOGOUT = "selratec.net.zenvotro.action.ACTION_FORCE_LOGOUT";

    /**
     * 通讯录同步完成
     */
    public static final String ACTION_SYNC_CONTACT_COMPLETED = "selratec.net.zenvotro.action.ACTION_SYNC_CONTACT_COMPLETED";
    /**
     * MSG 消息盒子未读消息数量
     */
    public static final String MSG_BOX_NOTIFY = "MSG_BOX_NOTIFY";

    /**
     * 签收订单未读消息数量
     */
    public static final String ORDER_MRG_MESSAGE_COUNT = "ORDER_MRG_MESSAGE_COUNT";

    /**
     * 签收订单标签未读消息数量
     */
    public static final String ORDER_MRG_TAG_MESSAGE_COUNT = "ORDER_MRG_TAG_MESSAGE_COUNT";
    //应用宝下载服务广播
    public final static String ACTION_START_DOWNLOAD_ACTIVITY = "selratec.net.zenvotro.action.START_DOWNLOAD_ACTIVITY";
    //测试版下载地址广播
    public final static String ACTION_START_DEBUG_ACTIVITY = "selratec.net.zenvotro.action.START_DEBUG_ACTIVITY";

    public static final String FINISH_QA_ACTIVITY = "FINISH_QA_ACTIVITY";
    public static final String FINISH_QA_FROM_DOCUMENT_ACTIVITY = "FINISH_QA_FROM_DOCUMENT_ACTIVITY";

    /**
     * The three ORDER_INCOME values differ only by their TAG and ACTION parts, so a sender and a
     * receiver must use the same one of them.
     */
    public static final String ORDER_INCOME_TAG_NEW_MESSAGE = "ORDER_INCOME_TAG_NEW_MESSAGE";
    public static final String ORDER_INCOME_TAG_NEW_MESSAGE_ACTION = "ORDER_INCOME_TAG_NEW_MESSAGE_ACTION";
    public static final String ORDER_INCOME_NEW_MESSAGE_ACTION = "ORDER_INCOME_NEW_MESSAGE_ACTION";

    /**
     * Unlike its neighbours, this value is lowercase words separated by spaces; with exact
     * matching, "AUTOFOCUS_FAILED" would be a different string.
     */
    public static final String AUTOFOCUS_FAILED = "auto focus failed";

    public static final String CHAT_INCOME_NEW_MESSAGE = "CHAT_INCOME_NEW_MESSAGE";
    public static final String NIM_CLICK_MESSAGE_COUNT = "NIM_CLICK_MESSAGE_COUNT";
    public static final String CHAT_CONVERSATION_CLOSED = "CHAT_CONVERSATION_CLOSED";

    public static final String SHOPPING_CART_COUNT = "SHOPPING_CART_COUNT";

    /**
     * This lowercase value and REFRESH_ORDER_COMMON's "REFRESH_ORDER" are distinct strings despite
     * their similar names.
     */
    public static final String REFRESH_ORDER_COUNTS = "refresh_order_counts";

    //应用升级
    public static final String UPGRADE_APP = "UPGRADE_APP";
    public static final String ANDFIX_UPGRADE_APP = "ANDFIX_UPGRADE_APP";
    /**
     * Both download values are worded differently from their field names, so the string cannot be
     * rebuilt from the name and must be read from the constant.
     */
    public static final String ACTION_DOWNLOAD_COMPLETE_APP = "download_complete_app";
    public static final String ACTION_DOWNLOAD_COMPLETE_SO = "dowanload_complete_so";

    /**
     * This value's dotted prefix is not the "selratec.net.zenvotro.action." prefix used by the
     * other namespaced entries, so a check for that prefix would not include it.
     */
    public final static String REFRESHSENDINGLIST = "winretaildealer.net.zenvotro.refreshsendinglist";
    public static final String SINA_AUTH_NOTICE_MSG = "SINA_AUTH_NOTICE_MSG";
    //未完成的任务订单
    public static final String ACTION_SR_TASK_SORT = "sr_task_list";
    //动态切换首页
    public static final String ACTION_SHOW_PAGE = "ACTION_SHOW_PAGE";
    public static final String ACTION_SHOW_LEFTTAB = "ACTION_SHOW_LEFTTAB";
    public static final String ACTION_SHOW_HOME = "ACTION_SHOW_HOME";
    public static final String IM_PROTOCOL_STATUS_FINISH = "IM_PROTOCOL_STATUS_FINISH";
}
