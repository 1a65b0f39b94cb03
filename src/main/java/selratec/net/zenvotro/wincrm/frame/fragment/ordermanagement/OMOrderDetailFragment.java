/*
 * Shows one order's details in a list screen. The item rows come from the adapter. A header above
 * them shows the customer, the amount, the status and the action buttons, and a footer shows the
 * discount, the paid total and a log of timestamps. initFragment either renders an order already
 * held in TempData, or hands the intent's order number to the presenter, which later calls back
 * into refreshUI. Header buttons pass accept, refuse, refund and pickup/delivery confirmation
 * actions to the presenter. changeStatusSuccess sets a flag that decides whether leaving the
 * screen reports RESULT_OK or RESULT_CANCELED.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.WinOMGetOrderListProtocol;
import net.zenvotro.component.protocol.selratec.p10xx.model.PermissionModel;
import net.zenvotro.component.widget.WinImageView;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsNumber;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;
import net.zenvotro.wingui.windialog.WinDialog;
import net.zenvotro.wingui.windialog.WinDialogParam;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.PermissionEnum;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.PermissionUtils;

/**
 * 订单管理-订单详情界面
 */
public class OMOrderDetailFragment extends WinResBaseFragment implements OMOrderDetailContract.View {

    /**
     * Key under which TempData holds a GetOMOrderDetailPojo. When the intent has no "key_orderno"
     * extra, initFragment reads and casts the order from this key, so the caller must store it
     * there before opening the screen.
     */
    public static final String ORDERINFO = "orderinfo";

    /**
     * The list holds one row per order item, with the header added in refreshUI and the footer
     * added once in onCreateView.
     */
    private ListView mListView;
    private MyAdapter mAdapter;

    // header
    private View mHeaderView;
    /**
     * The header views below are reassigned from a freshly inflated header on every refreshUI
     * call, so they always refer to the header currently attached to the list.
     */
    private ConstraintLayout mInfoLayout;
    private WinImageView mCustomerHeadPortraitTV;
    private WinTextView mTotalAmouttv;
    private WinTextView mOrderstatustv;
    private LinearLayout mConfirmBtnlayout;
    private WinImageView mLeftbtn;
    private WinImageView mRightbtn;
    private WinImageView mOnebtn;
    private WinImageView mCallcustomeriv;
    private WinTextView mMobilenumtv;
    private WinTextView mOrderpickuptimetv;
    private WinTextView mOrderpickuptimetvhint;
    private WinTextView mNicknametv;
    /**
     * These two are looked up only from the delivery header, used when the pickup type is not 1.
     * In the pickup branch they keep whatever an earlier render left in them, or null.
     */
    private WinTextView mCustomphonetv;
    private WinTextView mCustomAddresstv;

    // footer
    private View mFooterView;
    /**
     * The footer is inflated once, so these lookups return the same views on every refresh even
     * though refreshUI repeats them.
     */
    private WinTextView mOrderlog;
    private WinTextView mDiscounttv;
    private WinTextView mTotalamounttv;

    /**
     * Resolved in initFragment from the intent or from the TempData order, and passed to the
     * presenter before any request is made.
     */
    private String mOrderNo;
    /**
     * The last order rendered by refreshUI. Many click listeners read it when clicked rather than
     * when created, so they act on the latest rendered order.
     */
    private WinOMGetOrderListProtocol.GetOMOrderDetailPojo mOrderInfo;

    /**
     * Created in onCreateView and set to null in onDestroy, so it is usable only between those two
     * callbacks.
     */
    private OMOrderDetailContract.Presenter mPresenter;

    /**
     * 如果修改，则必须返回true，刷新列表
     */
    private boolean mActionSuccess = false;

