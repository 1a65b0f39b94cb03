package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import java.util.List;

import net.zenvotro.component.protocol.selratec.WinSubmisstionUploadCommondityImgsProtocol;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/**
 * 商品详情接口
 * */
public interface IProdDetailsImpl extends IShareWinWeakReferenceHelper {

	
	/**
	 * 获取拍照上传图片成功 <br>
	 * 
	 * @param prodId
	 */
	void getProdSuccess(String prodId);

	/**
	 * 提示信息 <br>
	 * 
	 * @param msg
	 */
	void showToast(String msg);
	
	/**
	 * @param commodityImgPojos
	 */
	void uplodeImageSuccess(List<WinSubmisstionUploadCommondityImgsProtocol.CommondityImgPojo> commodityImgPojos);
	
	
	/**
	 * 显示错误提示 <br>
	 */
	void showErrorMsg(String msg);
	
	/**
	 * 提交数据成功 <br>
	 */
	void saveProdSuccess();

}
