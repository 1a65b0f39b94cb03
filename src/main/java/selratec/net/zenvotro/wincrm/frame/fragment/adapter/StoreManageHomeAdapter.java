package selratec.net.zenvotro.wincrm.frame.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.selratec.WinStoreManageHome;
import net.zenvotro.component.protocol.selratec.modle.GetStoreMessageDataPojo;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.holderView.GridViewHolder;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.holderView.ImageViewHolder;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.holderView.StoreHeaderHolderView;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.holderView.StoreManageBaseHolder;

/**
 * Store home rows: the statistics header first, then one row per entry, an image row for an entry
 * with mImageDate and a grid row for one with mGridList.
 */
public class StoreManageHomeAdapter extends BaseRecyclerAdapter<StoreManageBaseHolder, WinStoreManageHome> {
    private static final int TYPE_STORE_HEADER = 10;
    private static final int TYPE_IMAGE = 11;
    private static final int TYPE_GRID = 12;

    private WinStatBaseActivity mActivity;
    /** the header row, kept first in the list whatever rows setData brings */
    private WinStoreManageHome mHeader = new WinStoreManageHome();

    public StoreManageHomeAdapter(WinStatBaseActivity activity, List<WinStoreManageHome> dataList) {
        super(null);
        mActivity = activity;
        setData(dataList);
    }

    @Override
    public void setData(List<WinStoreManageHome> list) {
        List<WinStoreManageHome> rows = new ArrayList<>();
        rows.add(mHeader);
        if (list != null) {
            rows.addAll(list);
        }
        super.setData(rows);
    }

    public void updateHeder(GetStoreMessageDataPojo data) {
        mHeader.mDataPojo = data;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        WinStoreManageHome item = mDataList.get(position);
        if (item == mHeader) {
            return TYPE_STORE_HEADER;
        }
        return item.mImageDate != null ? TYPE_IMAGE : TYPE_GRID;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, WinStoreManageHome data) {
        ((StoreManageBaseHolder) holder).upDateView(mActivity, data);
    }

    @Override
    public StoreManageBaseHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_STORE_HEADER:
                return new StoreHeaderHolderView(this, inflater.inflate(R.layout.rb_item_store_manage_header, parent, false));
            case TYPE_IMAGE:
                return new ImageViewHolder(this, inflater.inflate(R.layout.rb_item_store_manage_image, parent, false));
            default:
                return new GridViewHolder(this, inflater.inflate(R.layout.rb_item_store_manage_grid, parent, false));
        }
    }
}
