package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import net.zenvotro.component.protocol.selratec.p10xx.model.M1002Response;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/**
 * @category ICreateShop 创建店铺接口
 */
public interface ICreateShop extends IShareWinWeakReferenceHelper {

	/**
	 * 显示用户信息 <br>
	 * 
	 * @param userInfo
	 */
	void showUserInfo(M1002Response userInfo);

	/** 保存成功 <br> */
	void showSuccess();

	/**
	 * 错误信息 <br>
	 * 
	 * @param msg
	 */
	void showErrorMessage(String msg);
}
