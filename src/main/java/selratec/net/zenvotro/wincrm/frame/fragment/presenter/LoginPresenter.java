/*
 * Presenter behind the login screen. login stamps two fixed flags on the caller's M1008Request and
 * sends it through WinProtocol1008. On success it stores the returned token as a network header
 * and saves a one-element user array through the user manager, then tells the view. checkOpen and
 * getPermissionList issue independent requests; getPermissionList caches store home data under
 * "maplist" before opening the main screen. Each callback is wrapped by getWRP and calls
 * removeStrongReference on itself in onDone, and mLogin is cleared in onDestroy.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1000;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1008;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1007Response;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Request;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Response;
import net.zenvotro.component.protocol.winretailsr.GsonUtil;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.newframe.NetworkHeaderUtils;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.utils.UtilsUserAccountMatcher;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.ILogin;
import selratec.net.zenvotro.wincrm.frame.fragment.storemanagement.StoreManagementModel;

public class LoginPresenter extends WRPBasePresenter {

    /**
     * login writes both flag values into every request, replacing whatever the caller set on those
     * two fields.
     */
    private static final String LOGINFLAG_WECHAT = "1";
    private static final String LOGINPASSWORDFLAG_WECHAT = "3";

    /**
     * View that receives every result; onDestroy sets it to null before calling super.onDestroy.
     */
    private ILogin mLogin;

    public LoginPresenter(ILogin loginImpl) {

        super(loginImpl);
        mLogin = loginImpl;

    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. Null or
     * empty input returns "", and any exception from the digest also yields "".
     */
    private static String md5(String string) {
        if (TextUtils.isEmpty(string) ) {
            return "";
        }

        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(string.getBytes() );
            for (byte tmpByte:bytes) {
                // Masking turns a negative byte into its unsigned value: byte -1 becomes 255, so
                // toHexString gives "ff" rather than "ffffffff".
                int value = tmpByte & 0xFF;
                String tmpStr = Integer.toHexString(value);
                // Pads single-digit values: byte 0x0A gives "a", which becomes "0a". Every byte
                // therefore adds exactly two characters, so a 16-byte digest gives 32 characters.
                if (tmpStr.length() == 1) {
                    tmpStr = "0"+tmpStr;
                }
                md5 += tmpStr;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            md5 = "";
        }

        return md5;
    }


    @Override
    public void onDestroy() {
        mLogin = null;
        super.onDestroy();
    }

    /**
     * Checks emptiness first, then format through UtilsUserAccountMatcher.isPhoneNum. Each failure
     * shows its own toast, and the method returns true only when both checks pass.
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


    public void login(Context ctx, M1008Request request) {
        // Both setters mutate the request object passed in by the caller.
        request.setLoginFlag(LOGINFLAG_WECHAT);
        request.setLoginPasswordFlag(LOGINPASSWORDFLAG_WECHAT);
        WinProtocol1008 sProtocol1008 = new WinProtocol1008(request);
        sProtocol1008.setCallback(getWRP(new IRBProtocolCallback<M1008Response>() {
            @Override
            public void onSuccessful(RBResponseData<M1008Response> rbResponseData) {
                // When data is present, the token header is saved before userInfo stores the
                // account record. When data is null, nothing is saved, yet toLoginSuccess below
                // still runs.
                if (rbResponseData.getData() != null) {
                    NetworkHeaderUtils.saveHeaderParams(ctx, "token", rbResponseData.getData().getToken());
                    userInfo(ctx, rbResponseData.getData());
                }
                mLogin.toLoginSuccess();
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                // For either of these two response codes, the view is first sent to WeChat binding
                // and then also shown the server message. Any other code only shows the message.
                if (rbResponseData.getCode() == 100819 || rbResponseData.getCode() == 100822) {
                    mLogin.toBindWeChatAccount();
                }
                mLogin.showErrorMsg(rbResponseData.getMessage());

            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        sProtocol1008.sendRequest();
    }

    /**
     * Copies six fields of the login response into one JSON object and wraps it in a
     * single-element array. The array is saved as a string, the same shape
     * SettingStoreInfoPresenter.saveUserInfo reads back from element 0. On a JSONException the
     * trace is printed and nothing is saved.
     */
    private void userInfo(Context ctx, M1008Response response) {
        JSONObject userObject = new JSONObject();
        try {
            userObject.put("customerId", response.getUserId());
            userObject.put("imuser", response.getNeteaseAccid());
            userObject.put("impwd", response.getNeteaseToken());
            userObject.put("mobile", response.getStoreMobile());
            userObject.put("personRole", response.getPersonRole());
            userObject.put("password", response.getPassword());

            JSONArray array = new JSONArray();
            array.put(userObject);

            WinUserManagerHelper.getUserManager(ctx).save(ctx, array.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends WinProtocol1000 with no arguments. A success with non-null data passes data.toString()
     * to the view, while a success with null data is reported like a failure, through
     * showErrorMsg.
     */
    public void checkOpen(){
        WinProtocol1000 sProtocol1000 = new WinProtocol1000();
        sProtocol1000.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData rbResponseData) {
                if (rbResponseData.getData() != null) {
                    mLogin.showCheckOpenAreaSuccess(rbResponseData.getData().toString());
                } else {
                    mLogin.showErrorMsg(rbResponseData.getMessage());
                }
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mLogin.showErrorMsg(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        sProtocol1000.sendRequest();
    }


    /**
     * Requests store home data with both arguments null. On success, non-null data is cast to
     * M1007Response, serialized with null fields kept, and stored under "maplist".
     * showMainActivity runs whether or not data arrived.
     */
    public void getPermissionList() {
        StoreManagementModel sModel = new StoreManagementModel();
        sModel.getStoreHomeData(null, null, getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData rbResponseData) {
                if (rbResponseData.getData() != null) {
                    UtilsSharedPreferencesCommonSetting.setStringValue("maplist",GsonUtil.toJsonWithSerializeNulls((M1007Response) rbResponseData.getData()));
                }
                mLogin.showMainActivity();
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mLogin.showErrorMsg(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
    }
}
