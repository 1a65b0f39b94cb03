/*
 * Callbacks a shelf-editing view implements to receive products waiting to be shelved and the
 * outcome of a shelf operation, on top of the progress-dialog control from ICommonImpl.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import java.util.List;

import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;
import net.zenvotro.component.protocol.selratec.shelf.StoreProdOperate;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

public interface IShelfEditImpl extends ICommonImpl, IShareWinWeakReferenceHelper {
    /**
     * 需要上架商品列表
     * @param list
     */
    void getNeedToShelfProdSuccess(List<ISkuItem> list);

    /**
     * 上下架成功
     * @param params
     */
    void prodOperateSuccess(StoreProdOperate.RequestPara params);
}
