/*
 * Drives a shelving screen where the user picks a category on the left, ticks products on the
 * right and sends the ticked SKUs on to an edit screen. The fragment is the view side for
 * ShelfPresenter. Clicks, refresh and brand filter callbacks are forwarded to the presenter, which
 * calls back through the IShelfProdList methods to fill adapters, set the check-all box, update
 * counts and stop the pull indicators. mRequestProdType is 1 by default and 0 when mFcCode is
 * FC_RB_SHELVES. It picks page ids and click event names, decides whether the product list can
 * page, and is passed to the edit screen. Products with several SKUs are edited in a dialog on
 * cloned SKUs, which are written back only on confirm.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.shelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.modle.ProdItem;
import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.component.protocol.selratec.modle.ShelfKindList;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.utils.UtilsStringSpannable;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;
import net.zenvotro.wingui.winlistview.WinRecyclerView;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.KindProdAdapter;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.SkuAdapter;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IShelfProdList;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.ShelfPresenter;
import selratec.net.zenvotro.wincrm.frame.view.PopBrandCheck;

public class RbShelfFragment extends RbShelfBaseFragment implements View.OnClickListener, IShelfProdList {

    private TextView mSearchTitle;
    private RadioButton mCheckAll;
    private View mSearchTitleLayout;
    private View mNetWorkErrorLayout;
    private ShelfPresenter mPresenter;
    private View mShelfEmpty;
    private PopBrandCheck mPopBrandCheck;
    private KindProdAdapter mProdAdapter;
    private EditText mEtSearch;
    /**
     * 1 by default; onResourceDownloadSuccess sets 0 for one-key shelving, which also turns off
     * paging of the product list and changes the logged event names.
     */
    private int mRequestProdType = 1;
    private SkuAdapter mSkuAdapter;
    /**
     * Item whose SKUs the dialog is editing. It is reassigned on each showDialog, so the dialog's
     * listeners, built only once, act on the latest item.
     */
    private ProdItem mShowCurrentDataSku;
    private Dialog mProdDialog;
    /**
     * Request code for the edit screen; onActivityResult leaves this screen too when that screen
     * returns RESULT_OK.
     */
    private static final int CODE_TO_SHELF_UP = 0;
    /**
     * Last count given to setNeetToShelfUpNum, forwarded as extra_prod_count.
     */
    private int mCheckProdCount;
    /**
     * Height of the brand filter popup, computed in initFragment.
     */
    private int mPopHeight;
    private TextView mProdTotal;
    private WinRecyclerView mKindRecyclerView;
    private WinRecyclerView mProdRecyclerView;
    private KindAdapter mKindAdapter;
    private View mBottomLayout;

    /**
     * Pull to refresh and load more on the product list are handed straight to the presenter;
     * stopRefreshAndLoadMore ends both indicators when the presenter reports back.
     */
    private IPullRefreshListViewListener mPullRefreshListViewListener = new IPullRefreshListViewListener() {
        @Override
        public void onRefresh() {
            mPresenter.onRefresh();
        }

        @Override
        public void onLoadMore() {
            mPresenter.onLoadMore();
        }
    };

    @Override
    public void onDestroy() {
        // The presenter is released before the base fragment tears down.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPopBrandCheck = new PopBrandCheck();
        // Starts with no data; showDialog gives it a freshly cloned SKU list each time the dialog
        // opens.
        mSkuAdapter = new SkuAdapter(null);
        // Created here so it exists before initFragment asks it for the kind and product lists the
        // adapters are built on.
        mPresenter = new ShelfPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_shelf);

        mKindRecyclerView = (WinRecyclerView) findViewById(R.id.kind_recycler_view);
        mProdRecyclerView = (WinRecyclerView) findViewById(R.id.prod_recycler_view);
        mSearchTitleLayout = findViewById(R.id.search_title_layout);
        mSearchTitle = (TextView) findViewById(R.id.tv_search_label);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mCheckAll = (RadioButton) findViewById(R.id.rb_all_check);
        mProdTotal = (TextView) findViewById(R.id.tv_prod_total);

        mNetWorkErrorLayout = findViewById(R.id.ll_net_error);
        mShelfEmpty = findViewById(R.id.shelf_empty);
        mBottomLayout = findViewById(R.id.bottom_layout);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onResourceDownloadSuccess() {
        super.onResourceDownloadSuccess();
        // The function code decides the mode before the presenter loads categories, so initKind
        // gets 0 for one-key shelving and 1 otherwise.
        if ("FC_RB_SHELVES".equals(mFcCode)) {
            mRequestProdType = 0;
            // 一键上架, 更新页面id和标题
            setPageInfo("page_b_uploadonekey", mTreeCode, mPTreeCode, getString(R.string.PAGE_B_UPLOADONEKEY));
        } else {
            setPageInfo("page_b_uploadfast", mTreeCode, mPTreeCode, getString(R.string.PAGE_B_UPLOADFAST));
        }
        // 刷新商品种类信息
        mPresenter.initKind(mRequestProdType);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // category
        mKindAdapter = new KindAdapter(mPresenter.getKindList());
        mKindRecyclerView.setCustomAdapter(mKindAdapter);
        // 种类列表不支持刷新和加载更多
        mKindRecyclerView.setRefreshEnabled(false);
        mKindRecyclerView.setLoadingMoreEnable(false);
        mKindRecyclerView.setCustomOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position, long id) {
                // A click on the current category does nothing. A new one unticks check-all,
                // resets the brand filter and clears the products before the presenter loads the
                // new category, so old products and filters are not shown with it.
                ShelfKindList.Category category = mKindAdapter.getDataList().get(position);
                if (!mPresenter.isCurrentCategory(category)){
                    mCheckAll.setChecked(false);
                    // 更换kind, 重置筛选条件
                    mPopBrandCheck.init();
                    mProdAdapter.setData(null);
                    if (mKindAdapter != null) {
                        // Moves the highlight; KindAdapter redraws all rows so only this one gets
                        // the selected background.
                        mKindAdapter.setCurrentPositionCheck(position);
                    }
                    mPresenter.onKindItemClick(position, category);
                }
            }
        });

        // prod
        mProdAdapter = new KindProdAdapter(mPresenter.getProdList());
        mProdRecyclerView.setCustomAdapter(mProdAdapter);
        mProdRecyclerView.setCustomOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position, long id) {
                // An item with more than one SKU opens the SKU dialog. With one SKU or none, the
                // tap toggles the item, and a single SKU follows the item's new state. Example: an
                // item with 3 SKUs opens the dialog, while an unchecked item with 1 SKU becomes
                // checked together with that SKU.
                ProdItem data = mProdAdapter.getDataList().get(position);
                if (data != null && data.getProductSkus().size() > 1) {
                    showDialog(data);
                } else if (data != null) { // 无规格或者只有一个规格时, 选中对应item
                    data.setCheckStatue(!data.isCheckStatue());
                    if (!UtilsCollections.isEmpty(data.getProductSkus())) {
                        data.getProductSkus().get(0).setCheckStatue(data.isCheckStatue());
                    }
                    // After the redraw the item goes to the presenter on every tap, whether it
                    // became checked or unchecked.
                    mProdAdapter.notifyDataSetChanged();
                    // 每次点选都要添加商品列表
                    mPresenter.addProdToCachedProdList(data);
                }
            }

        });
        // 一键上架时不支持刷新和加载更多
        if (mRequestProdType == 0) {
            // Uses the value mRequestProdType holds when initFragment runs; with type 0 the
            // product list has neither pull refresh nor load more.
            mProdRecyclerView.setRefreshEnabled(false);
            mProdRecyclerView.setLoadingMoreEnable(false);
        }
        mProdRecyclerView.setPullRefreshListViewListener(mPullRefreshListViewListener);

        // popcheck
        mPopBrandCheck.setSimplePopCheck(new PopBrandCheck.ISimplePopCheck() {
            @Override
            public void simpleInfoCheck(List<ShelfKindList.Brand> brands) {
                mPresenter.onPopBrandCallback(brands);
            }
        });
        // 计算popwindow的高度
        mPopHeight = UtilsScreen.getScreenHeight(mActivity)
                - mTitleBarView.getHeight()
                - mSearchTitle.getHeight()
                - UtilsScreen.dp2px(mActivity, 10);

        // The brand label opens the filter popup. mPopHeight above is the screen height less the
        // title bar, this label and 10dp, e.g. 1920 - 144 - 120 - 30 (10dp at density 3) = 1626
        // px.
        mSearchTitle.setOnClickListener(this);
        mSearchTitle.setText(getString(R.string.rb_shelf_filter_brand));
        // 设置筛选item右边的图片
        Drawable filter = ContextCompat.getDrawable(mActivity, R.drawable.rb_ic_shelf_filter);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // intrinsic size before it is placed right of the label.
        filter.setBounds(0, 0, filter.getIntrinsicWidth(), filter.getIntrinsicHeight());
        mSearchTitle.setCompoundDrawables(null, null, filter, null);
        // ok
        findViewById(R.id.btn_shelf_ok).setOnClickListener(this);
        // all check
        mCheckAll.setOnClickListener(this);
        // 搜索框
        mEtSearch.setOnClickListener(this);
        // 重新加载按钮
        findViewById(R.id.reload).setOnClickListener(this);

        // With focus and cursor off, the search field cannot be typed into; a tap only opens
        // RbShelfSearchFragment through onClick.
        mEtSearch.setFocusable(false);
        mEtSearch.setCursorVisible(false);

        // 初始化要上架的商品数目
        setNeetToShelfUpNum(0);
    }

    /**
     * Shows a dialog for ticking an item's SKUs. The dialog list holds clones, and the item's own
     * SKU list is replaced only when confirm puts the edited list back; cancel simply dismisses.
     * The Dialog and its views are built on the first call only and reused afterwards.
     */
    private void showDialog(ProdItem data) {
        // 对sku数据进行复制, 在dialog中修改时不直接改动当前数据源
        mShowCurrentDataSku = data;
        List<ProductSku> checkedSku = new ArrayList<>();
        for (ProductSku sku : mShowCurrentDataSku.getProductSkus()) {
            checkedSku.add(sku.clone());
        }

        if (mProdDialog == null) {
            // 初始化dialog
            mProdDialog = new Dialog(mActivity, R.style.noTitleDialog);
            // 初始化dialog布局
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.rb_dlg_item_shelf_sku, null);
            WinRecyclerView recyclerView = (WinRecyclerView) dialogView.findViewById(R.id.sku_recycler_view);
            recyclerView.setRefreshEnabled(false);
            recyclerView.setLoadingMoreEnable(false);

            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(manager);
            recyclerView.setCustomAdapter(mSkuAdapter);

            recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
            recyclerView.setCustomOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, long id) {
                    ProductSku sku = mSkuAdapter.getDataList().get(position);
                    // Toggles only the entry in the dialog's list, not the item's own SKU list.
                    sku.setCheckStatue(!sku.isCheckStatue());
                    mSkuAdapter.notifyDataSetChanged();
                }
            });

            // cancel
            dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves the item unchanged; the next showDialog clones the item's
                    // SKUs again.
                    mProdDialog.dismiss();
                }
            });

            // ok
            dialogView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击确定, 将数据源装回当前item的对象当中,
                    // 并将修改标记为选中和未选中
                    mShowCurrentDataSku.setProductSkus(mSkuAdapter.getDataList());
                    // 如果存在被选中的sku, 本item默认为选中
                    boolean prodCheck = false;
                    // Any checked SKU marks the item checked: with 3 SKUs of which 1 is checked
                    // the item becomes checked, and with none checked it becomes unchecked.
                    for (ProductSku temp : mShowCurrentDataSku.getProductSkus()) {
                        if (temp.isCheckStatue()) {
                            prodCheck = true;
                        }
                    }
                    mShowCurrentDataSku.setCheckStatue(prodCheck);
                    // 每次点选都要添加商品列表
                    mPresenter.addProdToCachedProdList(mShowCurrentDataSku);
                    // Redraws the product list so the item's row shows the confirmed state.
                    mProdAdapter.notifyDataSetChanged();
                    mProdDialog.dismiss();
                }
            });

            mProdDialog.setContentView(dialogView);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = mProdDialog.getWindow();
            // Starts from the window's current attributes so only width and height change; they
            // take effect when setAttributes runs below.
            lp.copyFrom(window.getAttributes());

            // 宽高设置包裹内容
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // 设置背景变暗
            window.setDimAmount(0.5f);
            // 点击外部不关闭
            mProdDialog.setCanceledOnTouchOutside(false);
            window.setAttributes(lp);

        }
        // A new clone list is set on every call because the dialog and adapter are reused across
        // items.
        mSkuAdapter.setData(checkedSku);
        mProdDialog.show();
    }

    /**
     * Stores the count for the edit screen and shows it as the start text, then the number, then
     * the end text, coloring everything from the end of the start text in C0. Example: with a
     * 3-character start, num 12 and a 1-character end, tip has 6 characters and indices 3 to 6,
     * the count and end text, are colored.
     */
    @Override
    public void setNeetToShelfUpNum(int num) {

        mCheckProdCount = num;

        String start = getString(R.string.rb_shelf_amount);
        String dynamic = num + "";
        String end = getString(R.string.rb_shelf_piece);
        String tip = start + dynamic + end;
        int color = ContextCompat.getColor(mActivity, R.color.C0);
        SpannableStringBuilder ssb = UtilsStringSpannable.setStrCorlor(tip,
                color,
                start.length(),
                tip.length());
        mProdTotal.setText(ssb);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the screen started with CODE_TO_SHELF_UP closes this
        // screen as well.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_TO_SHELF_UP) {
            NaviEngine.doJumpBack(mActivity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload:
                mPresenter.onReloadClick();
                break;
            case R.id.rb_all_check:
                mPresenter.onCheckAllClick(mProdAdapter.getDataList());
                break;
            case R.id.btn_shelf_ok:
                // Event names differ by mode, 0 being one-key shelving.
                if (mRequestProdType == 0) {
                    addClickEvent(mActivity, "click_b_uploadonekey_upload", "", "", getString(R.string.CLICK_B_UPLOADONEKEY_UPLOAD));
                } else {
                    addClickEvent(mActivity, "click_b_uploadfast_upload", "", "", getString(R.string.CLICK_B_UPLOADFAST_UPLOAD));
                }
                List<ProductSku> skus = mPresenter.getSkuListFromDataList();
                // Nothing opens when the presenter returns no SKUs. Otherwise the SKUs, mode and
                // count are sent, and the result comes back to onActivityResult with
                // CODE_TO_SHELF_UP.
                if (!UtilsCollections.isEmpty(skus)) {
                    Intent intent = new Intent(mActivity, RbShelfProdEditFragment.class);
                    // The extra is written as Serializable, so the cast throws ClassCastException
                    // if the returned list type does not implement it.
                    intent.putExtra("extra_prod", (Serializable) skus);
                    intent.putExtra("extra_type", mRequestProdType);
                    intent.putExtra("extra_prod_count", mCheckProdCount);
                    NaviEngine.doJumpForwardWithResult(mActivity, intent, CODE_TO_SHELF_UP);
                }
                break;
            case R.id.et_search:
                if (mRequestProdType == 0) {
                    addClickEvent(mActivity, "click_b_uploadonekey_search", "", "", getString(R.string.CLICK_B_UPLOADONEKEY_SEARCH));
                } else {
                    addClickEvent(mActivity, "click_b_uploadfast_search", "", "", getString(R.string.CLICK_B_UPLOADFAST_SEARCH));
                }
                Intent it = new Intent(mActivity, RbShelfSearchFragment.class);
                NaviEngine.doJumpForward(mActivity, it);
                break;
            case R.id.tv_search_label:
                // The popup opens only once the presenter has a current category, which becomes
                // its data source.
                if (mPopBrandCheck != null && mPresenter.getCurrentCategory() != null) {
                    mPopBrandCheck.setPopupWindowHeigh(mPopHeight);
                    mPopBrandCheck.setDataSource(mPresenter.getCurrentCategory());
                    mPopBrandCheck.showAsDropDown(mSearchTitleLayout);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setProdAdapterData(List<ProdItem> prodItems) {
        mProdAdapter.setData(prodItems);
    }

    @Override
    public void setProdAdapterAllCheck(boolean checkAllState) {
        mProdAdapter.setAllProdCheck(checkAllState);
    }

    @Override
    public void setCheckAll(boolean check) {
        mCheckAll.setChecked(check);
    }

    @Override
    public void getKindListSuccess(List<ShelfKindList.Category> categories) {
        // A non-empty result shows the lists, search bar and bottom bar and hides the error and
        // empty views. An empty result shows the empty view and hides the search and bottom bars
        // only when no categories were shown before; otherwise the earlier categories stay on
        // screen.
        if (!UtilsCollections.isEmpty(categories)) {
            mKindAdapter.setData(categories);
            mKindRecyclerView.setVisibility(View.VISIBLE);
            mProdRecyclerView.setVisibility(View.VISIBLE);
            mSearchTitleLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mNetWorkErrorLayout.setVisibility(View.GONE);
            mShelfEmpty.setVisibility(View.GONE);
        } else {
            if (UtilsCollections.isEmpty(mKindAdapter.getDataList())) {
                mShelfEmpty.setVisibility(View.VISIBLE);
                // 所有的商品信息都隐藏
                mSearchTitleLayout.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getKindListError() {
        // Only reveals the error layout; other views keep their visibility.
        mNetWorkErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCurrentCategoryProdCount(ShelfKindList.Category category, int count) {
        // The category and count are not read here; redrawing the kind list lets fillData show
        // each category's current getProdNum.
        mKindAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefreshAndLoadMore() {
        mProdRecyclerView.stopRefresh();
        mProdRecyclerView.stopLoadMore();
    }

    /**
     * Category list that highlights one row, the first by default, and shows a count badge per
     * category.
     */
    static class KindAdapter extends BaseRecyclerAdapter<KindAdapter.KindViewHolder, ShelfKindList.Category> {

        private int mCurrentPosition = 0;

        public KindAdapter(List<ShelfKindList.Category> dataList) {
            super(dataList);
        }

        public void setCurrentPositionCheck(int currentPosition) {
            this.mCurrentPosition = currentPosition;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, ShelfKindList.Category data) {
            KindViewHolder kvh = (KindViewHolder) holder;
            // Every row is rebound with its selection state, which is why setCurrentPositionCheck
            // calls a full notifyDataSetChanged.
            if (mCurrentPosition == position) {
                kvh.fillData(data, true);
            } else {
                kvh.fillData(data, false);
            }
        }

        @Override
        public KindViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.rb_item_shelf_kind, null);
            KindViewHolder kvh = new KindViewHolder(view);
            return kvh;
        }

        class KindViewHolder extends BaseRecyclerViewHolder {

            private TextView mKindProdNum;
            private TextView mProdKindName;

            public KindViewHolder(View itemView) {
                super(itemView);
                mKindProdNum = (TextView) itemView.findViewById(R.id.king_prod_num);
                mProdKindName = (TextView) itemView.findViewById(R.id.prod_kind_name);
            }

            public void fillData(ShelfKindList.Category category, boolean isCheck) {
                // 初始化item名称
                mProdKindName.setText(category.getCategoryName());
                // 是否被选中, 然后设置item的颜色
                if (isCheck) {
                    itemView.setBackgroundColor(ContextCompat.getColor(WinBase.getApplicationContext(),R.color.C16));
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(WinBase.getApplicationContext(),R.color.C14));
                }
                // 数目
                if (category.getProdNum() > 0) {
                    // Reached only for a count above zero; a count of 0 or less hides the badge in
                    // the else branch.
                    mKindProdNum.setVisibility(View.VISIBLE);
                    mKindProdNum.setText(category.getProdNum() + "");
                } else {
                    mKindProdNum.setVisibility(View.GONE);
                }
            }
        }
    }
}
