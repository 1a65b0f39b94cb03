/*
 * Runs a keyword search over shelf products, lets the user check whole products or single SKUs,
 * and sends the checked SKUs on to RbShelfProdEditFragment. A keyword comes from the keyboard's
 * search action or a history chip. It is stored in mKeyword, and mPageNo is reset before
 * getSearchByKeyword asks the presenter for a page. searchShelfProdSuccess then fills the adapter
 * and advances mPageNo. Check marks live on the ProdItem and ProductSku objects held by the
 * adapter, and setNeetToShelfUpNum recounts them after every change. The presenter is built in
 * onCreate and the views are bound in onCreateView, so both must exist before initFragment wires
 * the listeners.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.shelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.modle.ProdData;
import net.zenvotro.component.protocol.selratec.modle.ProdItem;
import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;
import net.zenvotro.component.protocol.selratec.shelf.SearchProductByKey;
import net.zenvotro.component.protocol.selratec.shelf.StoreProdOperate;
import net.zenvotro.component.widget.FlowLayout;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsInputMethod;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.utils.UtilsStringSpannable;
import net.zenvotro.wingui.windialog.WinDialogParam;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;
import net.zenvotro.wingui.winlistview.WinRecyclerView;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.db.RbHistory;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.KindProdAdapter;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.SkuAdapter;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IShelfSearchImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.ShelfSearchPresenter;

public class RbShelfSearchFragment extends WinResBaseFragment implements View.OnClickListener, IShelfSearchImpl {

    /**
     * Request code for the jump to the edit screen; onActivityResult reacts only to this code.
     */
    private static final int CODE_TO_SHELF_UP = 0;

    private EditText mEtSearch;

    private KindProdAdapter mProdAdapter;

    private Dialog mProdDialog;

    private ShelfSearchPresenter mPresenter;

    private SkuAdapter mSkuAdapter;

    /**
     * The product whose SKU dialog is open. The dialog's confirm button writes the edited SKUs
     * back into this object.
     */
    private ProdItem mShowCurrentDataSku;

    private FlowLayout mSearchHistoryFl;

    private ImageView mDelHistory, mDelSearch;

    private TextView mTvEmpty;

    private RadioButton mCheckAll;

    private TextView mProdTotal;

    private String mSearchContent;

    private WinRecyclerView mProdRecyclerView;

    private String mKeyword;

    /**
     * Only read in initFragment and never reassigned here, so the soft keyboard opens each time
     * the fragment initializes.
     */
    private boolean mIsShowInput = true;

    private LinearLayout mHistoryLL;

    private List<RbHistory> mRbHistories;

    /**
     * Next page to request. A value of 1 makes the result replace the list. It only advances after
     * a non-empty page arrives, so an empty reply makes the next load-more ask for the same page
     * again.
     */
    private int mPageNo = 1;

    /**
     * Cached result of the last recount, sent along with the SKUs as the "extra_prod_count" extra.
     */
    private int mCheckProdCount;

    /**
     * Select-all state before the latest click. A RadioButton checks itself on every click and
     * cannot be unchecked by a click, so onClick reads this field to decide the new state.
     */
    private boolean mCheckAllState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder only; initFragment replaces it with the list queried from the presenter.
        mRbHistories = new ArrayList<RbHistory>();

        // One SKU adapter is shared by the single reused dialog, and showDialog gives it fresh
        // data each time.
        mSkuAdapter = new SkuAdapter(null);
        // The presenter receives this fragment as its IShelfSearchImpl callback. It must exist
        // before initFragment, which queries history through it.
        mPresenter = new ShelfSearchPresenter(this);
    }

    @Override
    public void onDestroy() {
        this.mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up right after the layout is set. initFragment and the click handlers
        // use these fields without null checks.
        setContentView(R.layout.rb_frgt_shelf_search);

        this.mEtSearch = (EditText) findViewById(R.id.et_search);
        mEtSearch.setFocusable(true);
        mEtSearch.requestFocus();
        this.mProdRecyclerView = (WinRecyclerView) findViewById(R.id.prod_recycler_view);

        this.mSearchHistoryFl = (FlowLayout) findViewById(R.id.fl_history);
        this.mDelHistory = (ImageView) findViewById(R.id.img_del);
        this.mDelSearch = (ImageView) findViewById(R.id.iv_del);
        this.mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        this.mCheckAll = (RadioButton) findViewById(R.id.rb_all_check);
        this.mProdTotal = (TextView) findViewById(R.id.tv_prod_total);
        mHistoryLL = (LinearLayout) findViewById(R.id.searchHistoryLayout);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only reads mKeyword and mPageNo, so callers must set both before calling.
     */
    private void getSearchByKeyword() {
        SearchProductByKey.RequestPara para = new SearchProductByKey.RequestPara();
        para.pageNo = mPageNo;
        para.prodName = this.mKeyword;
        mPresenter.searchShelfProd(para);
    }

    /**
     * Recounts the checked products and shows the count. The colour span runs from the end of the
     * prefix string to the end of tip, so the number and the unit text are coloured. For example,
     * a 4-character prefix, a count of 12 and a 1-character unit colour characters 4 to 7.
     */
    private void setNeetToShelfUpNum() {

        this.mCheckProdCount = mPresenter.getCheckedProdSize(this.mProdAdapter.getDataList());

        String str = getString(R.string.rb_shelf_amount);
        final String tip = str + mCheckProdCount + getString(R.string.rb_shelf_piece);

        final int color = ContextCompat.getColor(mActivity, R.color.C0);
        final SpannableStringBuilder ssb = UtilsStringSpannable.setStrCorlor(tip, color, str.length(), tip.length());
        mProdTotal.setText(ssb);

        // The select-all radio is re-synced after every recount, so it never drifts from the list.
        checkAllState();
    }

    @Override
    protected void initFragment() {
        super.initFragment();

        initTitleBar();

        // History chips and the delete icon are shown only when stored history exists; otherwise
        // the icon is hidden.
        this.mRbHistories = this.mPresenter.queryHistory();
        if (!UtilsCollections.isEmpty(this.mRbHistories)) {
            addSearchHistoryView(this.mRbHistories);
            this.mDelHistory.setVisibility(View.VISIBLE);
            this.mDelHistory.setEnabled(true);
        } else {
            this.mDelHistory.setVisibility(View.GONE);
        }
        mEtSearch.addTextChangedListener(new EditChangeListener());
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. A new keyword restarts at page 1 so its
                // results replace the old list. Returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyword = mEtSearch.getText().toString().trim();
                    mPresenter.saveHistoryToDb(mKeyword);
                    mPageNo = 1;
                    getSearchByKeyword();
                }
                return true;
            }
        });

        // The list starts with no data; search results are added later through addRefreshData or
        // addLoadMoreData.
        this.mProdAdapter = new KindProdAdapter(null);
        this.mProdRecyclerView.setCustomAdapter(this.mProdAdapter);

        findViewById(R.id.btn_shelf_ok).setOnClickListener(this);
        findViewById(R.id.tv_search_label).setOnClickListener(this);
        findViewById(R.id.img_del).setOnClickListener(this);
        this.mDelSearch.setOnClickListener(this);

        mCheckAll.setOnClickListener(this);

        mProdRecyclerView.setPullRefreshListViewListener(mPullListListener);
        mProdRecyclerView.setCustomOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                ProdItem data = mProdAdapter.getDataList().get(position);
                if (data != null && data.getProductSkus() != null) {
                    // More than one SKU opens the picker dialog. Otherwise the product and its
                    // only SKU, if there is one, are toggled together so their states stay equal.
                    if (data.getProductSkus().size() > 1) {
                        showDialog(data);
                    } else {
                        data.setCheckStatue(!data.isCheckStatue());
                        if (!UtilsCollections.isEmpty(data.getProductSkus())) {
                            data.getProductSkus().get(0).setCheckStatue(data.isCheckStatue());
                        }
                        mProdAdapter.notifyDataSetChanged();
                    }
                }

                // Runs on every click. For the dialog branch the count does not change until the
                // dialog is confirmed.
                setNeetToShelfUpNum();
            }
        });

        if (mIsShowInput) {
            UtilsInputMethod.showInputMethod(mActivity, this.mEtSearch);
        }

        setNeetToShelfUpNum();

    }

    /**
     * Pull-to-refresh restarts at page 1. Load-more reuses mPageNo, which the last successful page
     * already advanced.
     */
    private IPullRefreshListViewListener mPullListListener = new IPullRefreshListViewListener() {

        @Override
        public void onRefresh() {
            mPageNo = 1;
            getSearchByKeyword();
        }

        @Override
        public void onLoadMore() {
            getSearchByKeyword();
        }
    };

    /**
     * Clones each SKU so the dialog edits copies. Cancel then leaves the product untouched, and
     * confirm swaps in the edited copies.
     */
    private void showDialog(final ProdItem data) {
        this.mShowCurrentDataSku = data;
        List<ProductSku> checkedSku = new ArrayList<>();
        for (ProductSku sku : this.mShowCurrentDataSku.getProductSkus()) {
            checkedSku.add(sku.clone());
        }
        // The dialog and its views are built only once; later calls just load new data and show
        // it.
        if (null == mProdDialog) {

            mProdDialog = new Dialog(mActivity, R.style.noTitleDialog);
            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.rb_dlg_item_shelf_sku, null);
            WinRecyclerView recyclerView = (WinRecyclerView) dialogView.findViewById(R.id.sku_recycler_view);

            recyclerView.setRefreshEnabled(false);
            recyclerView.setLoadingMoreEnable(false);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);

            recyclerView.setLayoutManager(llm);
            recyclerView.setCustomAdapter(mSkuAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
            recyclerView.setCustomOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position, long id) {

                    // Toggles only the cloned SKU shown in the dialog; the product list is not
                    // touched until confirm.
                    ProductSku sku = mSkuAdapter.getDataList().get(position);
                    sku.setCheckStatue(!sku.isCheckStatue());
                    mSkuAdapter.notifyDataSetChanged();

                }
            });

            dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProdDialog.dismiss();
                }
            });

            dialogView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The product takes the edited copies and counts as checked if at least one
                    // SKU is checked. For example, 3 SKUs with 1 checked gives a checked product,
                    // and 0 checked gives an unchecked one.
                    mShowCurrentDataSku.setProductSkus(mSkuAdapter.getDataList());
                    boolean prodCheck = false;

                    for (ProductSku temp : mShowCurrentDataSku.getProductSkus()) {
                        if (temp.isCheckStatue()) {
                            prodCheck = true;
                        }
                    }

                    mShowCurrentDataSku.setCheckStatue(prodCheck);
                    mProdAdapter.notifyDataSetChanged();
                    mProdDialog.dismiss();

                    setNeetToShelfUpNum();
                }
            });

            mProdDialog.setContentView(dialogView);
            // Window attributes are copied and then resized to wrap content with a 0.5 dim.
            // Touching outside does not cancel, so only the two buttons close the dialog.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = mProdDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setDimAmount(0.5f);
            mProdDialog.setCanceledOnTouchOutside(false);
            window.setAttributes(lp);
        }

        // Set outside the build branch so every opening shows fresh clones of the current
        // product's SKUs.
        mSkuAdapter.setData(checkedSku);

        mProdDialog.show();
    }

    /**
     * From KitKat on, the placeholder view is sized to the status bar height and shown.
     */
    public void initTitleBar() {
        LinearLayout statusBarView = (LinearLayout) findViewById(R.id.statusbarid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView = (LinearLayout) findViewById(R.id.statusbarid);
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            lp.height = UtilsScreen.getStatusBarHeight();
            statusBarView.setLayoutParams(lp);
            statusBarView.setVisibility(View.VISIBLE);
        }
        /**
         * 透明状态栏黑色背景 在状态栏为白色时
         */
        if (null != statusBarView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Blends 10% black into white, giving a light grey of about 230 per channel.
            statusBarView.setBackgroundColor(ColorUtils.blendARGB(0xFFFFFFFF, 0xFF000000, 0.1f));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen also closes this search screen.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == CODE_TO_SHELF_UP)) {
            NaviEngine.doJumpBack(mActivity);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_del:

                WinDialogParam wdp = new WinDialogParam(21);
                wdp.setMsgTxt(getResources().getString(R.string.is_delete_history));
                Dialog dialog = createDialog(wdp.setOnOK(new Runnable() {

                    @Override
                    public void run() {

                        // A positive count of deleted rows is success. Zero or the error value
                        // keeps the history chips and shows an error.
                        if (mPresenter.delHistoryFromDb() > 0) {
                            mSearchHistoryFl.removeAllViews();
                        } else {
                            WinToast.show(WinBase.getApplicationContext(), getString(R.string.error_delete_history));
                        }
                    }
                }));
                dialog.show();

                // Button colours are set after show(), once the dialog's views exist.
                Button okButton = (Button) dialog.findViewById(R.id.win_dialog_right_btn);
                okButton.setTextColor(ContextCompat.getColor(mActivity, R.color.C0));
                Button cancelButton = (Button) dialog.findViewById(R.id.win_dialog_left_btn);
                cancelButton.setTextColor(ContextCompat.getColor(mActivity, R.color.C0));

                break;
            case R.id.rb_all_check:
                // With nothing listed, the radio is forced back to unchecked and no product is
                // touched.
                if (this.mProdAdapter.getItemCount() < 1) {
                    mCheckAll.setChecked(false);
                    return;
                }

                // The click has already checked the radio, so the saved pre-click state decides. A
                // checked state becomes unchecked, and an unchecked state becomes checked.
                if (mCheckAllState) {
                    mCheckAll.setChecked(false);
                } else {
                    mCheckAll.setChecked(true);
                }

                mCheckAllState = mCheckAll.isChecked();
                this.mProdAdapter.setAllProdCheck(mCheckAll.isChecked());
                setNeetToShelfUpNum();
                break;
            case R.id.btn_shelf_ok:

                // The presenter builds the SKU list from the adapter data; if it is empty the
                // button does nothing.
                List<ProductSku> skus = this.mPresenter.getSkuListFromDataList(this.mProdAdapter.getDataList());
                if (!UtilsCollections.isEmpty(skus)) {
                    Intent intent = new Intent(mActivity, RbShelfProdEditFragment.class);
                    intent.putExtra("extra_prod", (Serializable) skus);
                    intent.putExtra("extra_prod_count", mCheckProdCount);
                    NaviEngine.doJumpForwardWithResult(mActivity, intent, CODE_TO_SHELF_UP);
                }

                break;
            // Resets to the history view. It clears the text, rebuilds the chips from a fresh
            // query, empties the list in place, recounts (now zero), and hides the keyboard and
            // results.
            case R.id.iv_del:
                this.mEtSearch.setText("");
                this.mCheckAll.setChecked(false);
                if (!UtilsCollections.isEmpty(this.mPresenter.queryHistory())) {
                    addSearchHistoryView(this.mPresenter.queryHistory());
                    this.mDelHistory.setEnabled(true);
                }
                if (this.mProdAdapter.getDataList() != null) {
                    this.mProdAdapter.getDataList().clear();
                }
                setNeetToShelfUpNum();
                UtilsInputMethod.hideKeyBoard(this.mEtSearch.getWindowToken());
                this.mDelSearch.setVisibility(View.GONE);
                this.mProdRecyclerView.setVisibility(View.GONE);
                this.mHistoryLL.setVisibility(View.VISIBLE);
                this.mTvEmpty.setVisibility(View.GONE);
                break;
            case R.id.tv_search_label:
                NaviEngine.doJumpBack(mActivity);
                break;
        }
    }

    private void checkAllState() {
        // The presenter decides from the current list whether every product counts as checked.
        if (this.mPresenter.getSearchProdCheckAllState(this.mProdAdapter.getDataList())) {
            mCheckAll.setChecked(true);
        } else {
            mCheckAll.setChecked(false);
        }
        mCheckAllState = mCheckAll.isChecked();
    }

    /**
     * Rebuilds every chip: one TextView per entry, with 10dp padding and 16dp top and right
     * margins. Tapping a chip reruns the search from page 1 but, unlike the keyboard search, does
     * not save history. Its setText also fires EditChangeListener, which shows the clear icon.
     */
    private void addSearchHistoryView(List<RbHistory> exchangeHisList) {
        this.mSearchHistoryFl.removeAllViews();
        final int margins = UtilsScreen.dp2px(mActivity, 16);
        for (final RbHistory entity : exchangeHisList) {
            final String sName = entity.key;

            TextView textView = new TextView(mActivity);
            textView.setText(sName);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.C11));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setBackgroundResource(R.drawable.rb_bg_input_edit);
            final int top = UtilsScreen.dp2px(mActivity, 10);
            textView.setPadding(top, top, top, top);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, margins, margins, 0);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mKeyword = sName;
                    mPageNo = 1;
                    mEtSearch.setText(mKeyword);

                    getSearchByKeyword();
                }
            });

            mSearchHistoryFl.addView(textView, params);
        }

    }

    class EditChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone space is erased. That setText runs afterTextChanged again with empty text,
            // which hides the keyboard and the clear icon.
            if (s.length() == 1 && s.toString().equals(" ")) {
                mEtSearch.setText("");
            } else {
                mSearchContent = s.toString().trim();
                if (TextUtils.isEmpty(mSearchContent)) {
                    UtilsInputMethod.hideKeyBoard(mEtSearch.getWindowToken());
                    mDelSearch.setVisibility(View.GONE);
                } else {
                    mDelSearch.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * The history pane is hidden on any reply. A non-empty page replaces the list on page 1, or is
     * appended otherwise, then advances mPageNo and recounts. An empty page shows the empty text
     * only when the reply's own page number is 1. Later empty pages leave the list as it was.
     */
    @Override
    public void searchShelfProdSuccess(ProdData data) {
        mHistoryLL.setVisibility(View.GONE);

        if (!UtilsCollections.isEmpty(data.getProdItemList())) {
            mTvEmpty.setVisibility(View.GONE);
            mProdRecyclerView.setVisibility(View.VISIBLE);
            if (mPageNo == 1) {
                mProdAdapter.addRefreshData(data.getProdItemList());
            } else {
                mProdAdapter.addLoadMoreData(data.getProdItemList());
            }
            mPageNo++;
            setNeetToShelfUpNum();
        } else {
            if (data.getPageNo() == 1) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mProdRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getNeedToShelfProdSuccess(List<ISkuItem> list) {

    }

    @Override
    public void stopRefreshAndLoadMore() {
        // Both indicators are stopped, whichever one started the request.
        mProdRecyclerView.stopLoadMore();
        mProdRecyclerView.stopRefresh();
    }

    @Override
    public void prodOperateSuccess(StoreProdOperate.RequestPara para) {
        // The toast text is the number of operated products followed by the success string.
        WinToast.show(WinBase.getApplicationContext(),
                para.mProds.size() + WinBase.getApplicationContext().getString(R.string.rb_shelf_on_success));
    }
}
