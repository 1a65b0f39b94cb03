/*
 * Base holder for the store-home rows: it is bound to the outer adapter instance, and upDateView
 * records the bound item.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.adapter.holderView;

import android.content.Context;
import android.view.View;

import net.zenvotro.component.protocol.selratec.WinStoreManageHome;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

public class StoreManageBaseHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
    private WinStoreManageHome mData;

    public StoreManageBaseHolder(BaseRecyclerAdapter baseAdapter, View itemView) {
        // The parent holder is an inner class of BaseRecyclerAdapter, so it needs this qualified
        // super call.
        baseAdapter.super(itemView);
    }

    public void upDateView(Context context, WinStoreManageHome data){
        mData = data;
    }
}
