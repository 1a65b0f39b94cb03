package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/**
 * RetailRbResetPasswordFragment接口
 */

public interface IResetPasswordImpl extends IShareWinWeakReferenceHelper {

    /**
     * 请求失败
     */

    void showErrorMsg(String msg);

    /**
     * 获取验证码成功 <br>
     */
    void showGetCodeSuccess();

    /**
     * 重置登录密码成功 <br>
     */
    void showResetPwdSuccess();
}
