/*
 * Shows one category's brands in a three-column grid inside a popup, lets the user toggle several,
 * and reports the confirmed set through ISimplePopCheck. Check flags live on the brand objects
 * themselves, which mItems and the adapter share, while mCheckedBrand holds the last confirmed
 * subset. Tapping an item flips its flag, Clear unchecks every shown brand, and Confirm copies the
 * checked brands into mCheckedBrand and calls the listener. The dismiss listener then rewrites
 * every flag from mCheckedBrand, so toggles made without confirming are dropped. Callers load
 * brands with setDataSource and reset state with init.
 */
package selratec.net.zenvotro.wincrm.frame.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zenvotro.component.protocol.selratec.modle.ShelfKindList;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wingui.winlistview.WinRecyclerView;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;

/**
 * 在PopupWindow中以三列网格展示品牌，可多选，点击确定后回调选中的品牌
 * 继承SimpleBasePopupWindow,自动实现popuWindow 背景变暗
 */
public class PopBrandCheck extends SimpleBasePopupWindow {

    /**
     * Field initializers run after the super constructor but before this constructor's body, so
     * the context is ready when setPopContentView inflates the layout.
     */
    private Context mContext = WinBase.getApplicationContext();
    private DealerListAdapter mDealerListAdapter;
    private WinRecyclerView mRecyclerView;
    /**
     * The same list object is handed to the adapter, so edits here show once notifyDataSetChanged
     * is called.
     */
    private List<ShelfKindList.Brand> mItems = new ArrayList<>();
    private ShelfKindList.Category mCurrentCategory;
    /**
     * Last confirmed selection; it is also the list passed to the listener, so later clears and
     * refills change the list the listener received.
     */
    private List<ShelfKindList.Brand> mCheckedBrand;
    private ISimplePopCheck mSimplePopCheck;

    public void setSimplePopCheck(ISimplePopCheck iSimplePopCheck) {
        mSimplePopCheck = iSimplePopCheck;
    }

