/*
 * Presenter for the password-reset flow. Two validators check the phone number and the new
 * password, showing a toast on each failure. getIdentifyCode sends an M1008Request through
 * WinProtocol1009 to request a verification code. resetPwd then sends phone, code and hashed
 * password through WinProtocol1011, and the view is told of each outcome.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1009;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1011;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Request;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1011Request;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsPassword;
import net.zenvotro.winbase.utils.UtilsUserAccountMatcher;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IResetPasswordImpl;

public class ResetPasswordPresenter extends WRPBasePresenter{

    private IResetPasswordImpl mResetPwd;

    public ResetPasswordPresenter(IResetPasswordImpl resetImpl) {

        super(resetImpl);
        mResetPwd = resetImpl;

    }

    /**
     * Empty input is rejected first, then the format through isPhoneNum. Each failure shows its
     * own toast, and only a value passing both returns true.
     */
    public boolean phoneNumValidator(Context ctx, String num) {
        boolean result = false;
        if (TextUtils.isEmpty(num)) {
            WinToast.show(ctx, ctx.getString(R.string.register_err_phone_empty));
            return false;
        }
        if (!UtilsUserAccountMatcher.isPhoneNum(num)) {
            WinToast.show(ctx, ctx.getString(R.string.register_mobile_num_err));
            return false;
        }
        result = true;
        return result;
    }

    /**
     * Rejects an empty password, then one failing UtilsUserAccountMatcher.is_7_20CharAdNum. Each
     * failure has its own toast and returns false.
     */
    public boolean passWordValidetor(Context ctx, String pwd){
        boolean result = false;
        if (TextUtils.isEmpty(pwd)) {
            WinToast.show(ctx, ctx.getString(R.string.register_err_pwd_empty));
            return false;
        }
        if (!UtilsUserAccountMatcher.is_7_20CharAdNum(pwd)) {
            WinToast.show(ctx, ctx.getString(R.string.retail_rb_password_rude));
            return result;
        }
        result = true;
        return result;
    }


    /**
     * Sends the caller's request unchanged; success calls showGetCodeSuccess and failure shows the
     * server message.
     */
    public void getIdentifyCode(M1008Request request){
        WinProtocol1009 sProtocol1009 = new WinProtocol1009(request);
        sProtocol1009.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData rbResponseData) {
                mResetPwd.showGetCodeSuccess();
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mResetPwd.showErrorMsg(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        sProtocol1009.sendRequest();
    }

    /**
     * Builds the M1011Request here from the three strings.
     */
    public void resetPwd(String phoneNum, String code, String pwd){
        M1011Request request = new M1011Request();
        request.setStoreMobile(phoneNum);
        request.setVerificationCode(code);
        // The password is passed through UtilsPassword.hashString, and only that result is placed
        // in the request.
        request.setStorePassword(UtilsPassword.hashString(pwd));

        WinProtocol1011 winProtocol1011 = new WinProtocol1011(request);
        winProtocol1011.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData rbResponseData) {
                mResetPwd.showResetPwdSuccess();
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mResetPwd.showErrorMsg(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        winProtocol1011.sendRequest();
    }
}
