/*
 * Read access to a message's type, text and read state, all as strings.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

public interface IMessageListAdapterDao {

    public String getMessageType();

    public String getMessageInfo();

    public String getIsRead();
}
