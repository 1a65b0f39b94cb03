/*
 * Handles user login, the verification-code request and registration. Each method builds the
 * matching protocol, attaches an adapter callback and sends the request. Every adapter passes the
 * response data on success, and the whole ResponseData on failure, to the caller's
 * IManagerCallback.
 */
package net.zenvotro.component.manager.usermanager.impl;

import net.zenvotro.component.manager.BaseManager;
import net.zenvotro.component.manager.usermanager.IUserManager;
import net.zenvotro.component.protocol.newdatamodle.WinPojoLogin;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.protocol.newprotocol.user.WinLoginProtocol;
import net.zenvotro.component.protocol.newprotocol.user.WinRegisterProtocol;
import net.zenvotro.component.protocol.newprotocol.user.WinVerificationProtocol;
import net.zenvotro.winbase.libadapter.newframe.IManagerCallback;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class UserManagerImpl extends BaseManager implements IUserManager {

    @Override
    public void login(String userName, String password, final IManagerCallback<WinPojoLogin> callback) {
        // The credentials go into the protocol as given; this method does not check for empty
        // values.
        WinLoginProtocol protocol = new WinLoginProtocol(userName, password);
        // The callback is attached before sendRequest so that the request has a receiver for its
        // result.
        protocol.setCallback(new IProtocolCallback<WinPojoLogin>() {
            @Override
            public void onSuccessful(ResponseData<WinPojoLogin> responseData) {
                callback.onSuccessful(responseData.getData());
            }

            @Override
            public void onFailure(ResponseData responseData) {
                callback.onFailure(responseData);
            }

            // onDone does nothing here, so finishing the request has no effect beyond the success
            // or failure callback.
            @Override
            public void onDone() {

            }
        });
        protocol.sendRequest();
    }

    @Override
    public void getVerification(String phone, final IManagerCallback<String> callback) {
        // The phone number is passed unchanged, and the String result goes to the caller as it is.
        WinVerificationProtocol protocol = new WinVerificationProtocol(phone);
        protocol.setCallback(new IProtocolCallback<String>() {

            @Override
            public void onSuccessful(ResponseData<String> responseData) {
                callback.onSuccessful(responseData.getData());
            }

            @Override
            public void onFailure(ResponseData responseData) {
                callback.onFailure(responseData);
            }

            @Override
            public void onDone() {

            }
        });
        protocol.sendRequest();
    }

    @Override
    public void register(WinRegisterProtocol.RequestPara requestPara, final IManagerCallback<String> callback) {
        // The registration fields arrive already built in a WinRegisterProtocol.RequestPara, so
        // this method only attaches the callback and sends the request.
        WinRegisterProtocol protocol = new WinRegisterProtocol(requestPara);
        protocol.setCallback(new IProtocolCallback<String>() {

            @Override
            public void onSuccessful(ResponseData<String> responseData) {
                callback.onSuccessful(responseData.getData());
            }

            @Override
            public void onFailure(ResponseData responseData) {
                callback.onFailure(responseData);
            }

            @Override
            public void onDone() {

            }
        });
        protocol.sendRequest();
    }

}
