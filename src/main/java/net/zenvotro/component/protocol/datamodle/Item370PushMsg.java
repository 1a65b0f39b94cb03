package net.zenvotro.component.protocol.datamodle;

import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.IMessageListAdapterDao;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.Item7011PushMsg;

/**
 * One message of the 370 message box. It is the same record as the seller's 7011 message (same
 * keys: alertTime, message, treeCode, pageType, readStatus, msgId), read the same way, and is
 * shown in the message list by its page type, text and read flag.
 */
public class Item370PushMsg extends Item7011PushMsg implements IMessageListAdapterDao {

    public Item370PushMsg(String message) {
        super(message);
    }

    @Override
    public String getMessageType() {
        return getPagetype();
    }

    @Override
    public String getMessageInfo() {
        return getMessage();
    }

    @Override
    public String getIsRead() {
        return String.valueOf(isReaded());
    }
}
