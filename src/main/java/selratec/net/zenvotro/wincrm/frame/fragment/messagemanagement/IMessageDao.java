/*
 * Callbacks for progress-dialog display and queries by message type.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

public interface IMessageDao {
    public void showProgressDialog();
    public void hideProgressDialog();
    public void queryDatas(int type);
}
