package net.zenvotro.component.manager.usermanager.impl;

import net.zenvotro.component.protocol.datamodle.Item370PushMsg;
import net.zenvotro.component.protocol.datamodle.Result370PushMsg;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.protocol.p3xx.WinProtocol370;
import net.zenvotro.component.protocol.p3xx.model.MsgBoxRequest;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoPager;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;

/**
 * The message box as a pager: asks the push-message box (370) for the request's page and hands
 * the answer on as the new frame's reply, the error's text as its sub message.
 */
public class MsgManagerImpl {

    private static final MsgManagerImpl INSTANCE = new MsgManagerImpl();

    public static MsgManagerImpl getInstance() {
        return INSTANCE;
    }

    public void getMsgBox(MsgBoxRequest request, final IProtocolCallback<WinPojoPager<Item370PushMsg>> callback) {
        final WinProtocol370 protocol = new WinProtocol370(WinBase.getApplicationContext(), request.getUsername(),
                request.getKeyword(), request.getCurPage(), request.getTotalCount(), request.getMobileNum(), null);
        protocol.setFilter(request.getFilter());
        protocol.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int pid, Response response, String userData) {
                ResponseData<WinPojoPager<Item370PushMsg>> data = new ResponseData<>();
                data.setCode(response.mError);
                Result370PushMsg result = protocol.getResult();
                if (response.mError == 0 && result != null) {
                    data.setData(new WinPojoPager<>(result.getCurPage(), result.getTotalCount(),
                            result.getTotalPage(), result.getItems()));
                    callback.onSuccessful(data);
                } else {
                    data.setSubMessage(ErrorInfoConstants.getErrMsg(response.mError));
                    callback.onFailure(data);
                }
                callback.onDone();
            }
        });
        protocol.sendRequest(false);
    }
}
