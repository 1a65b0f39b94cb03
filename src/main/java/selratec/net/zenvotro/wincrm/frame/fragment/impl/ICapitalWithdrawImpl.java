package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import java.util.List;

import net.zenvotro.component.protocol.selratec.p6xx.model.M6013Response;
import net.zenvotro.widget.WeelIml;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/**
 * @category ICapitalWithdrawImpl 提现接口
 */
public interface ICapitalWithdrawImpl extends IShareWinWeakReferenceHelper {
	/**
	 * 显示所有信息 <br>
	 * 
	 * @param data
	 */
	void showAllData(M6013Response data);

	/**
	 * 显示错误信息 <br>
	 * 
	 * @param msg
	 */
	void showErrorMessage(String msg);

	/**
	 * 显示提现类型(微信or)银行卡信息<br>
	 * 
	 * @param list
	 */
	void showWithdrawTypeData(List<WeelIml> list);

}
