/*
 * Drives the account login screen. It checks a phone number locally, sends a login request, checks
 * whether the user's area is open, and fetches the menu permission list, reporting each outcome to
 * the ILogin view. Each request follows the same steps: build a protocol object, wrap an anonymous
 * callback with getWRP, send it, and have the callback's onDone hand itself to
 * removeStrongReference. A login reply that carries data has its token stored as a network header
 * parameter. Its user record goes to the user manager before the view is told the login succeeded.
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

public class AccountLoginPresenter extends WRPBasePresenter {

    /**
     * View that receives the results of every request here; it is set to null in onDestroy.
     */
    private ILogin mLogin;
    /**
     * Sent as the login flag on every login request. It is a separate field from
     * loginPasswordFlag, which login compares against "2" on its own.
     */
    private final static String LOGINFLAG_ACCOUNT="2";

    public AccountLoginPresenter(ILogin login) {
        super(login);
        mLogin = login;
    }

    /**
     * * MD5加密
     */
    private static String md5(String password) {
        // Null or empty input returns the empty string instead of being hashed.
        if(TextUtils.isEmpty(password)){
            return "";
        }
        String returnStr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes the password's bytes in the platform default charset. MD5 yields 16 bytes, so
            // a successful result is 32 hex characters.
            byte[] results = md.digest(password.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte result : results) {
                // Masking with 0xff maps a negative byte onto 0-255, and a one-digit result is
                // padded. Byte 0x0A becomes "0a" and byte -1 becomes "ff".
                String tmp = Integer.toHexString(result & 0xff);
                if (tmp.length() == 1) {
                    sb.append("0").append(tmp);
                } else {
                    sb.append(tmp);
                }
            }
            returnStr = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnStr;
    }


    @Override
    public void onDestroy() {
        // Drops the view reference before the base cleanup runs.
        mLogin = null;
        super.onDestroy();
    }

    public boolean phoneNumValidator(Context context ,String phone){
        // The empty check comes before the format check so the user sees the matching message.
        // Either failure shows a toast and returns false.
        if(TextUtils.isEmpty(phone)){
            WinToast.show(context,context.getString(R.string.register_err_phone_empty));
            return false;
        }else if(!UtilsUserAccountMatcher.isPhoneNum(phone)){
            WinToast.show(context,context.getString(R.string.register_mobile_num_err));
            return false;
        }
        return true;
    }

    /**
     * 登录
     */
    public void login(final Context context , String userName, String pwd, String loginPasswordFlag){
        M1008Request request = new M1008Request();
        request.setLoginFlag(LOGINFLAG_ACCOUNT);
        request.setStoreMobile(userName);
        request.setLoginPasswordFlag(loginPasswordFlag);

        // A loginPasswordFlag of "2" means pwd is a password, and it is sent as its MD5 hex. Any
        // other value, including null, sends pwd unchanged as a verification code.
        if(TextUtils.equals(loginPasswordFlag, "2")){
            request.setStorePassword(md5(pwd));
        }else{
            request.setVerificationCode(pwd);
        }

        WinProtocol1008 sProtocol1008 = new WinProtocol1008(request);
        sProtocol1008.setCallback(getWRP(new IRBProtocolCallback<M1008Response>() {
            @Override
            public void onSuccessful(RBResponseData<M1008Response> data) {
                // The token and user record are stored only when the reply carries data, but
                // toLoginSuccess is called in both cases.
                if(data.getData()!=null){
                    NetworkHeaderUtils.saveHeaderParams(context,"token",data.getData().getToken());
                    userInfo(context,data.getData());
                }

                mLogin.toLoginSuccess();
            }

            @Override
            public void onFailure(RBResponseData data) {
                mLogin.showErrorMsg(data.getMessage());
            }

            @Override
            public void onDone() {
                // Each callback in this class ends this way, handing itself to
                // removeStrongReference once its request is done.
                removeStrongReference(this);
            }
        }));
        sProtocol1008.sendRequest();
    }

    /**
     * Maps fields of the login reply into one JSON object. It wraps that object in a
     * single-element array and saves the array's text through the user manager for this context.
     */
    private void userInfo (Context context ,M1008Response response){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", response.getUserId());
            jsonObject.put("imuser", response.getNeteaseAccid());
            jsonObject.put("impwd", response.getNeteaseToken());
            jsonObject.put("mobile", response.getStoreMobile());
            jsonObject.put("personRole", response.getPersonRole());
            jsonObject.put("password", response.getPassword());
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            WinUserManagerHelper.getUserManager(context).save(context ,jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户登录检测是否开通本区
     */
    public void checkOpen(){
        WinProtocol1000 sProtocol1000 = new WinProtocol1000();
        sProtocol1000.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData data) {
                // A successful reply without data is handled as an error and shows the server
                // message. Otherwise the view gets the data's toString text.
                if (data.getData() != null) {
                    mLogin.showCheckOpenAreaSuccess(data.getData().toString());
                } else {
                    mLogin.showErrorMsg(data.getMessage());
                }
            }

            @Override
            public void onFailure(RBResponseData data) {
                mLogin.showErrorMsg(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));

        sProtocol1000.sendRequest();
    }

    /**
     * 获取菜单权限列表
     */
    public void getPermissionList(){
        StoreManagementModel managementModel = new StoreManagementModel();
        managementModel.getStoreHomeData(null, null , getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData data) {
                // The data is cast to M1007Response and stored as JSON, nulls included, under the
                // "maplist" preference. showMainActivity runs even when no data came back.
                if(data.getData()!=null){
                    UtilsSharedPreferencesCommonSetting.setStringValue("maplist", GsonUtil.toJsonWithSerializeNulls((M1007Response)data.getData()));
                }

                mLogin.showMainActivity();
            }

            @Override
            public void onFailure(RBResponseData data) {
                mLogin.showErrorMsg(data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
    }
}
