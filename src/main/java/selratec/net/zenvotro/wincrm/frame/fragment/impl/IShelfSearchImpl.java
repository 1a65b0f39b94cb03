/*
 * Adds search-result delivery and a stop-refresh/load-more call to the shelf-editing callbacks.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import net.zenvotro.component.protocol.selratec.modle.ProdData;

public interface IShelfSearchImpl extends IShelfEditImpl {
    /**
     * 显示数据
     *
     * @param data
     */
    void searchShelfProdSuccess(ProdData data);

    /**
     * 停止刷新或者加载更多
     */
    void stopRefreshAndLoadMore();
}