    /**
     * The footer is added before setAdapter, an order older ListView versions required. The header
     * is not added here because its layout depends on the order's pickup type, which is only known
     * in refreshUI. The presenter receives this fragment as its view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setContentView(R.layout.rb_frgt_orderdetail);
        mListView = (ListView) this.findViewById(R.id.id_om_orderdetailinfo_recyclerView);
        mFooterView = LayoutInflater.from(mActivity).inflate(R.layout.rb_frgt_orderdetail_footer, null);
        mListView.addFooterView(mFooterView);
        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);
        mPresenter = new OMOrderDetailPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }




    /**
     * Presenter callback after an order status change succeeds. It only records the success; the
     * result is reported when the user leaves the screen.
     */
    @Override
    public void changeStatusSuccess() {
        mActionSuccess = true;
    }

    /**
     * Sets the result for the previous screen and then navigates back. For example, after an
     * accepted order calls changeStatusSuccess, the result is RESULT_OK so the caller can reload
     * its list; otherwise it is RESULT_CANCELED. In both cases the intent carries no extras.
     */
    private void refreshListPage() {
        Intent intent = new Intent();
        if (mActionSuccess) {
            setResult(Activity.RESULT_OK, intent);
        }else {
            setResult(Activity.RESULT_CANCELED, intent);
        }
        NaviEngine.doJumpBack(mActivity);
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setTitle(getString(R.string.orderdetail));
        // Routes the title bar back arrow through refreshListPage, so it reports the same result
        // as the system back key.
        mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshListPage();
            }
        });
    }

    /**
     * Sets the result and jumps back before the base class handles the back press, so the previous
     * screen receives the result flag.
     */
    @Override
    public boolean onActivityBackPressed() {
        refreshListPage();
        return super.onActivityBackPressed();
    }

    /**
     * Chooses the data source. An order number in the intent triggers a presenter load that later
     * calls refreshUI. Without one, the order already stored in TempData is rendered immediately
     * with no request.
     */
    @Override
    protected void initFragment() {
        super.initFragment();
        // 从外部页面得到的值
        final String orderNo = this.getIntent().getStringExtra("key_orderno");

        if (TextUtils.isEmpty(orderNo)) {
            // No null check is made here; this path relies on the caller having stored a
            // GetOMOrderDetailPojo under ORDERINFO.
            WinOMGetOrderListProtocol.GetOMOrderDetailPojo data = (WinOMGetOrderListProtocol.GetOMOrderDetailPojo) TempData.get(ORDERINFO);
            mOrderNo = data.getOrderNo();
            mPresenter.setOrderNo(mOrderNo);
            refreshUI(data);
        } else {
            mOrderNo = orderNo;
            mPresenter.setOrderNo(mOrderNo);
            mPresenter.refreshData();
        }
    }


    /**
     * Rebuilds the whole screen from one order. It replaces the header, feeds the items to the
     * adapter, fills the amounts, image and pickup/delivery fields, builds the log text, picks
     * status buttons by order status, sets the customer contact row, and finally fills the footer
     * totals and log.
     */
    @Override
    public void refreshUI(final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data) {
        // The previous header is removed first so repeated refreshes do not stack several headers
        // above the item rows.
        mListView.removeHeaderView(mHeaderView);
        // Pickup type 1 uses the pickup header layout. Any other value uses the delivery layout,
        // which also has consignee phone and address views.
        if (data.getPickupType() == 1) {
            mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.rb_frgt_orderdetail_header, null);
            mInfoLayout = (ConstraintLayout) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_layout);
            mCustomerHeadPortraitTV = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetail_customer_headportrait);
            mTotalAmouttv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_totalmount);
            mOrderstatustv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_status);
            mConfirmBtnlayout = (LinearLayout) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_two_btn_layout);
            mLeftbtn = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_leftbtn);
            mRightbtn = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_rightbtn);
            mOnebtn = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_onebtn);
            mCallcustomeriv = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_contactcustomer);
            mMobilenumtv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_customer_mobile);
            mOrderpickuptimetv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_pickup_time);
            mOrderpickuptimetvhint = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_pickup_time_hint);
            mNicknametv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_customer_nickname);
            // Footer lookups are identical in both branches; they do not depend on the header
            // layout.
            mOrderlog = (WinTextView) mFooterView.findViewById(R.id.id_om_orderdetailinfo_orderlog);
            mDiscounttv = (WinTextView) mFooterView.findViewById(R.id.id_om_orderdetail_discount);
            mTotalamounttv = (WinTextView) mFooterView.findViewById(R.id.id_om_orderdetailinfo_totalamount_bydiscount);
        } else {
            mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.rb_frgt_orderdetail_headerdelivery, null);
            mInfoLayout = (ConstraintLayout) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_layout);
            mCustomerHeadPortraitTV = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetail_customer_headportrait);
            mTotalAmouttv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_totalmount);
            mOrderstatustv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_status);
            mConfirmBtnlayout = (LinearLayout) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_two_btn_layout);
            mLeftbtn = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_leftbtn);
            mRightbtn = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_rightbtn);
            mOnebtn = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_onebtn);
            mCallcustomeriv = (WinImageView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_contactcustomer);
            mMobilenumtv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_customer_mobile);
            mOrderpickuptimetv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_pickup_time);
            mOrderpickuptimetvhint = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_pickup_time_hint);
            mNicknametv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_customer_nickname);
            mOrderlog = (WinTextView) mFooterView.findViewById(R.id.id_om_orderdetailinfo_orderlog);
            mDiscounttv = (WinTextView) mFooterView.findViewById(R.id.id_om_orderdetail_discount);
            mTotalamounttv = (WinTextView) mFooterView.findViewById(R.id.id_om_orderdetailinfo_totalamount_bydiscount);
            // Only the delivery header has phone and address views, so these fields are assigned
            // only in this branch.
            mCustomphonetv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_delivery_phone);
            mCustomAddresstv = (WinTextView) mHeaderView.findViewById(R.id.id_om_orderdetailinfo_delivery_address);
        }
        // The new header is attached before the content below is filled; the views are updated in
        // place while already in the list.
        mListView.addHeaderView(mHeaderView);
        mOrderInfo = data;
        // Replaces the adapter's item list and notifies it, so the rows redraw from this order.
        mAdapter.setSource(data.getOrderItemVoList());

        // Status 3 together with valuation type 2 means the price is not set yet. For example,
        // status 3 with valuation 2 shows the needsetprice text in the header and the footer,
        // while status 3 with valuation 1 shows the money amount.
        boolean hasunpriced = data.getOrderStatus() == 3 && data.getValuationType() == 2;
        String sta;
        if (hasunpriced) {
            mTotalAmouttv.setText(getString(R.string.needsetprice));
        } else {
            // The formatted amount goes into the amount string template. An empty formatted value
            // falls back to "0.00", so the header never shows an empty amount.
            sta = UtilsNumber.getEnglishString(mOrderInfo.getRealPaymentMoney());
            if (!TextUtils.isEmpty(sta)) {
                sta = String.format(getResources().getString(R.string.amount), sta);
                mTotalAmouttv.setText(sta);
            } else {
                sta = String.format(getResources().getString(R.string.amount), "0.00");
                mTotalAmouttv.setText(sta);
            }
        }

        // The head image is loaded as a bitmap and made circular. The isAdded check matters
        // because the load may finish after the fragment has left its activity, when getResources
        // would throw.
        if (!TextUtils.isEmpty(data.getHeadImg())) {
            Glide.with(mActivity).asBitmap().load(data.getHeadImg()).into(new BitmapImageViewTarget(mCustomerHeadPortraitTV) {
                @Override
                protected void setResource(Bitmap resource) {
                    if (OMOrderDetailFragment.this.isAdded()) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(OMOrderDetailFragment.this.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mCustomerHeadPortraitTV.setImageDrawable(circularBitmapDrawable);
                    }
                }
            });
        }


        // 自提时间/送货信息
        if (data.getPickupType() == 1) {
            // Pickup orders show the pickup time label and description. Other orders show the
            // consignee name, phone and address, and make those two extra views visible.
            mOrderpickuptimetvhint.setText(R.string.orderdetailtakegoodstime);
            mOrderpickuptimetv.setText(data.getPickupTypeDesc());
        } else {
            mOrderpickuptimetvhint.setText(R.string.orderdetaildeliveryinfo);
            mOrderpickuptimetv.setText(data.getOrderConsignee());

            mCustomphonetv.setVisibility(View.VISIBLE);
            mCustomphonetv.setText(data.getOrderConsigneeMobile());

            mCustomAddresstv.setVisibility(View.VISIBLE);
            mCustomAddresstv.setText(data.getOrderAddress());
        }



        // Holds the optional timestamp entries that are sorted by time. Order number and creation
        // time are not in this list; they are written first in fixed order.
        ArrayList<LogInfo> loglist = new ArrayList<LogInfo>();

        String orderlogs = "";
        // Each entry becomes "label  value" followed by a blank line, so the log reads as separate
        // paragraphs.
        orderlogs += LogInfo.getLogString(R.string.orderdetailorderno, mOrderInfo.getOrderNo());
        orderlogs += LogInfo.getLogString(R.string.orderdetailcreatetime, mOrderInfo.getCreated());

        // Each optional entry is added only when its value is non-empty, so absent steps leave no
        // line in the log.
        if (!TextUtils.isEmpty(mOrderInfo.getPayFinishDateTime())) {
            loglist.add(new LogInfo(R.string.orderdetailpaytime, mOrderInfo.getPayFinishDateTime()));
        }

        if (!TextUtils.isEmpty(mOrderInfo.getApplyRefundDatetime())) {
            loglist.add(new LogInfo(R.string.orderdetailrefundtime, mOrderInfo.getApplyRefundDatetime()));
        }

        if (!TextUtils.isEmpty(mOrderInfo.getRefundDateTime())) {
            loglist.add(new LogInfo(R.string.orderdetailrefundfinishtime, mOrderInfo.getRefundDateTime()));
        }

        if (!TextUtils.isEmpty(mOrderInfo.getCancelDateTime())) {
            loglist.add(new LogInfo(R.string.orderdetailcanceltime, mOrderInfo.getCancelDateTime()));
        }

        if (!TextUtils.isEmpty(mOrderInfo.getFinishDateTime())) {
            loglist.add(new LogInfo(R.string.orderdetailorderfinishtime, mOrderInfo.getFinishDateTime()));
        }

        if (!TextUtils.isEmpty(mOrderInfo.getAcceptOrderDatetime())) {
            loglist.add(new LogInfo(R.string.receiveordertime, mOrderInfo.getAcceptOrderDatetime()));
        }

        // The deliveryman value is a name rather than a time. The comparator in getSortLog places
        // it after all dated entries.
        if (!TextUtils.isEmpty(mOrderInfo.getDeliveryman())) {
            loglist.add(new LogInfo(R.string.deliveryman, mOrderInfo.getDeliveryman()));
        }

        // The sorted optional entries follow the fixed order number and creation time lines.
        orderlogs += getSortLog(loglist);

        // Order status picks which buttons show and what they do. The status text is always the
        // pay status description. Status codes without a case keep the header's inflated button
        // state.
        switch (mOrderInfo.getOrderStatus()) {
            case 1:
                getString(R.string.ordersubmitted);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                // The two-button layout is shown, but no listeners are attached for this status
                // here.
                mConfirmBtnlayout.setVisibility(View.VISIBLE);

                break;
            case 2:
                getString(R.string.orderobligation);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                mConfirmBtnlayout.setVisibility(View.GONE);
                // Only the status image is shown, with no click action.
                mOnebtn.setVisibility(View.VISIBLE);
                mOnebtn.setImageResource(R.drawable.rb_btn_om_orderdetail_obligation);
                break;
            case 3: // 待接单
                getString(R.string.orderwaittingreceiveorder);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());

                // Permission lookup for receiving orders. A returned permission whose show flag is
                // true gives the two-button layout. A flag of false gives a single receive button.
                // No permission entry also falls back to the two-button layout.
                PermissionModel permission = PermissionUtils.getPermission("orderManageList", PermissionEnum.RECEIVEORED.getDesc());
                if (permission != null) {
                    boolean isShow = permission.getPermissionShow();
                    if (isShow) {
                        mConfirmBtnlayout.setVisibility(View.VISIBLE);
                        mOnebtn.setVisibility(View.GONE);
                    } else {
                        mConfirmBtnlayout.setVisibility(View.GONE);
                        mOnebtn.setVisibility(View.VISIBLE);
                        mOnebtn.setImageResource(R.drawable.rb_btn_receive_order);
                        mOnebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pickup orders are accepted directly with an empty string
                                // argument. Other orders go through storePersonQueryCondion with
                                // the activity, the order and the values 1 and 3.
                                if (data.getPickupType() == 1) {
                                    mPresenter.receiveOrder("", mOrderInfo);
                                } else {
                                    mPresenter.storePersonQueryCondion(mActivity, data, 1, 3);
                                }
                            }
                        });
                    }
                } else {
                    mConfirmBtnlayout.setVisibility(View.VISIBLE);
                    mOnebtn.setVisibility(View.GONE);
                }


                // The refuse button is wired whichever layout is visible; clicking it asks the
                // presenter to cancel the order.
                mLeftbtn.setImageResource(R.drawable.rb_btn_om_orderdetail_refuseorder);
                mLeftbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.cancelOrder(mOrderInfo);
                    }
                });

                // The accept image and listener are set only for valuation type 1. Other valuation
                // types leave the right button with its inflated image and no listener from this
                // code.
                if (mOrderInfo.getValuationType() == 1) {
                    mRightbtn.setImageResource(R.drawable.rb_btn_om_orderdetail_acceptorder);
                    mRightbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.getPickupType() == 1) {
                                mPresenter.receiveOrder("", mOrderInfo);
                            } else {
                                mPresenter.storePersonQueryCondion(mActivity, data, 1, 3);
                            }
                        }
                    });
                }

                break;
            case 7:
                getString(R.string.orderalreadypriced);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                // The two-button layout is shown without listeners set here.
                mConfirmBtnlayout.setVisibility(View.VISIBLE);
                break;
            case 9:
                getString(R.string.orderwaittingselfpickup);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                mConfirmBtnlayout.setVisibility(View.GONE);
                mOnebtn.setVisibility(View.VISIBLE);
                mOnebtn.setImageResource(R.drawable.rb_btn_cofirm_shelfpickup);
                // Opens the shared confirmation dialog with the pickup message. Its OK button
                // calls the presenter's pickup action.
                mOnebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str = mActivity.getString(R.string.rb_confirm_shelf_pickup);
                        showOrderDialog(mActivity, data, str);
                    }
                });
                break;
            case 10: // 待配送
                // Repeats the delivery field setup from above for the waiting-for-delivery status.
                // These views come only from the delivery header.
                mCustomphonetv.setVisibility(View.VISIBLE);

                mCustomAddresstv.setVisibility(View.VISIBLE);

                mOrderpickuptimetvhint.setText(R.string.orderdetaildeliveryinfo);
                mOrderpickuptimetv.setText(data.getOrderConsignee());
                mCustomphonetv.setText(data.getOrderConsigneeMobile());
                mCustomAddresstv.setText(data.getOrderAddress());

                getString(R.string.orderwaittingdelivery);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                mConfirmBtnlayout.setVisibility(View.GONE);
                mOnebtn.setVisibility(View.VISIBLE);
                mOnebtn.setImageResource(R.drawable.rb_btn_confirm_delivery);
                // Uses the same confirmation dialog as the pickup case, with the send-to-customer
                // message; OK also calls presenter.pickup.
                mOnebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str = mActivity.getString(R.string.rb_confirm_send_to_customer);
                        showOrderDialog(mActivity, data, str);
                    }
                });
                break;
            case 11:
                getString(R.string.orderReceivefragment);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                mConfirmBtnlayout.setVisibility(View.GONE);
                mOnebtn.setVisibility(View.VISIBLE);
                // Only the waiting-for-confirmation image is shown, with no click action.
                mOnebtn.setImageResource(R.drawable.rb_btn_om_orderdetail_waitcomfirm);
                break;
            case 22: // 已完成
                getString(R.string.orderfinished);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                mConfirmBtnlayout.setVisibility(View.GONE);
                mOnebtn.setVisibility(View.VISIBLE);
                mOnebtn.setImageResource(R.drawable.rb_btn_om_orderdetail_orderfinished);

                break;
            case 33: // 待退款
                getString(R.string.orderwaittingrefund);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                mConfirmBtnlayout.setVisibility(View.GONE);
                mOnebtn.setVisibility(View.VISIBLE);
                mOnebtn.setImageResource(R.drawable.rb_btn_om_orderdetail_askrefund);

                // Opens a refund decision dialog. OK calls refund with true (agree) and the cancel
                // button calls refund with false (refuse). The extra close image at the bottom
                // only dismisses the dialog without a decision.
                mOnebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new close image is created on each click. Its listener is attached
                        // after show and captures the final dialog reference, so it dismisses the
                        // dialog it belongs to.
                        final WinImageView bottomview = new WinImageView(mActivity, null);
                        bottomview.setImageResource(R.drawable.rb_btn_closedlg);
                        final Dialog sDialog = createDialog(new WinDialogParam(21)
                                .setMsgTxt(getString(R.string.agreerefundornot))
                                .setLayoutResid(R.layout.rb_dlg_om_waitrefund)
                                .setmMsgViewGravity(Gravity.CENTER)
                                .setBottomView(bottomview).setCancelableonoutside(true)
                                .setCancelableOnBack(true)
                                .setOkBtnTxt(getString(R.string.agreerefund))
                                .setOnOK(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.refund(mOrderInfo.getOrderNo(), true);
                                    }
                                })
                                .setCancelBtnTxt(getString(R.string.refuserefund))
                                .setOnCancel(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.refund(mOrderInfo.getOrderNo(), false);
                                    }
                                }));
                        sDialog.show();

                        bottomview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sDialog.dismiss();
                            }
                        });
                    }
                });
                break;

            case 66: // 退款中
                getString(R.string.waittingrefunding);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                mConfirmBtnlayout.setVisibility(View.GONE);
                mOnebtn.setVisibility(View.VISIBLE);
                // The refunding, refunded and canceled statuses below only show a status image,
                // with no click action.
                mOnebtn.setImageResource(R.drawable.rb_btn_om_orderdetail_refunding);

                break;
            case 77: // 已退款
                getString(R.string.orderrefunded);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                mConfirmBtnlayout.setVisibility(View.GONE);
                mOnebtn.setVisibility(View.VISIBLE);
                mOnebtn.setImageResource(R.drawable.rb_btn_om_orderdetail_refundfinished);

                break;
            case 99: // 已取消
                getString(R.string.ordercanceled);
                mOrderstatustv.setText(mOrderInfo.getPayStatusDesc());
                mConfirmBtnlayout.setVisibility(View.GONE);
                mOnebtn.setVisibility(View.VISIBLE);
                mOnebtn.setImageResource(R.drawable.rb_btn_om_orderdetail_ordercanceled);

                break;
            default:
                break;
        }

        // Contact row: pickup orders show the customer's nickname and mobile, and other orders
        // show the consignee. Each dial listener reads mOrderInfo when clicked.
        if (data.getPickupType() == 1) {
            String nickname = mOrderInfo.getNickName();
            mNicknametv.setText(nickname);

            final String mobilenum = mOrderInfo.getCustomerMobile();
            mMobilenumtv.setText(mobilenum);


            mCallcustomeriv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mOrderInfo.getCustomerMobile()));
                    NaviEngine.doJumpForward(mActivity, intent);
                }
            });

        } else {
            mNicknametv.setText(data.getOrderConsignee());
            mMobilenumtv.setText(data.getOrderConsigneeMobile());
            mCallcustomeriv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mOrderInfo.getOrderConsigneeMobile()));
                    NaviEngine.doJumpForward(mActivity, intent);
                }
            });
        }

        // 实际金额
        if (hasunpriced) {
            mTotalamounttv.setText(getString(R.string.needsetprice));
        } else {
            // The footer total is "￥" followed by the formatted amount, with "0.00" when
            // formatting gives an empty string. For example, an amount that formats to "12.50"
            // becomes "￥12.50", and changTVsize shrinks the "￥".
            String realmonny = UtilsNumber.getEnglishString(data.getRealPaymentMoney());
            if (TextUtils.isEmpty(realmonny)) {
                realmonny = "0.00";
            }
            String realpaymentmoney = "￥" + realmonny;
            // The text is cleared and then the spanned string is appended, so the size span is
            // kept on the footer total.
            mTotalamounttv.setText("");
            mTotalamounttv.append(changTVsize(realpaymentmoney));
        }


        // 优惠信息
        if (!TextUtils.isEmpty(UtilsNumber.getEnglishString(data.getDiscountMoney()))) {
            String discount = UtilsNumber.getEnglishString(data.getDiscountMoney());
            discount = String.format(getResources().getString(R.string.discountamount), discount);
            mDiscounttv.setText(discount);
        } else {
            String discount = String.format(getResources().getString(R.string.discountamount), "0.00");
            mDiscounttv.setText(discount);
        }

        // 订单日志
        mOrderlog.setText(orderlogs);
    }



    /**
     * Shows a two-button confirmation with the given message. OK calls presenter.pickup with the
     * order and an empty string, then dismisses; cancel only dismisses. The button colours are
     * changed after createDialog and before show, by looking up the dialog's left and right button
     * ids.
     */
    private void showOrderDialog(WinStatBaseActivity activity, final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, String str) {
        Dialog dialog = activity.createDialog(new WinDialogParam(21)
                .setMsgTxt(str)
                .setmMsgViewGravity(Gravity.CENTER)
                .setOkBtnTxt(activity.getString(R.string.ok))
                .setCancelOnClick(new WinDialog.IWinDialogOnClick() {
                    @Override
                    public void onClick(WinDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setOkOnClick(new WinDialog.IWinDialogOnClick() {
                    @Override
                    public void onClick(WinDialog dialog) {
                        mPresenter.pickup(data, "");
                        dialog.dismiss();
                    }
                }));
        Button right = (Button) dialog.findViewById(R.id.win_dialog_right_btn);
        right.setTextColor(ContextCompat.getColor(activity, R.color.C0));
        Button left = (Button) dialog.findViewById(R.id.win_dialog_left_btn);
        left.setTextColor(ContextCompat.getColor(activity, R.color.C12));
        dialog.show();
    }

    /**
     * Sorts the entries in place by their date value and joins their precomputed log lines. The
     * formatter is created on each call and used only inside this sort.
     */
    private String getSortLog(ArrayList<LogInfo> loglist) {
        final SimpleDateFormat sDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Entries are ordered by ascending timestamp parsed with sDf. Values that fail to parse,
        // such as the deliveryman entry whose value is a name rather than a time, sort after all
        // dated entries and keep their relative order.
        Collections.sort(loglist, new Comparator<LogInfo>() {
            @Override
            public int compare(LogInfo arg0, LogInfo arg1) {
                // Both values are parsed first. When both parse, the result is -1, 0 or 1 from the
                // millisecond times, so an earlier time comes first.
                int mark = 1;
                try {
                    Date date0 = sDf.parse(arg0.date);
                    Date date1 = sDf.parse(arg1.date);

                    if (date0.getTime() > date1.getTime()) {
                        mark = 1;
                    } else if (date0.getTime() == date1.getTime()) {
                        mark = 0;
                    } else {
                        mark = -1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // When either value fails to parse, the position-based parse returns null
                    // instead of throwing, and unparseable values rank higher. For example, a pay
                    // time compared with a deliveryman name gives 0 - 1 = -1, so the pay time
                    // comes first. Two unparseable values give 0.
                    mark = (sDf.parse(arg0.date, new ParsePosition(0)) == null ? 1 : 0)
                            - (sDf.parse(arg1.date, new ParsePosition(0)) == null ? 1 : 0);
                }
                return mark;
            }
        });

        // Concatenates the log lines in sorted order; an empty list gives an empty string.
        String ret = "";
        for (int i = 0; i < loglist.size(); i++) {
            ret += loglist.get(i).log;
        }
        return ret;
    }

    /**
     * One optional log entry. pre is the label's string resource, date is the raw value used for
     * sorting, and log is the display line built once in the constructor.
     */
    private static class LogInfo {
        int pre;
        String date;
        String log;

        public LogInfo(int pre, String date) {
            this.pre = pre;
            this.date = date;
            this.log = getLogString(pre, date);
        }

        /**
         * Uses the application context so it can be called statically. It yields the label, two
         * spaces, the value and a blank line. A null value gives just the label and the blank
         * line.
         */
        public static String getLogString(int hintresid, String data) {
            String hintstr = WinBase.getApplication().getString(hintresid) + "  ";
            return data == null ? hintstr + "\n\n" : hintstr + data + "\n\n";
        }
    }

    /**
     * Shrinks the currency symbol to 80% size, but only when the text contains a ".". For example,
     * "￥8.00" has "￥" at index 0, so the span covers 0 to 1. "￥8" gets no span.
     */
    private SpannableString changTVsize(String RMB) {
        SpannableString spannableString = new SpannableString(RMB);
        if (RMB.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, RMB.indexOf("￥") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
        }
        return spannableString;
    }

    /**
     * The presenter is released after the base class teardown and then dropped, so later calls
     * through mPresenter would fail.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mPresenter = null;
    }

    /**
     * Supplies one row per order item. The list is replaced wholesale through setSource.
     */
    private class MyAdapter extends BaseAdapter {

        private List<WinOMGetOrderListProtocol.OrderItemVoList> mData;

        public void setSource(List<WinOMGetOrderListProtocol.OrderItemVoList> list) {
            mData = list;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // Before the first setSource the list is null and the adapter reports no rows.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData == null ? null : mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * Uses the view holder pattern. A new row inflates its layout and stores a holder in its
         * tag, and a recycled row reuses that holder instead of repeating the view lookups.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderListViewHolder myholder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.rb_item_orderdetail_item, parent, false);
                myholder = new OrderListViewHolder(convertView);
                convertView.setTag(myholder);
            } else {
                myholder = (OrderListViewHolder) convertView.getTag();
            }

            WinOMGetOrderListProtocol.OrderItemVoList data = (WinOMGetOrderListProtocol.OrderItemVoList) this.getItem(position);
            myholder.mNameTV.setText(data.getSkuDesc());
            // The second line shows the production-date label followed by the item's production
            // date.
            myholder.mSpecificationTV.setText(getString(R.string.rb_prod_in_date) + ":" + data.getProductionDate());
            String multiply = String.valueOf(data.getAmount());
            myholder.mMultipleTV.setText("x" + multiply);

            ImageManager.getInstance().displayImage(data.getSkuUrl(), myholder.mImage);

            // A null price clears the text, so a recycled row does not keep the previous item's
            // price. Otherwise the price is shown as "￥" plus the amount, with the symbol shrunk.
            if (data.getPrice() != null) {
                String price = UtilsNumber.getEnglishString(data.getPrice());
                String realpaymentmoney = "￥" + price;
                myholder.mPriceTV.setText("");
                myholder.mPriceTV.append(changTVsize(realpaymentmoney));
            } else {
                myholder.mPriceTV.setText("");
            }

            return convertView;
        }

        /**
         * Caches the row's child views, looked up once when the row is first inflated.
         */
        public class OrderListViewHolder {
            private WinTextView mNameTV;
            private WinImageView mImage;
            private WinTextView mSpecificationTV;
            private WinTextView mPriceTV;
            private WinTextView mMultipleTV;

            public OrderListViewHolder(View itemView) {
                mNameTV = (WinTextView) itemView.findViewById(R.id.id_om_orderdetail_name);
                mImage = (WinImageView) itemView.findViewById(R.id.id_om_orderdetail_image);
                mSpecificationTV = (WinTextView) itemView.findViewById(R.id.id_om_orderdetail_specifications);
                mPriceTV = (WinTextView) itemView.findViewById(R.id.id_om_orderdetail_price);
                mMultipleTV = (WinTextView) itemView.findViewById(R.id.id_om_orderdetail_multiple);
            }
        }
    }


}
