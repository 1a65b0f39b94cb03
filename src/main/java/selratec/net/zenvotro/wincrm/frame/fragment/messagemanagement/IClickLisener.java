/*
 * Callback carrying the position of a clicked item.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

public interface IClickLisener {
    public void click(int position);
}
