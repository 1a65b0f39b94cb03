package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import java.util.List;

import net.zenvotro.component.protocol.selratec.p10xx.model.StoreBusinessInfo;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/**
 * 设置店铺信息接口
 * */
public interface ISettingStore extends IShareWinWeakReferenceHelper {

	
	/**
	 * 显示用户信息 <br>
	 * 
	 * @param storeInfo 店铺信息
	 * @param mPublicFacilitiesList 公共设施
	 * @param mBusinessList 经营品类
	 */
	void showStoreInfo(StoreBusinessInfo storeInfo,List<StoreBusinessInfo.TypeInfo> mPublicFacilitiesList, List<StoreBusinessInfo.TypeInfo> mBusinessList);
	
	
	/**
	 * 错误信息 <br>
	 * 
	 * @param msg
	 */
	void showErrorMessage(String msg);
	
	
	/**
	 * 显示保存成功 <br>
	 */
	void upDataSuccess();
}
