/*
 * Adapts a list of data items to a RecyclerView, with an optional header view before them and an
 * optional footer view after them. getItemCount and getItemViewType both reserve slot 0 for the
 * header and the last slot for the footer. onCreateViewHolder wraps the stored header or footer
 * view directly and sends every other type to the subclass. onBindViewHolder subtracts the header
 * offset before handing a data item to the abstract bind method. The mutators replace or edit
 * mDataList and then notify the RecyclerView, so the counts it sees stay in step with the list.
 */
package net.zenvotro.wingui.winlistview.winrecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.zenvotro.winbase.utils.UtilsCollections;

public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter.BaseRecyclerViewHolder, D> extends
        RecyclerView.Adapter<VH> {
    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_FOOTER = 1;
    protected static final int TYPE_NORMAL = 2;

    /**
     * The list passed in is held by reference, not copied. The in-place operations below edit the
     * caller's list and need it to be mutable.
     */
    protected List<D> mDataList;
    private View mHeaderView;
    private View mFooterView;

    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;

    public abstract void onBindViewHolder(BaseRecyclerViewHolder holder, int itemPosition, D data);

    public abstract VH createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public BaseRecyclerAdapter(List<D> list) {
        mDataList = list;
    }

    public List<D> getDataList() {
        return mDataList;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * A replaced header is reported as a change at slot 0; a first header is reported as an
     * insertion at slot 0.
     */
    public void setHeaderView(View view) {
        View old = mHeaderView;
        mHeaderView = view;
        if (old != null) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public void setHeaderViewGone() {
        if (mHeaderView != null) {
            mHeaderView = null;
            notifyItemRemoved(0);
        }
    }

    public void setData(List<D> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * When the current list counts as empty, the incoming list takes its place by reference.
     * Otherwise a non-empty incoming list is appended in place. Both paths end with a full
     * refresh.
     */
    public void addDatas(List<D> list) {
        if (UtilsCollections.isEmpty(mDataList)) {
            mDataList = list;
        } else if (!UtilsCollections.isEmpty(list) && mDataList != null) {//可变集合操作
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * isRefresh replaces the whole list. Otherwise this falls through to the appending overload
     * above.
     */
    public void addDatas(List<D> list, boolean isRefresh) {
        if (isRefresh) {
            mDataList = list;
            notifyDataSetChanged();
        } else {
            addDatas(list);
        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View view) {
        View old = mFooterView;
        mFooterView = view;
        // Runs after the footer is set, so getItemCount() - 1 is the footer's position.
        if (old != null) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void setFootViewGone() {
        if (mFooterView != null) {
            mFooterView = null;
            // mFooterView is already null here, so getItemCount() has dropped by one and equals
            // the old footer's index. With 5 items and a header, the footer sat at 6 and the count
            // is now 6.
            notifyItemRemoved(getItemCount());
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = null;

        // The null checks matter because getItemViewType returns 0 and 1 only while a header or
        // footer is set. A subclass type that happens to equal 0 or 1 still reaches
        // createViewHolder when no header or footer exists.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = (VH) new BaseRecyclerViewHolder(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = (VH) new BaseRecyclerViewHolder(mFooterView);
        } else {
            holder = createViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        /** 设置点击事件 */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, holder.getLayoutPosition(), getItemId(holder.getLayoutPosition()));
                }
            }
        });

        /** 设置长按事件 */
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongListener != null) {
                    return mLongListener.onItemLongClick(v, holder.getLayoutPosition(),
                            getItemId(holder.getLayoutPosition()));
                }
                return false;
            }
        });

        /** 绑定item */
        if( getItemViewType( position ) == TYPE_HEADER || getItemViewType( position ) == TYPE_FOOTER ){
            return;
        }

        // A header occupies slot 0, so adapter position 3 maps to data index 2. The subclass
        // receives that data index, not the adapter position.
        if( mHeaderView != null ){
            onBindViewHolder( holder, position - 1, mDataList.get( position - 1 ) );
        } else {
            onBindViewHolder( holder, position, mDataList.get( position ) );
        }
    }

    // ============================================================================================
    // item单击和长击
    // ============================================================================================
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position, long id);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        mLongListener = l;
    }

    // ============================================================================================
    // 下拉刷新
    // ============================================================================================

    /**
     * 下拉刷新时更新数据
     * 
     * @param list
     */
    public void addRefreshData(List<D> list) {
        // The non-empty path clears and refills the same list object, so any outside reference to
        // mDataList sees the new contents.
        if (UtilsCollections.isEmpty(mDataList)) {
            mDataList = list;
        } else {
            mDataList.clear();
            mDataList.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    // ============================================================================================
    // 上拉加载更多
    // ============================================================================================
    public void addLoadMoreData(List<D> list) {
        // Duplicates are dropped from the argument itself, using the elements' equals. With
        // existing [a, b] and incoming [b, c], the incoming list becomes [c] and the data becomes
        // [a, b, c].
        list.removeAll(mDataList);
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_NORMAL;

        // With neither extra view set, every position is a data row.
        if (mHeaderView == null && mFooterView == null ) {
            // do nothing
        } else if (mHeaderView != null && position == 0 ) {
            type = TYPE_HEADER;
        } else if ( mFooterView != null && position == getItemCount() - 1) {
            type = TYPE_FOOTER;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // The count is the data size plus one slot for each extra view that is set. For example, 5
        // items with both a header and a footer give 7.
        int count = 0;

        if (!UtilsCollections.isEmpty(mDataList)) {
            count = mDataList.size();
        }

        if (mHeaderView != null || mFooterView != null) {
            if (mHeaderView == null && mFooterView != null) {
                count = count + 1;
            } else if (mHeaderView != null && mFooterView == null) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }
        return count;
    }

    /**
     * This is an inner class rather than a static one, so it can compare itemView against the
     * adapter's own header and footer fields.
     */
    public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);

            if (itemView == mHeaderView) {

            } else if (itemView == mFooterView){

            }
        }

        @SuppressWarnings("unchecked")
        protected <K extends View> K findView(int id) {
            return (K) itemView.findViewById(id);
        }
    }
}
