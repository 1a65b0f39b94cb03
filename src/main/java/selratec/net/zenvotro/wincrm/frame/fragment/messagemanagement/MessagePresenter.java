/*
 * Sends message-box requests through protocol objects and delivers results to the caller's
 * callback. One overload sends a message-box request and returns MessageInfo; the other sends a
 * list of message ids with an all-read value and a message type. Each call builds a new protocol,
 * sets its callback, then sends.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

import java.util.List;

import net.zenvotro.component.protocol.p3xx.model.MsgBoxRequest;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;

import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.MessageInfo;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.protocol.WinMsgReadProtocol;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.protocol.WinNewMsgBoxProtocol;

public class MessagePresenter {

    public void getMsgBox(MsgBoxRequest request, IRBProtocolCallback<MessageInfo> callback) {
        WinNewMsgBoxProtocol msgBoxProtocol = new WinNewMsgBoxProtocol(request);
        // The callback is set before sendRequest so the result has a receiver as soon as it
        // arrives.
        msgBoxProtocol.setCallback(callback);
        msgBoxProtocol.sendRequest();
    }

    /**
     * Takes a raw callback, so no result type is checked for this request.
     */
    public void getMsgBox(List<Long> request, int allRead, int msgtype, IRBProtocolCallback callback) {
        WinMsgReadProtocol msgBoxProtocol = new WinMsgReadProtocol(request, allRead, msgtype);
        msgBoxProtocol.setCallback(callback);
        msgBoxProtocol.sendRequest();
    }
}
