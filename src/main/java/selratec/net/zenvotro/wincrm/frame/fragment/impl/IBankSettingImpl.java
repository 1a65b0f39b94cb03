package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import java.util.List;

import net.zenvotro.component.protocol.selratec.p6xx.model.M6105Request;
import net.zenvotro.widget.WeelIml;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/**
 * @category IBankSettingImpl 银行卡设置接口
 */
public interface IBankSettingImpl extends IShareWinWeakReferenceHelper {
	/**
	 * 显示银行列表 <br>
	 * 
	 * @param bankList
	 */
	void showBankList(List<WeelIml> bankList);

	/**
	 * 请求失败 <br>
	 */
	void showErrorMessage(String msg);

	/**
	 * 获取验证码成功 <br>
	 */
	void getVerificationCodeSuccess();

	/**
	 * 修改银行信息成功 <br>
	 * 
	 * @param data
	 */
	void setBankInfoSuccess(M6105Request data);
}
