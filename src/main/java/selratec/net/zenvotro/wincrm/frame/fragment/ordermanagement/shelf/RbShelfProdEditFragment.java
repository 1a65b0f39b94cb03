/*
 * Confirmation screen for putting a batch of products on the shelf. onCreate reads the entry type,
 * counts and an optional serialized product list from the intent. If that list is empty,
 * initFragment asks ShelfEditPresenter to load unpriced products, and getNeedToShelfProdSuccess
 * replaces the list and the count. The confirm button logs a click event, lets the presenter
 * validate the adapter's items, and submits them; prodOperateSuccess then returns RESULT_OK and
 * goes back. Tapping a row's detail opens a detail screen, and its returned text is written into
 * the remembered item.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.shelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;
import net.zenvotro.component.protocol.selratec.shelf.StoreProdOperate;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsStringSpannable;
import net.zenvotro.wingui.winlistview.WinRecyclerView;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.EditProdAdapter;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IShelfEditImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.ShelfEditPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.storemanagement.RetailRbProductDetailsFragment;

/**
 * Serves as the view callback for the presenter and as the adapter's detail-click listener, so
 * both results arrive back in this fragment.
 */
public class RbShelfProdEditFragment extends RbShelfBaseFragment implements IShelfEditImpl, View.OnClickListener, EditProdAdapter.IProdDetailClickListener{

    private WinRecyclerView mRecyclerView;
    private LinearLayout mTipLayout;
    private EditProdAdapter mProdAdapter;
    private Button mBtnShelfOk;

