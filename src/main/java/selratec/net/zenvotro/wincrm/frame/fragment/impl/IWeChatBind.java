package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/** @category 绑定微信号接口 */

public interface IWeChatBind extends IShareWinWeakReferenceHelper {

    /**
     * 获取验证码成功 <br>
     */
    void showGetCodeSuccess();

    /**
     *绑定微信号成功 <br>
     */
    void showWeChatBindSuccess();


    /**
     * 错误信息 <br>
     *
     * @param msg
     */
    void showErrorMsg(String msg);

    /**
     * 跳转到主页面 <br>
     */
    void showMainActivity();

    /**
     * 验证是否开通城市的返回
     * @param data
     */
    void showCheckOpenAreaSuccess(String data);
}
