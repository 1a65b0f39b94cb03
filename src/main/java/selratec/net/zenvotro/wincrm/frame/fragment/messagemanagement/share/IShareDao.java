/*
 * Callbacks a share host implements. SharePresenter forwards the chosen platform index through it
 * and hides its progress dialog after image loads.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.share;

public interface IShareDao {

    /**
     * 分享平台被选中时回调
     * @param position 0 为微信，1 为朋友圈
     */
    void queryShareDatas(int position);

    void showProgressDialog();

    void hideProgressDialog();

    void onReqMessageFailed(int resultCode);
}
