/*
 * Backs the bank card settings screen. It checks input locally, then requests a verification code,
 * the list of banks, and the saving of card details, passing each outcome to the IBankSettingImpl
 * view. The validation methods show a toast for the first problem they find and return false, or
 * return true when all checks pass. Each request wraps its callback with getWRP, sends it, shows
 * the server message on failure, and releases the callback through removeStrongReference in
 * onDone.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6005;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6105;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6106;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6005Response;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6105Request;
import net.zenvotro.widget.WeelIml;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsUserAccountMatcher;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IBankSettingImpl;

public class BankSettingPresenter extends WRPBasePresenter {

    /**
     * View that receives every request result; it is set to null in onDestroy.
     */
    private IBankSettingImpl mBankSet;

    public BankSettingPresenter(IBankSettingImpl bankSet) {
        super(bankSet);
        mBankSet = bankSet;
    }

    public boolean phoneNumValidator(Context context, String phone){
        // The empty check runs before the format check, so an empty number shows the empty-number
        // message rather than the format message.
        if(TextUtils.isEmpty(phone)){
            WinToast.show(context,context.getString(R.string.register_err_phone_empty));
            return false;
        }else if(!UtilsUserAccountMatcher.isPhoneNum(phone)){
            WinToast.show(context,context.getString(R.string.register_mobile_num_err));
            return false;
        }
        return true;
    }

    public boolean bankInfoValidator(Context context, String bankName, String cardNum, String userName,
                                     String bankBranch, String phone, String code){
        // Fields are checked in a fixed order, and only the first failure is reported. With an
        // empty card number and an empty phone, only the card-number toast appears. The phone must
        // also match the phone format, and the verification code is checked last.
        if(TextUtils.isEmpty(bankName)){
            WinToast.show(context,context.getString(R.string.please_choose_bank));
            return false;
        }else if(TextUtils.isEmpty(cardNum)){
            WinToast.show(context,context.getString(R.string.input_bank_card_num));
            return false;
        }else if(TextUtils.isEmpty(userName)){
            WinToast.show(context,context.getString(R.string.bank_user_hint));
            return false;
        }else if(TextUtils.isEmpty(bankBranch)){
            WinToast.show(context,context.getString(R.string.bank_deposit_branch));
            return false;
        }else if(TextUtils.isEmpty(phone)){
            WinToast.show(context,context.getString(R.string.register_err_phone_empty));
            return false;
        }else if(!UtilsUserAccountMatcher.isPhoneNum(phone)){
            WinToast.show(context,context.getString(R.string.register_mobile_num_err));
            return false;
        }else if(TextUtils.isEmpty(code)){
            WinToast.show(context,context.getString(R.string.input_mobile_identify_code));
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode(String mobile , int type){
        // The mobile number and type go straight into the request with no check here. On success
        // the view is told without any reply data.
        WinProtocol6106 protocol6106 = new WinProtocol6106(mobile ,type);
        protocol6106.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData data) {
                mBankSet.getVerificationCodeSuccess();
            }

            @Override
            public void onFailure(RBResponseData data) {
                mBankSet.showErrorMessage(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));

        protocol6106.sendRequest();
    }

    /**
     * 获取银行数据
     */
    public void getBankList(){
        WinProtocol6005 protocol6005 = new WinProtocol6005();
        protocol6005.setCallback(getWRP(new IRBProtocolCallback<M6005Response>() {
            @Override
            public void onSuccessful(RBResponseData<M6005Response> data) {
                // Takes the bank list from the reply data and hands it to the view as WeelIml
                // items.
                M6005Response response = data.getData();
                List<WeelIml> bankList = response.getBankList();
                mBankSet.showBankList(bankList);
            }

            @Override
            public void onFailure(RBResponseData data) {
                mBankSet.showErrorMessage(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));

        protocol6005.sendRequest();
    }

    /**
     * 设置银行卡信息
     */
    public void setBankCarInfo(final M6105Request request){
        // The request is final so the success callback can hand this same request object back to
        // the view. The reply itself is not read.
        WinProtocol6105 protocol6105 = new WinProtocol6105(request);
        protocol6105.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData data) {
                mBankSet.setBankInfoSuccess(request);
            }

            @Override
            public void onFailure(RBResponseData data) {
                mBankSet.showErrorMessage(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));

        protocol6105.sendRequest();
    }

    @Override
    public void onDestroy() {
        // Drops the view reference before the base cleanup runs.
        mBankSet = null;
        super.onDestroy();
    }

}
