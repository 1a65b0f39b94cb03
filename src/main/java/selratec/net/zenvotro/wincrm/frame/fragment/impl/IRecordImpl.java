package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import net.zenvotro.component.protocol.selratec.p6xx.model.RecordResponse;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/**
 * @ClassName: IRecordImpl
 */

public interface IRecordImpl extends IShareWinWeakReferenceHelper {

	/**
	 * 显示错误信息 <br>
	 * 
	 * @param msg
	 */
	void showErrorMsg(String msg);

	/**
	 * 显示记录列表 <br>
	 * 
	 * @param data
	 *            列表数据
	 * @param pageNo 页码
	 */
	void showRecordList(RecordResponse data, int pageNo);
}
