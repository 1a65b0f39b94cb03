package net.zenvotro.component.usermgr;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import net.zenvotro.component.protocol.datamodle.M171Response;
import net.zenvotro.component.protocol.datamodle.M350Response;
import net.zenvotro.winbase.libadapter.winkeep.M103Request;
import net.zenvotro.winbase.protocol.WinProtocolBase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Login, account and stored-user operations. WinUserManagerHelper.getUserManager hands out the
 * implementation.
 */
public interface IWinUserManager {

    void login102(String user, String pwd, IRequestListener listener);

    void login102(String user, String pwd, String verify, IRequestListener listener);

    void login101(String user, String pwd, IRequestListener listener, int logintype);

    void acquireCounterActivateSMSCode(WinProtocolBase protocol, IRequestListener listener);

    void getSmsCode(String phone, int verifyType, IRequestListener listener, String smsType);

    void resetPassword(String phone, String smscode, String newpwd, IRequestListener listener);

    void modifyPassword(String oldpwd, String newpwd, IRequestListener listener);

    void register(M103Request req, IRequestListener listener);

    void invokeStore(String latitude, String longitude, JSONObject preUserInfo, IRequestListener listener);

    void updateUserInfo(JSONArray userinfo, byte[] fileByte, String uploadFileName, IRequestListener listener);

    void updateUserInfo(JSONArray userinfo, byte[] fileByte, String uploadFileName, IRequestListener listener,
                        String channel, String counterQuantity);

    void updateUserInfo(JSONArray userinfo, byte[] fileByte, String uploadFileName, IRequestListener listener,
                        String channel, String counterQuantity, String lat, String lon);

    void updateUserInfo(JSONArray userinfo, byte[] fileByte, String uploadFileName, IRequestListener listener,
                        String channel, String channelId, String counterQuantity, String lat, String lon);

    /**
     * The stored user, or null when nobody is logged in.
     */
    IWinUserInfo getUserInfo();

    boolean isLogin();

    void logout(Context activity);

    /**
     * Stores the user JSON (a one-object array) as the logged-in user.
     */
    void save(Context context, String userInfoDirect);

    String restore(Context context);

    void clearAllUserInfos(Context context);

    void getUserIdentity(String userId, String dictid, UserEmployerListener<List<M350Response>> callback);

    void getUserEmployers(String userId, String orderNo, UserEmployerListener<List<M171Response>> callback);

    void addEmployer(String userId, M171Response employer, UserEmployerListener<M171Response> callback);

    void updEmployer(String userId, M171Response employer, UserEmployerListener<M171Response> callback);

    void delEmployer(String userId, M171Response employer, UserEmployerListener<M171Response> callback);

    void showProtocols(Activity activity, IOnShowProtocols listener);

    void agreeProtocol(String protocolType);
}
