/*
 * Holds the intent extra keys and the numeric page-type codes used when a notification or hotspot
 * sends the user to a page. The codes are not listed in order. Each value is used once: 0 to 19
 * with 2 left free, plus 100 for chat, so a new code must take an unused number.
 */
package net.zenvotro.component.libadapter.hxhelper;

public class PageTypeConstant {
	// 通知使用的
	public static final String KEY_PAGE_TYPE  = "key_page_type";     //通知栏点击进主页跳转的页面
	/**
	 * These key strings are what senders and receivers match on, so changing a value breaks any
	 * code that uses the literal instead of the constant.
	 */
	public static final String KEY_PAGE       = "key_page";
	public static final String KEY_URL        = "url";
	public static final String KEY_TREE_CODE  = "key_treecode";
	public static final String KEY_MESSAGE    = "key_message";
	public static final String KEY_ORDERNO    = "key_orderno";
	public static final String KEY_NOTIFY_ID  = "notifyID";
	//店员H5扫码报数
	public static final String KEY_STORE_NO="DealerID";
	/**
	 * A value read from KEY_PAGE_TYPE selects the target page; only the numbers matter, not their
	 * order here.
	 */
	public static final int JUMP_WEBVIEW       = 0;
	public static final int JUMP_TREECODE      = 1; 
	public static final int JUMP_DOWN_URL      = 4; // 热点中跳转的下载路由
	public static final int JUMP_WEBVIEW_DECODE= 17;
	
	public static final int JUMP_REPORT_DATA      = 5; // 热点中跳转的店员上报数据页面
	public static final int JUMP_TO_RETAIL_TV_PLAY = 6; //跳转到RetailTV播放界面
	public static final int JUMP_ALERT_ACTIVITY = 9; //成功失败页面
	public static final int JUMP_TO_SALERINFO = 7;
	public static final int JUMP_ORDER_INFO   = 3;
	public static final int JUMP_ORDER_INFO_RB= 15; //resalber订单详情
	public static final int JUMP_ORDER_INFO_RB_SYSTEM_NOTICE = 16; //bos 系统通知
	public static final int JUMP_IN_STOCK_ORDERINFO = 10; // 跳转到入库订单列表
	/**
	 * 进入TVOther页面
	 */
	public static final int JUMP_TO_OTHER_TVPAGE = 11;
	
	public static final int JUMP_TO_ORDER_PAY_COMPLETE = 8;
	public static final int JUMP_TO_30_ORDER = 12;
	public static final int JUMP_TO_REPLACE_ORDER = 13; // 线下替单
	public static final int JUMP_TO_NEW_REPLACE_ORDER = 18; // 线下替单(带查看订单二维码)
	public static final int JUMP_TO_UPDATE_USERINFO = 14; //更新用户信息
	
	public static final int JUMP_TO_UPLOAD_FILE = 19; //资料上传
	
	public static final int JUMP_TO_CHATACTIVITY = 100; // 跳转到聊天页面
	
	public static final String KEY_VIDEO_ID     = "key_Video_id";
	
	public static final String KEY_PAGE_TVOTHER = "key_page_tvother";
	
	public static final String KEY_CHAT_CLASSNAME   = "key_chat_classname";
	public static final String KEY_OTHER_ID = "key_other_id";
}
