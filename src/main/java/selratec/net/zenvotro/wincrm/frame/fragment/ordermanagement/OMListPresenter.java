/*
 * Drives the order list screen by mapping the chosen list status to a request status, loading
 * pages of orders or running a code search through OrderMamanementModel, and pushing rows, the
 * empty state and errors to the View. Each order action (accept, cancel, pickup, refund) sends one
 * request and, on success, broadcasts a count refresh and reloads the list. mOrderStatus,
 * mCurrentPage and mSearchBtnClicked carry state between calls: the status picks what is
 * requested, the page lets load more ask for the next one, and the flag decides whether refresh
 * and load more search or list. Every request callback is wrapped with getWRP and passed to
 * removeStrongReference in onDone.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import java.math.BigDecimal;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinOMGetOrderListProtocol;
import net.zenvotro.component.protocol.selratec.WinOMOrderCancelProtocol;
import net.zenvotro.component.protocol.selratec.WinOMOrderConfirmProtocol;
import net.zenvotro.component.protocol.selratec.WinOMOrderRefundProtocol;
import net.zenvotro.component.protocol.selratec.WinOMOrderSelfPickupProtocol;
import net.zenvotro.component.protocol.selratec.WinStorePersonQueryInfoProtocol;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.component.widget.WinImageView;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;
import net.zenvotro.wingui.windialog.WinDialog;
import net.zenvotro.wingui.windialog.WinDialogParam;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.view.ShowPersonDialog;

public class OMListPresenter extends WRPBasePresenter implements OMListContract.Presenter {
    private OMListContract.View mView;
    private OrderMamanementModel mModel;
    /**
     * Set through setOrderStatus. It picks the request status in searchOrder and
     * getMyCommondityList, decides whether refresh and load more may search, and chooses the
     * empty-view hint.
     */
    private int mOrderStatus;
    /**
     * Page number last applied to the view, never below STARTPAGENO. Load more asks for
     * mCurrentPage + 1, and a reply for a later page that has no rows is ignored.
     */
    private int mCurrentPage = 1;
    /**
     * Read once at construction; storePersonQueryCondion takes the personRole string from it.
     */
    protected IWinUserInfo mUserInfo;
    //防止用户不操作点击下拉刷新和上拉加载更多搜索失效
    private boolean mSearchBtnClicked = false;
    private static final int STARTPAGENO = 1;
    /**
     * Built on the first staff query for a clerk or boss and kept afterwards, so later pages and
     * later orders reuse the same dialog.
     */
    private ShowPersonDialog mDialog; //员工弹框

    public OMListPresenter(OMListContract.View view) {
        super(view);
        mView = view;
        mModel = new OrderMamanementModel();
        mUserInfo = WinUserManagerHelper.getUserManager(WinBase.getApplicationContext()).getUserInfo();;
    }

    @Override
    public void onDestroy() {
        // Drops the view reference before the base class teardown.
        mView = null;
        super.onDestroy();

    }

    /**
     * Searches by the entered code for the current status. It always requests page STARTPAGENO
     * with 20 rows, and a non-empty result replaces the list through setData instead of being
     * appended.
     */
    private void searchOrder(String pickupcode) {
        mView.showProgressDialog();
        Integer status = null;
        // Same list-status to request-status mapping as getMyCommondityList, so the two must stay
        // in step. For example, 12 and 7 both send 33 and 4 sends 3; any status not listed here,
        // such as 3 or the initial 0, leaves status null.
        switch (mOrderStatus) {
            case 12:
            case 7:
                status = 33;
                break;
            case 4:
                status = 3;
                break;
            case 9:
                status = 22;
                break;
            case 6:
                status = 9;
                break;
            case 8:
                status = 2;
                break;
            case 10:
                status = 77;
                break;
            case 11:
                status = 99;
                break;
            case 14:
                status = 11;
                break;
            case 13:
                status = 10;
                break;
            default:
                break;
        }
        mModel.searchOrder(status, pickupcode, STARTPAGENO, 20, getWRP(new IRBProtocolCallback<WinOMGetOrderListProtocol.GetOMOrderListPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinOMGetOrderListProtocol.GetOMOrderListPojo> data) {
                WinLog.t();
                mView.hideNetworkError();
                int pageno = data.getData().getPageNo();
                // A reply for a later page that has no rows leaves the list, the empty view and
                // mCurrentPage as they are.
                if (pageno > mCurrentPage && data.getData().getDataList().size() == 0) {
                    return;
                } else if (pageno == 1 && data.getData().getDataList().size() == 0) {
                    mView.showEmptyView();
                } else {
                    mView.hideEmptyView();
                    mCurrentPage = data.getData().getPageNo();
                    // Clamped to STARTPAGENO so that a reply page of 0 or below never becomes the
                    // current page and load more asks for page 2 at the earliest.
                    mCurrentPage = mCurrentPage >= STARTPAGENO ? mCurrentPage : STARTPAGENO;
                    mView.setData(data.getData().getDataList());
                }
            }


            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showToast(data.getMessage());
                mView.showNetworkError();
            }


            @Override
            public void onDone() {

                // Ends the request's UI by hiding the progress dialog and the list header and
                // footer, then passes this callback to removeStrongReference to match the getWRP
                // wrap.
                mView.hideProgressDialog();
                mView.hideHeadAndFooter();
                removeStrongReference(this);
            }

        }));
    }


    @Override
    public void getMyCommondityList(final int pageNo) {
        Integer status = null;
        switch (mOrderStatus) {
            case 12:
            case 7:
                status = 33;
                break;
            case 4:
                status = 3;
                break;
            case 9:
                status = 22;
                break;
            case 6:
                status = 9;
                break;
            case 8:
                status = 2;
                break;
            case 10:
                status = 77;
                break;
            case 11:
                status = 99;
                break;
            case 14:
                status = 11;
                break;
            case 13:
                status = 10;
                break;
            default:
                break;
        }
        mView.showProgressDialog();
        mModel.getOrderList(pageNo, 20, status, getWRP(new IRBProtocolCallback<WinOMGetOrderListProtocol.GetOMOrderListPojo>() {
            @Override
            public void onDone() {
                WinLog.t();
                mView.hideProgressDialog();
                mView.hideHeadAndFooter();
                removeStrongReference(this);
            }

            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showNetworkError();
                mView.showToast(data.getMessage());
            }

            @Override
            public void onSuccessful(RBResponseData<WinOMGetOrderListProtocol.GetOMOrderListPojo> data) {
                mView.hideNetworkError();
                // Broadcasts a count refresh on every successful page, load more included.
                refreshOrderCounts();
                int pageno = data.getData().getPageNo();
                // Example: with page 2 shown, load more asks for page 3. If page 3 comes back with
                // no rows, the code returns here and the list stays. If page 3 comes back with 20
                // rows, they are appended and mCurrentPage becomes 3.
                if (pageno > mCurrentPage && data.getData().getDataList().size() == 0) {
                    return;
                } else if (pageno <= 1 && data.getData().getDataList().size() == 0) {
                    mView.showEmptyView();
                } else {
                    mView.hideEmptyView();
                    // A page after the one shown (load more) goes below it; any other replaces the list.
                    mView.addDatas(data.getData().getDataList(), pageno <= mCurrentPage);
                    // Taken from the reply rather than from the requested pageNo, then clamped, so
                    // a reply page of 0 is stored as 1.
                    mCurrentPage = data.getData().getPageNo();
                    mCurrentPage = mCurrentPage >= STARTPAGENO ? mCurrentPage : STARTPAGENO;
                    WinLog.t();
                }

            }
        }));
    }

    @Override
    public void receiveOrder(final WinStatBaseActivity activity, WinOMGetOrderListProtocol.GetOMOrderDetailPojo mData, String personId) {
        if (mData.getValuationType() == 1) {                                                                            //接单
            mView.showProgressDialog();
            // No total is sent, as in the detail screen. personId is empty for drivers and for
            // roles other than clerk or boss.
            mModel.confirmOrder(mData.getOrderNo(), mData.getStoreId(), personId, null, getWRP(new IRBProtocolCallback<WinOMOrderConfirmProtocol.ConfirmPojo>() {
                @Override
                public void onDone() {
                    mView.hideProgressDialog();
                    mView.hideHeadAndFooter();
                    removeStrongReference(this);
                }

                @Override
                public void onFailure(RBResponseData data) {
                    WinLog.t();
                    mView.showToast(data.getMessage());
                }

                @Override
                public void onSuccessful(RBResponseData<WinOMOrderConfirmProtocol.ConfirmPojo> data) {
                    refreshOrderCounts();
                    getMyCommondityList(0);
                    WinLog.t();
                }

            }));
        }
    }

    @Override
    public void cancelOrder(final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data) {
        mView.showProgressDialog();
        mModel.cancelOrder(data.getOrderNo(), getWRP(new IRBProtocolCallback<WinOMOrderCancelProtocol.CancelPojo>() {
            @Override
            public void onDone() {
                mView.hideProgressDialog();
                mView.hideHeadAndFooter();
                removeStrongReference(this);
            }

            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showToast(data.getMessage());
            }

            @Override
            public void onSuccessful(RBResponseData<WinOMOrderCancelProtocol.CancelPojo> data) {
                WinLog.t();
                refreshOrderCounts();
                getMyCommondityList(0);

            }

        }));
    }

    @Override
    public void pickup(WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, String operaterId) {
        mView.showProgressDialog();
        mModel.pickup(data.getOrderNo(), data.getStoreId(), operaterId, getWRP(new IRBProtocolCallback<WinOMOrderSelfPickupProtocol.OrderSelfPickupPojo>() {
            @Override
            public void onDone() {
                mView.hideProgressDialog();
                mView.hideHeadAndFooter();
                removeStrongReference(this);
            }

            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showToast(data.getMessage());
            }

            @Override
            public void onSuccessful(RBResponseData<WinOMOrderSelfPickupProtocol.OrderSelfPickupPojo> data) {
                WinLog.t();
                refreshOrderCounts();
                getMyCommondityList(0);
            }

        }));
    }

    //接单弹框
    @Override
    public void  storePersonQueryCondion(final WinStatBaseActivity activity,
                                         final WinOMGetOrderListProtocol.GetOMOrderDetailPojo detailPojo,
                                         final int pageNo, final int personType) {
        // Chooses how the order is accepted from the user's personRole. A driver first confirms in
        // a dialog. A clerk or boss picks a staff member from a paged list whose choice becomes
        // the person id. Any other role accepts at once.
        String role = mUserInfo.getString("personRole");
        if("STORE_DRIVER".equals(role)){
            //弹框再次提醒
            showDialog(activity, detailPojo);

        } else if ("STORE_CLERK".equals(role)
                || "STORE_BOSS".equals(role)) {
            mView.showProgressDialog();
            // Besides reusing the dialog, each successful page replaces the dialog's listener, so
            // selecting someone or loading more acts on the order and person type of the latest
            // query.
            if (mDialog == null) {
                mDialog = new ShowPersonDialog(activity);
            }
            // Requests page pageNo of 20 staff of personType. The callback is untyped, so the
            // reply data is cast below.
            mModel.storePersonQueryContition(pageNo, 20, personType, getWRP(new IRBProtocolCallback() {
                @Override
                public void onDone() {
                    mView.hideProgressDialog();
                    mView.hideHeadAndFooter();
                    removeStrongReference(this);

                }

                @Override
                public void onSuccessful(RBResponseData data) {
                    mDialog.stopLoadData();
                    WinStorePersonQueryInfoProtocol.StorePersonPojo pojo =
                            (WinStorePersonQueryInfoProtocol.StorePersonPojo) data.getData();
                    if (data != null && !UtilsCollections.isEmpty(pojo.getDataList())) {
                        // If the dialog is not showing yet, the result opens it with the whole
                        // pojo. Once it is showing, a further page from loadMorePerson is passed
                        // to setList together with the total row count.
                        if (mDialog.isShowDialog()) {
                            mDialog.setList(pojo.getDataList(), pojo.getTotalRows());
                        } else {
                            mDialog.showDialog(pojo);
                        }
                        mDialog.setListener(new ShowPersonDialog.IAddPersonListener() {
                            // Choosing a person accepts the order through receiveOrder with that
                            // person's id.
                            @Override
                            public void selectPersonSucc(WinStorePersonQueryInfoProtocol
                                                                 .StorePersionListPojo data) {
                                //接单
                                receiveOrder(activity, detailPojo, data.getPersonId());
                            }

                            // Fetches the requested page through this same method with the same
                            // order and person type, so the rows land in the shared dialog.
                            @Override
                            public void loadMorePerson(int pageNo) {
                                storePersonQueryCondion(activity, detailPojo,
                                        pageNo, personType);
                            }
                        });
                    } else {
                        // An empty staff page stops the dialog's loading and toasts the server
                        // message. No one is chosen and the order is not accepted.
                        mDialog.stopLoadData();
                        mView.showToast(data.getMessage());
                    }
                }

                @Override
                public void onFailure(RBResponseData data) {
                    WinLog.t();
                    mDialog.stopLoadData();
                    mView.showToast(data.getMessage());
                }
            }));
        } else {
            // Any other role, a null role included, accepts at once with an empty person id.
            receiveOrder(activity, detailPojo, "");
        }
    }



    /**
     * Confirmation shown to a driver. OK accepts the order with an empty person id and then closes
     * the dialog; cancel only closes it.
     */
    private void showDialog(final WinStatBaseActivity activity,
              final WinOMGetOrderListProtocol.GetOMOrderDetailPojo detailPojo) {
        Dialog dialog = activity.createDialog(new WinDialogParam(
                21)
                .setMsgTxt(activity.getString(R.string.rb_dialog_text))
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
                        //配送员接单
                        receiveOrder(activity, detailPojo, "");
                        dialog.dismiss();

                    }
                }));
        // Button colours are set after createDialog and before show, with the buttons found by the
        // dialog layout's ids: C0 for the right button and C12 for the left.
        Button okButton = (Button) dialog.findViewById(R.id.win_dialog_right_btn);
        okButton.setTextColor(ContextCompat.getColor(activity,R.color.C0));
        Button cancelButton = (Button) dialog.findViewById(R.id.win_dialog_left_btn);
        cancelButton.setTextColor(ContextCompat.getColor(activity,R.color.C12));
        dialog.show();
    }
    
    @Override
    public void refund(String orderNo, boolean agree) {
        mView.showProgressDialog();
        mModel.refund(orderNo, agree ? 1 : 0, getWRP(new IRBProtocolCallback<WinOMOrderRefundProtocol.OrderRefundRequestParamPojo>() {
            @Override
            public void onDone() {

                mView.hideProgressDialog();
                mView.hideHeadAndFooter();
                removeStrongReference(this);
            }

            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showToast(data.getMessage());
            }

            @Override
            public void onSuccessful(RBResponseData<WinOMOrderRefundProtocol.OrderRefundRequestParamPojo> data) {
                WinLog.t();
                refreshOrderCounts();
                getMyCommondityList(0);

            }

        }));
    }

    /**
     * Sends a local broadcast with the action refresh_order_counts; only receivers registered with
     * LocalBroadcastManager in this app process get it. It runs after each successful order action
     * and each successful getMyCommondityList page.
     */
    private void refreshOrderCounts() {
        Intent intent = new Intent("refresh_order_counts");
        LocalBroadcastManager.getInstance(WinBase.getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void setOrderStatus(int status) {
        // Only stores the status. Nothing reloads until onRefresh, onLoadMore, onSearchBtnClick or
        // refreshCurrentPage is called.
        mOrderStatus = status;
    }

    @Override
    public void onRefresh(String  searchCode) {
        // Search mode needs list status 3, 6 or 13, a search button press, and a non-empty code;
        // otherwise page 1 of the list reloads. Example: status 6, searched earlier, field now
        // empty, so page 1 of the list loads.
        if (((mOrderStatus == 3) ||
                (mOrderStatus == 6)
                || (mOrderStatus == 13)) && mSearchBtnClicked && !TextUtils.isEmpty(searchCode)) {
            searchOrder(searchCode);
        } else {
            getMyCommondityList(STARTPAGENO);
        }
    }

    @Override
    public void onLoadMore(String  searchCode) {
        // Uses the same test as onRefresh. In search mode it reruns the first-page search;
        // otherwise it asks for the page after mCurrentPage, for example 3 when page 2 is shown.
        if (((mOrderStatus == 3) ||
                (mOrderStatus == 6)
                || (mOrderStatus == 13)) && mSearchBtnClicked && !TextUtils.isEmpty(searchCode)) {
            searchOrder(searchCode);
        } else {
            getMyCommondityList(mCurrentPage + STARTPAGENO);
        }
    }

    @Override
    public void refreshCurrentPage() {
        // Leaves search mode so that later refresh and load more list orders again, then reloads
        // the list from page 1, as pull-to-refresh does.
        mSearchBtnClicked = false;
        getMyCommondityList(STARTPAGENO);
    }

    @Override
    public void onSearchBtnClick(String searchPhoneNo) {
        // An empty code reloads page 1 of the list instead of searching.
        if (!TextUtils.isEmpty(searchPhoneNo)) {
            searchOrder(searchPhoneNo);
        } else {
            getMyCommondityList(STARTPAGENO);
        }
        // Set after the request starts, also when the code is empty. Only refreshCurrentPage
        // clears it again.
        mSearchBtnClicked = true;
    }

    @Override
    public void setStatusHint(TextView mhint) {
        switch (mOrderStatus) {
            case 3:
                if (mSearchBtnClicked) {
                    mhint.setText(R.string.emptyviewsearch);
                }
                break;
            case 4:
                mhint.setText(R.string.emptyviewnoorder);
                break;
            case 6:
                if (mSearchBtnClicked) {
                    mhint.setText(R.string.emptyviewsearch);
                    break;
                }
                mhint.setText(R.string.emptyviewnopickup);
                break;
            case 7:
                mhint.setText(R.string.emptyviewnorefund);
                break;
            case 8:
                mhint.setText(R.string.emptyviewobligation);
                break;
            case 9:
                mhint.setText(R.string.emptyviewnofinished);
                break;
            case 10:
                mhint.setText(R.string.emptyviewnorefunded);
                break;
            case 11:
                mhint.setText(R.string.emptyviewnocanceled);
                break;
            case 13:
                if (mSearchBtnClicked) {
                    mhint.setText(R.string.emptyviewsearch);
                    break;
                }
                mhint.setText(R.string.emptyviewnodelivery);
                break;
            case 14:
                mhint.setText(R.string.emptyviewowaitcofirm);
                break;
            default:
                break;
        }
    }

    @Override
    public void selfpickupBtnClick(final WinStatBaseActivity activity,
                                   final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, int currentStatus) {
        String msg;
        // Status 6 asks the rb_confirm_shelf_pickup question and any other status asks the
        // rb_confirm_send_to_customer one. Both confirm into pickup with an empty operator id.
        if (currentStatus == 6) {
            msg = activity.getString(R.string.rb_confirm_shelf_pickup);
        } else {
            msg = activity.getString(R.string.rb_confirm_send_to_customer);
        }
        showOrderDialog(activity, data, msg);
    }

    @Override
    public void waittingRefundBtnClick(final WinStatBaseActivity activity,
                                       final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data) {
        // Close image placed at the bottom of the dialog. Its click listener is attached after
        // show and dismisses the dialog without sending a refund.
        final WinImageView bottomview = new WinImageView(activity, null);
        bottomview.setImageResource(R.drawable.rb_btn_closedlg);
        // OK sends the refund with agree and the cancel button sends it with refuse. The dialog
        // may also be closed with back or by an outside touch.
        final Dialog dialog = mView.createDialog(new WinDialogParam(21)
                .setMsgTxt(activity.getString(R.string.agreerefundornot))
                .setLayoutResid(R.layout.rb_dlg_om_waitrefund)
                .setmMsgViewGravity(Gravity.CENTER)
                .setOkBtnTxt(activity.getString(R.string.agreerefund))
                .setBottomView(bottomview)
                .setCancelableonoutside(true)
                .setCancelableOnBack(true)
                .setOnOK(new Runnable() {
                    @Override
                    public void run() {
                        refund(data.getOrderNo(), true);
                    }
                })
                .setCancelBtnTxt(activity.getString(R.string.refuserefund))
                .setOnCancel(new Runnable() {
                    @Override
                    public void run() {
                        refund(data.getOrderNo(), false);
                    }
                }));
        dialog.show();
        bottomview.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shared pickup confirmation. OK calls pickup with an empty operator id and then closes the
     * dialog, cancel only closes it, and the button colours are set as in showDialog.
     */
    private void showOrderDialog(final WinStatBaseActivity activity,
                                 final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, String msg) {
        Dialog dialog = activity.createDialog(new WinDialogParam(
                21)
                .setMsgTxt(msg)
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
                        pickup(data, "");
                        dialog.dismiss();
                    }
                }));
        Button okButton = (Button) dialog.findViewById(R.id.win_dialog_right_btn);
        okButton.setTextColor(ContextCompat.getColor(activity,R.color.C0));
        Button cancelButton = (Button) dialog.findViewById(R.id.win_dialog_left_btn);
        cancelButton.setTextColor(ContextCompat.getColor(activity,R.color.C12));
        dialog.show();
    }


}