    private List<ISkuItem> mProdDatas;
    private ShelfEditPresenter mPresenter;
    /**
     * Count from the "extra_prod_count" extra; it is shown as-is and is not derived from the size
     * of mProdDatas.
     */
    private int mCheckedProdCount;
    private TextView mProdTotal;
    /**
     * Value 0 logs the one-key confirm event on submit; any other value logs the fast-upload
     * event.
     */
    private int mExtraType;
    /**
     * Passed to the presenter only when no product list arrived through the intent.
     */
    private int mNotSetPriceCount;
    /**
     * Row whose detail is being edited, kept so onActivityResult can write the returned text into
     * it.
     */
    private ISkuItem mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        this.mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mProdDatas = new ArrayList<>();
        mPresenter = new ShelfEditPresenter(this);
        mExtraType = getIntent().getIntExtra("extra_type", 0);
        mNotSetPriceCount = getIntent().getIntExtra("no_set_price", 0);
        mCheckedProdCount = getIntent().getIntExtra("extra_prod_count", 0);
        // ProductSku items are added into the ISkuItem list; a missing extra leaves the list
        // empty, which makes initFragment load products from the presenter.
        List<ProductSku> prodDatas = (List<ProductSku>) getIntent().getSerializableExtra("extra_prod");
        if (prodDatas != null) {
            mProdDatas.addAll(prodDatas);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_shelf_edit);
        mRecyclerView = (WinRecyclerView) findViewById(R.id.prod_recycler_view);
        findViewById(R.id.rb_all_check).setVisibility(View.GONE);
        mTipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        mBtnShelfOk = (Button) findViewById(R.id.btn_shelf_ok);
        mProdTotal = (TextView) findViewById(R.id.tv_prod_total);
        // The lookups above rely on setContentView having been called first, before the base class
        // builds the view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        this.mTitleBarView.setTitle(getString(R.string.rb_shelf_sure_to_shelf));
    }

    @Override
    protected void initFragment() {
        findViewById(R.id.iv_close_tip).setOnClickListener(this);
        mBtnShelfOk.setOnClickListener(this);

        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setPullLoadEnable(false);

        // The adapter starts with the same list instance; a later load replaces the field and
        // pushes the new list through setData.
        mProdAdapter = new EditProdAdapter(mActivity, mProdDatas);
        mRecyclerView.setCustomAdapter(mProdAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(divider);

        // With passed-in products, the label shows the intent's count (e.g. 3) rather than the
        // list size; otherwise it shows 0 until the load finishes.
        if (!UtilsCollections.isEmpty(mProdDatas)) {
            setNeetToShelfUpNum(mCheckedProdCount);
        } else {
            setNeetToShelfUpNum(0);
            mPresenter.getNoSetPriceProd(mNotSetPriceCount);
        }
        mProdAdapter.setEditProdDetailClickListener(this);
    }

    /**
     * Builds "amount label + num + piece label" and colors from the end of the amount label to the
     * end, e.g. num 5 colors "5" plus the piece suffix.
     */
    private void setNeetToShelfUpNum(int num) {
        String str = getString(R.string.rb_shelf_amount);
        String tip = str + num + getString(R.string.rb_shelf_piece);
        int color = ContextCompat.getColor(mActivity,R.color.C0);
        SpannableStringBuilder ssb = UtilsStringSpannable.setStrCorlor(tip, color, str.length(), tip.length());
        mProdTotal.setText(ssb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_tip:
                mTipLayout.setVisibility(View.GONE);
                break;

            case R.id.btn_shelf_ok:
                if (mExtraType == 0) {
                    super.addClickEvent(mActivity, "click_b_uploadonekey_confirm", "", "", getString(R.string.CLICK_B_UPLOADONEKEY_CONFIRM));
                } else {
                    super.addClickEvent(mActivity, "click_b_uploadfast_confirm", "", "", getString(R.string.CLICK_B_UPLOADFAST_CONFIRM));
                }
                //检查改价后商品是否符合上架条件
                if (!UtilsCollections.isEmpty(mProdAdapter.getDataList())) {
                    // Submission happens only if the presenter accepts the adapter's current,
                    // possibly edited, items; otherwise nothing is sent.
                    if (mPresenter.isSuitForProd(mActivity, mProdAdapter.getDataList()) && !UtilsCollections.isEmpty(mProdAdapter.getDataList())) {
                        StoreProdOperate.RequestPara para = new StoreProdOperate.RequestPara();
                        // Items are converted to JSON by the presenter, and the request is sent
                        // with operate type 1.
                        para.mProds = mPresenter.getJsonArrayProd(mProdAdapter.getDataList());
                        para.mOperateType = 1;
                        mPresenter.operateShelfProd(para);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void prodOperateSuccess(StoreProdOperate.RequestPara para) {
        setResult(Activity.RESULT_OK);
        // The toast count is the number of items in the submitted request.
        WinToast.show(WinBase.getApplicationContext(),para.mProds.size()
                +WinBase.getApplicationContext().getString(R.string.rb_shelf_on_success));
        NaviEngine.doJumpBack(mActivity);
    }

    @Override
    public void getNeedToShelfProdSuccess(List<ISkuItem> list) {
        // The loaded list replaces the field; an empty or null result shows 0 and still hands the
        // list to the adapter.
        mProdDatas = list;
        if (!UtilsCollections.isEmpty(mProdDatas)) {
            setNeetToShelfUpNum(mProdDatas.size());
        } else {
            setNeetToShelfUpNum(0);
        }
        mProdAdapter.setData(mProdDatas);
    }

    @Override
    public void editProdDetailClickListener(View v, ISkuItem data) {
        // Saved before navigating so the result callback knows which item to update.
        mData = data;
        Intent intent = new Intent(mActivity, RetailRbProductDetailsFragment.class);
        intent.putExtra("content", data.getProdDetail());
        intent.putExtra("source", "fastOnShelf");
        // Request code 101 is matched in onActivityResult to apply the edited detail.
        NaviEngine.doJumpForwardWithResult(mActivity, intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail is updated only on RESULT_OK with non-null data; the whole list is then
        // redrawn so the changed row shows the new text.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mData.setProdDetail(data.getStringExtra("prodDetails"));
                mProdAdapter.notifyDataSetChanged();
            }
        }

    }
}
