/*
 * Backs a WeChat wallet screen: it checks the form fields locally with toasts, requests a
 * verification code through protocol 6106 and saves wallet information through protocol 6110. Each
 * request registers a getWRP-wrapped callback that forwards success or the error message to the
 * IWeChatWalletImpl view, and that callback removes itself from the presenter's strong references
 * in onDone.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6106;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6110;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6110Request;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsUserAccountMatcher;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IWeChatWalletImpl;

public class WeChatWalletPresenter extends WRPBasePresenter {
    /**
     * View that receives every result and error message.
     */
    private IWeChatWalletImpl mWeChatWallet;

    public WeChatWalletPresenter(IWeChatWalletImpl mWeChatWallet) {
        super(mWeChatWallet);
        this.mWeChatWallet = mWeChatWallet;
    }

    /**
     * Runs the empty check first and then isPhoneNum, and shows a single toast for the first
     * failure, e.g. "" gives the empty-phone toast and returns false.
     */
    public boolean phoneNumValidator(Context context, String mobileNum) {
        if (TextUtils.isEmpty(mobileNum)) {
            WinToast.show(context, context.getString(R.string.register_err_phone_empty));
            return false;
        } else if (!UtilsUserAccountMatcher.isPhoneNum(mobileNum)) {
            WinToast.show(context, context.getString(R.string.register_mobile_num_err));
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing only that toast: bank
     * name, mobile empty, mobile format, code. E.g. bankName "x", bankMobile "" gives the
     * empty-phone toast and the code is not checked.
     */
    public boolean validatorAll(Context context, String bankName, String bankMobile, String verificationCode) {
        if (TextUtils.isEmpty(bankName)) {
            WinToast.show(context, context.getString(R.string.please_authorization));
            return false;
        } else if (TextUtils.isEmpty(bankMobile)) {
            WinToast.show(context, context.getString(R.string.register_err_phone_empty));
            return false;
        } else if (!UtilsUserAccountMatcher.isPhoneNum(bankMobile)) {
            WinToast.show(context, context.getString(R.string.register_mobile_num_err));
            return false;
        } else if (TextUtils.isEmpty(verificationCode)) {
            WinToast.show(context, context.getString(R.string.input_mobile_identify_code));
            return false;
        }
        return true;
    }

    /**
     * Mobile and type go straight to protocol 6106; success carries no data to the view.
     */
    public void getVerificationCode(final String mobile, int type) {
        WinProtocol6106 winProtocol6106 = new WinProtocol6106(mobile, type);
        winProtocol6106.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData response) {
                mWeChatWallet.getVerificationCodeSuccess();
            }

            @Override
            public void onFailure(RBResponseData errData) {
                mWeChatWallet.showErrorMessage(errData.getMessage());
            }

            @Override
            public void onDone() {
                WeChatWalletPresenter.this.removeStrongReference(this);
            }
        }));
        winProtocol6106.sendRequest();
    }

    public void saveWechatInfo(final M6110Request request) {
        WinProtocol6110 winProtocol6110 = new WinProtocol6110(request);
        winProtocol6110.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData response) {
                // The mobile reported to the view comes from the request captured here, not from
                // the response.
                mWeChatWallet.success(request.getMobile());
            }

            @Override
            public void onFailure(RBResponseData errData) {
                mWeChatWallet.showErrorMessage(errData.getMessage());
            }

            @Override
            public void onDone() {
                // Releases the strong reference held for this callback once the save request has
                // finished.
                WeChatWalletPresenter.this.removeStrongReference(this);
            }
        }));
        winProtocol6110.sendRequest();
    }


}
