/*
 * Holds the relative endpoint paths the retail express client uses for account, login, password
 * and verification code, license, warehouse, driver, vehicle, sound switch, message box and store
 * order requests. Each path has no scheme, host or leading slash, so it must be joined to a base
 * address ending in "/"; for example, a base without that slash runs into "api-ms/hph/user/..."
 * and breaks the URL. Every field is a String constant set from a literal, so Java inlines its
 * value into the classes that read it, and changing a path means recompiling those callers too.
 */
package net.zenvotro.component.protocol.retailexpress.constants;

/**
 * The class is final with no declared constructor, so Java supplies a public default one, though
 * nothing here uses instance state and every member is read statically. The five vehicle paths
 * share one prefix and differ only in their last segment: list, add, show, modify or del. The
 * sound switch and distributor list paths share everything up to "user/". All order paths start
 * with "api-ms/hph/order/api/" followed by their own number. Keeping these shared prefixes
 * consistent is what lets related endpoints change together.
 */
public final class ExpressConstants {

	//获取IM账号
	public final static String HX_INFO_URL = "api-ms/hph/ringletter/api/1990/v1/ringletter/account";
	//登录
	public final static String LOGIN_URL = "api-ms/hph/user/api/1000/v1/security/login";
	//退出
	public final static String LOGIN_OUT_URL = "api-ms/hph/user/api/1002/v1/logout";
	//忘记密码
	public final static String FIND_PASSWORD_URL = "api-ms/hph/distributor/api/51514/security/distributor/user/findPassword";
	//修改密码
	public final static String MODIFY_PASSWORD_URL = "api-ms/hph/distributor/api/51513/distributor/user/changePassword";
	//用户信息查询
	public final static String GET_USER_INFO_URL = "api-ms/hph/user/api/1001/v1/info";
	//营业执照获取
	public final static String GET_LICENCE_URL = "api-ms/hph/distributor/api/51010/v1/distributor/info/license";
	//营业执照 上传/注册
	public final static String UPLOAD_LICENCE_URL = "api-ms/hph/distributor/info/api/1777/v1/distributor/info/modify";
	//获取短信验证码
	public final static String GET_SMS_CODE_URL = "api-ms/hph/distributor/api/51515/security/distributor/user/smscode";
	//获取语音验证码
	public final static String GET_VOICE_CODE_URL = "api-ms/hph/distributor/api/51516/security/distributor/user/smsvoicecode";
	//获取仓库信息
	public final static String GET_STROAGE_INFO_URL = "api-ms/hph/warehouse/api/5002/v1/info";
	//修改仓库信息
	public final static String MODIFY_STROAGE_INFO_URL = "api-ms/hph/warehouse/api/5003/v1/update";
	//删除司机信息
	public final static String DELETE_DRIVER_URL = "api-ms/hph/distributor/api/5159/v1/distributor/user/del";
	//添加司机信息
	public final static String ADD_DRIVER_URL = "api-ms/hph/distributor/api/51510/v1/distributor/user/add";
	//修改司机信息
	public final static String MODIFY_DRIVER_URL =  "api-ms/hph/distributor/api/51511/v1/distributor/user/modify";
	//重置司机密码
	public final static String RESET_DRIVER_PWD_URL = "api-ms/hph/distributor/api/51512/v1/distributor/user/resetpwd";
	//获取车辆列表
	public final static String GET_CAR_LIST_URL = "api-ms/hph/distributor/car/api/1999/v1/distributor/car/list";
	//添加车辆信息
	public final static String ADD_CAR_URL = "api-ms/hph/distributor/car/api/1999/v1/distributor/car/add";
	//获取车辆信息
	public final static String GET_CAR_INFO_URL = "api-ms/hph/distributor/car/api/1999/v1/distributor/car/show";
	//修改车辆信息
	public final static String MODIFY_CAR_URL = "api-ms/hph/distributor/car/api/1999/v1/distributor/car/modify";
	//删除车辆信息
	public final static String DELETE_CAR_URL = "api-ms/hph/distributor/car/api/1999/v1/distributor/car/del";
	//修改提示音开关
	public final static String MODIFY_SOUND_SWITCH_URL = "api-ms/hph/distributor/user/api/1888/v1/distributor/user/modifySoundSwitch";
    //获取分销商
    public final static String URL_GETDISTRIBUTOR = "api-ms/hph/distributor/user/api/1888/v1/distributor/user/list";
	//消息盒子接口url
	public final static String URL_BOX = "api-ms/hph/messages/api/1009/v1/box";




	//已提交订单
     public final static String URL_UNCONFIRMED = "api-ms/hph/order/api/7102/v1/store/unconfirmed/list";
    	//待送单订单
     public final static String URL_CONFIRMED = "api-ms/hph/order/api/7103/v1/store/confirmed/list";
    	//已完成订单
     public final static String URL_FINISHED = "api-ms/hph/order/api/7104/v1/store/finished/list";
    	//待回收
     public final static String URL_RECYCLE = "api-ms/hph/order/api/7115/v1/store/unrecycled/list";
    	//查询订单付款类型
     public final static String URL_ORDERSTATUS = "api-ms/hph/order/api/7203/v1/store/order/paytypes";
    	//订单上传凭证
     public final static String URL_PAYCERT = "api-ms/hph/order/api/7205/v1/store/order/getPayCert";
    	//订单搜索
     public final static String URL_SEARCH = "api-ms/hph/order/api/7106/v1/store/search/list";
     //订单详情
     public final static String URL_ORDERDETAIL = "api-ms/hph/order/api/7105/v1/store/order/detail";

     //待收货订单
     public final static String URL_UNRECEIVED = "api-ms/hph/order/api/7110/v1/store/unreceived/list";

    //订单数量
     public final static String URL_ORDERCOUNT = "api-ms/hph/order/api/7101/v1/store/order/count";
     // 订单更新送货接口
     public final static String URL_CONFIRMORDER = "api-ms/hph/order/api/7201/v1/store/order/confirmOrder";
     //订单更新付款属性(支付方式)接口
     public final static String URL_UPDATEPAYTYPE = "api-ms/hph/order/api/7204/v1/store/order/updatePaytype";
	//订单配送完成
	public final static String URL_FINISHDELIVER = "api-ms/hph/order/api/7202/v1/store/order/finishDeliver";
	//回收单订单状态更新
	public final static String URL_RECYCLE_ORDER = "api-ms/hph/order/api/7211/v1/distributor/confirm/recoveryStatus";


}
