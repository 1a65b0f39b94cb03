package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/** @category 登录接口 */

public interface ILogin extends IShareWinWeakReferenceHelper {

    /**
     * 跳转到下一页面 <br>
     */
    void toLoginSuccess();

    /**
     * 到绑定微信号页面 <br>
     */
    void toBindWeChatAccount();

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