    public PopBrandCheck() {
        // 设置PopuWindow 的View
        setPopContentView(R.layout.rb_pop_brand_layout);
        // 点击PopuWindow之外能够自动关闭
        setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a touch outside the popup or the back key
        // dismiss it, which runs the dismiss listener below.
        setFocusable(true);
        mCheckedBrand = new ArrayList<>();
        // 设置宽度为满布局
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置高度为wrap_content
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setPopupWindowHeigh(int heigh) {
        setHeight(heigh);
    }

    private void setPopContentView(int res) {
        View moreDealerContent = View.inflate(mContext, res, null);
        mRecyclerView = (WinRecyclerView)moreDealerContent.findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mDealerListAdapter = new DealerListAdapter(mItems);
        mRecyclerView.setCustomAdapter(mDealerListAdapter);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnable(false);
        // 设置PopupWindow关闭时的监听器
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // PopuWindow退出的时候再判断是不是为点击确定才dismiss的
                if (!UtilsCollections.isEmpty(mCheckedBrand)) {
                    // 如果点击的是确定，则保持确定
                    setBrandCheckState(false);
                    // Every flag was cleared first, then the confirmed brands are checked again:
                    // with items A, B and C, A confirmed and B toggled on afterwards without
                    // Confirm, closing leaves only A checked.
                    for (ShelfKindList.Brand brand : mCheckedBrand) {
                        brand.setCheckState(true);
                    }
                } else {
                    // No confirmed selection exists, so any unconfirmed toggles are simply
                    // cleared.
                    setBrandCheckState(false);
                }
                mDealerListAdapter.notifyDataSetChanged();

            }
        });
        mRecyclerView.setCustomOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                // 切换当前品牌的选中状态
                ShelfKindList.Brand brand = mItems.get(position);
                // Only the shared brand object changes; nothing is reported until Confirm is
                // tapped.
                brand.setCheckState(!brand.isCheckState());
                mDealerListAdapter.notifyDataSetChanged();
            }
        });

        moreDealerContent.findViewById(R.id.layout_ware_dark).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing from the dark area goes through the same dismiss listener, so
                // unconfirmed toggles are discarded here too.
                dismiss();
            }
        });
        moreDealerContent.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the shown flags and leaves mCheckedBrand untouched, so dismissing
                // without Confirm brings the confirmed brands back.
                setBrandCheckState(false);
            }
        });
        moreDealerContent.findViewById(R.id.tv_confim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt from scratch on each confirm; the contains check skips a brand that
                // appears twice in mItems (by equals), and the list may end up empty.
                mCheckedBrand.clear();
                for (ShelfKindList.Brand brand : mItems) {
                    if (brand.isCheckState() && !mCheckedBrand.contains(brand)) {
                        mCheckedBrand.add(brand);
                    }
                }
                if (mSimplePopCheck != null) {
                    mSimplePopCheck.simpleInfoCheck(mCheckedBrand);
                }
                // The flags already match mCheckedBrand at this point, so the dismiss listener
                // re-applies the same state.
                dismiss();
            }
        });
        setContentView(moreDealerContent);
    }

    /**
     * Sets every displayed brand to the same flag and refreshes the grid; every caller in this
     * class passes false.
     */
    private void setBrandCheckState(boolean isCheck) {
        Iterator<ShelfKindList.Brand> iterator = mItems.iterator();
        while (iterator.hasNext()) {
            ShelfKindList.Brand brand = iterator.next();
            brand.setCheckState(isCheck);
        }
        mDealerListAdapter.notifyDataSetChanged();
    }

    public void init() {
        // 重置所有品牌为未选中并清空已确定的品牌
        setBrandCheckState(false);
        // Forgetting the confirmed selection means the next dismiss also leaves every brand
        // unchecked.
        mCheckedBrand.clear();
    }

    /**
     * Reloads only when a different category object is passed, so the same category keeps its
     * current flags. A category whose brand list is empty leaves the grid and mCurrentCategory as
     * they were. Switching category unchecks all its brands but does not clear mCheckedBrand.
     */
    public void setDataSource(ShelfKindList.Category category) {
        if (!UtilsCollections.isEmpty(category.getBrands())) {
            // 当种类有变化的时候才重新加载品牌列表
            if (mCurrentCategory == null || mCurrentCategory != category) {
                mItems.clear();
                mItems.addAll(category.getBrands());
                setBrandCheckState(false);
                mDealerListAdapter.setData(mItems);
            }
            mCurrentCategory = category;
        }
    }

    /**
     * Binds each brand to a ViewHolder that shows its name and colors its background by the
     * brand's check flag.
     */
    static class DealerListAdapter extends BaseRecyclerAdapter<DealerListAdapter.ViewHolder, ShelfKindList.Brand>{

        public DealerListAdapter(List<ShelfKindList.Brand> data) {
            super(data);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder customViewHolder, int position, ShelfKindList.Brand data) {
            ViewHolder viewHolder = (ViewHolder) customViewHolder;
            viewHolder.fillData(data);
        }

        @Override
        public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout params written on the item's root in
            // XML are not applied.
            View view = inflater.inflate(R.layout.rb_item_brand_name, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        class ViewHolder extends BaseRecyclerViewHolder{


            private TextView mBrandName;

            public ViewHolder(View itemView) {
                super(itemView);
                mBrandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            }

            public void fillData(ShelfKindList.Brand data) {
                mBrandName.setText(data.getBrandName());
                // Checked brands get color C0 and unchecked ones C14; since flags are read only at
                // bind time, each flag change needs notifyDataSetChanged to show.
                if (data.isCheckState()) {
                    mBrandName.setBackgroundColor(ContextCompat.getColor(WinBase.getApplicationContext(), R.color.C0));
                } else {
                    mBrandName.setBackgroundColor(ContextCompat.getColor(WinBase.getApplicationContext(), R.color.C14));
                }
            }
        }
    }

    /**
     * Called when Confirm is tapped, with the list of checked brands, which is empty if nothing
     * was checked.
     */
    public interface ISimplePopCheck {
        void simpleInfoCheck(List<ShelfKindList.Brand> checkedBrand);
    }
}
