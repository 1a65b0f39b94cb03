package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

/**
 * @category IWeChatWalletImpl 微信钱包接口
 */
public interface IWeChatWalletImpl extends IShareWinWeakReferenceHelper {

    /**
     * 绑定成功 <br>
     */
    void success(String msg);

    /**
     * 请求失败 <br>
     */
    void showErrorMessage(String msg);

    /**
     * 获取验证码成功 <br>
     */
    void getVerificationCodeSuccess();

}
