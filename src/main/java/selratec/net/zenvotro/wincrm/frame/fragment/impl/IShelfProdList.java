/*
 * Callbacks a shelf product list view implements. The presenter pushes product data, category
 * lists or failure, select-all state and per-category or pending-shelf counts through them, and it
 * asks the view to end refresh or load-more.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.impl;

import java.util.List;

import net.zenvotro.component.protocol.selratec.modle.ProdItem;
import net.zenvotro.component.protocol.selratec.modle.ShelfKindList;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;

public interface IShelfProdList extends ICommonImpl, IShareWinWeakReferenceHelper {
    /**
     * 显示数据
     *
     * @param prodItems
     */
    void setProdAdapterData(List<ProdItem> prodItems);

    /**
     * 停止刷新或者加载更多
     */
    void stopRefreshAndLoadMore();

    /**
     * 设置全选状态
     *
     * @param allCheck
     */
    void setProdAdapterAllCheck(boolean allCheck);

    /**
     * 获取商品分类成功
     *
     * @param categoryList
     */
    void getKindListSuccess(List<ShelfKindList.Category> categoryList);

    /**
     * 获取商品分类失败
     */
    void getKindListError();

    /**
     * 更改待上架商品显示的数量
     */
    void setNeetToShelfUpNum(int num);

    /**
     * 更改上靠下拉框分类数量
     */
    void updateCurrentCategoryProdCount(ShelfKindList.Category category, int num);

    /**
     * Like setProdAdapterAllCheck, this takes a single select-all flag, and an implementer must
     * provide both.
     */
    void setCheckAll(boolean allCheck);
}
