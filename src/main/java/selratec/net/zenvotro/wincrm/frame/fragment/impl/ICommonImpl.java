package selratec.net.zenvotro.wincrm.frame.fragment.impl;

/**
 * 通用接口
 */
public interface ICommonImpl {

	/** 显示加载对话框 <br> */
	void showProgressDialog();

	/** 隐藏加载对话框 <br> */
	void hideProgressDialog();

}
