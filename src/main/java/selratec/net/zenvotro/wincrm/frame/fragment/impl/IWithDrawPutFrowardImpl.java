/*
 * Callbacks a withdrawal screen implements: it receives withdrawal info as an M6108Response and
 * rate data as an M6111Response, and it is told of success or of an error message.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import net.zenvotro.component.protocol.selratec.p6xx.model.M6108Response;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6111Response;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

public interface IWithDrawPutFrowardImpl extends IShareWinWeakReferenceHelper {
	/**
	 * 显示错误提示 <br>
	 * @param msg
	 */
	void showErrorMsg(String msg);

	/**
	 * 显示提现信息<br>
	 */
	void showWithDrawInfo(M6108Response data);
	/**
	 * 显示提现费率<br>
	 */
	void showRateData(M6111Response data);

	/**
	 * 显示成功 <br>
	 */
	void showSuccess();
}
