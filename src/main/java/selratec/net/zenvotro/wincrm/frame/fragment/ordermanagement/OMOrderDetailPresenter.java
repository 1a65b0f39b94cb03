/*
 * Drives an order detail screen by sending each order action (accept, cancel, self-pickup, refund)
 * through OrderMamanementModel and, on success, reloading the order with refreshData. Every
 * request shows the view's progress dialog first and hides it in the callback's onDone, after
 * success or failure. Each callback is wrapped with getWRP and released with removeStrongReference
 * in onDone. Accepting an order branches on the stored user's personRole: drivers confirm in a
 * dialog, clerks and bosses pick a courier from a paged ShowPersonDialog, and other roles accept
 * directly. setOrderNo must be called before refreshData, because refreshData sends mOrderNo as
 * stored.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;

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

public class OMOrderDetailPresenter extends WRPBasePresenter implements OMOrderDetailContract.Presenter {

    /**
     * Read once in the constructor; storePersonQueryCondion reads personRole from it on every
     * call, including each load-more page.
     */
    protected IWinUserInfo mUserInfo;
    private OMOrderDetailContract.View mView;
    private OrderMamanementModel mModel;
    /**
     * Set only by setOrderNo; refreshData sends whatever is stored, so it is null until setOrderNo
     * has run.
     */
    private String mOrderNo;
    /**
     * Created on the first clerk or boss query and reused afterwards, so later pages go into the
     * open dialog instead of creating a new one.
     */
    private ShowPersonDialog mDialog;

    public OMOrderDetailPresenter(OMOrderDetailContract.View view) {
        super(view);
        this.mView = view;
        this.mModel = new OrderMamanementModel();
        // 取user 信息
        mUserInfo = WinUserManagerHelper.getUserManager(WinBase.getApplicationContext()).getUserInfo();
    }

    @Override
    public void onDestroy() {
        mView = null;
        super.onDestroy();
    }

    @Override
    public void receiveOrder(final String deliverId, final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data) {

        mView.showProgressDialog();
        mModel.confirmOrder(data.getOrderNo(), data.getStoreId(), deliverId, null, getWRP(new IRBProtocolCallback<WinOMOrderConfirmProtocol.ConfirmPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinOMOrderConfirmProtocol.ConfirmPojo> data) {
                // refreshData is asynchronous, so changeStatusSuccess runs before the reloaded
                // detail reaches refreshUI.
                refreshData();
                mView.changeStatusSuccess();
                WinLog.t();
            }

            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showToast(data.getMessage());
            }

            @Override
            public void onDone() {
                // Hiding the progress dialog here rather than in onSuccessful or onFailure clears
                // it on both outcomes.
                mView.hideProgressDialog();
                removeStrongReference(this);
            }
        }));
    }

    /**
     * 接单入口
     * @param data
     * @param totalprice
     */
    @Override
    public void receiveOrder(final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, final String totalprice) {
        // An empty total shows a toast and sends no request.
        if (TextUtils.isEmpty(totalprice)) {
            mView.showToast(R.string.pleaseinputunitprice);
        } else {
            BigDecimal bd;
            try {
                // Parses the entered total, e.g. "12.50" becomes 12.50. Text such as "abc" throws,
                // shows the same toast as an empty entry and returns before any request is sent.
                bd = new BigDecimal(totalprice);
            } catch (Exception ex) {
                WinLog.e(ex);
                mView.showToast(R.string.pleaseinputunitprice);
                return;
            }
            mView.showProgressDialog();
            // Sends an empty courier id together with the parsed total.
            mModel.confirmOrder(data.getOrderNo(), data.getStoreId(), "", bd, getWRP(new IRBProtocolCallback<WinOMOrderConfirmProtocol.ConfirmPojo>() {
                @Override
                public void onSuccessful(RBResponseData<WinOMOrderConfirmProtocol.ConfirmPojo> data) {
                    refreshData();
                    mView.changeStatusSuccess();
                    WinLog.t();
                }

                @Override
                public void onFailure(RBResponseData data) {
                    WinLog.t();
                    mView.showToast(data.getMessage());
                }

                @Override
                public void onDone() {
                    mView.hideProgressDialog();
                    removeStrongReference(this);
                }
            }));
        }
    }


    @Override
    public void storePersonQueryCondion(final WinStatBaseActivity activity, final WinOMGetOrderListProtocol.GetOMOrderDetailPojo detailPojo, final int pageNo, final int personType) {
        // 判断是骑手还是店小二 和店长
        String personRole = mUserInfo.getString("personRole");

        // 判断是不是骑手（personRole = "STORE_DRIVER"），如果是骑手，接单时直接接单，不需要选择骑手
        if ("STORE_DRIVER".equals(personRole)) {
            // A driver gets a confirmation dialog instead of a courier list; confirming accepts
            // the order with an empty courier id.
            showDialog(activity, detailPojo);
        } else if ("STORE_CLERK".equals(personRole) || "STORE_BOSS".equals(personRole)) {
            // 店小二和店长查询骑手列表
            mView.showProgressDialog();
            if (mDialog == null) {
                mDialog = new ShowPersonDialog(activity);
            }
            // Requests the given page of staff of personType with a fixed page size of 20;
            // loadMorePerson re-enters this method with the next page number.
            mModel.storePersonQueryContition(pageNo, 20, personType, getWRP(new IRBProtocolCallback() {
                @Override
                public void onSuccessful(RBResponseData rbResponseData) {
                    // The dialog's loading state is stopped before the result is checked, so it
                    // stops whether or not the page has rows.
                    mDialog.stopLoadData();
                    WinStorePersonQueryInfoProtocol.StorePersonPojo pojo = (WinStorePersonQueryInfoProtocol.StorePersonPojo) rbResponseData.getData();
                    if (rbResponseData != null && pojo != null && !UtilsCollections.isEmpty(pojo.getDataList())) {
                        // On the first page the dialog is opened with the whole result. While it
                        // is showing, later pages pass the list and the total row count to
                        // setList.
                        if (mDialog.isShowDialog()) {
                            mDialog.setList(pojo.getDataList(), pojo.getTotalRows());
                        } else {
                            mDialog.showDialog(pojo);
                        }
                        // Dialog的回调
                        mDialog.setListener(new ShowPersonDialog.IAddPersonListener() {
                            @Override
                            public void selectPersonSucc(final WinStorePersonQueryInfoProtocol.StorePersionListPojo data) {
                                receiveOrder(data.getPersonId(), detailPojo);
                            }

                            @Override
                            public void loadMorePerson(int pageNo) {
                                storePersonQueryCondion(activity, detailPojo, pageNo, personType);
                            }
                        });
                    } else {
                        // An empty list or missing data ends loading and shows the server message;
                        // the dialog is not opened or updated.
                        mDialog.stopLoadData();
                        mView.showToast(rbResponseData.getMessage());
                    }
                }

                @Override
                public void onFailure(RBResponseData rbResponseData) {
                    WinLog.t();
                    mDialog.stopLoadData();
                    mView.showToast(rbResponseData.getMessage());
                }

                @Override
                public void onDone() {
                    mView.hideProgressDialog();
                    removeStrongReference(this);
                }
            }));
        } else {
            // 如果是其他角色 personId 传空值
            receiveOrder("", detailPojo);
        }
    }

    private void showDialog(WinStatBaseActivity activity, final WinOMGetOrderListProtocol.GetOMOrderDetailPojo detailPojo) {
        // Builds the dialog: cancel only dismisses it, and OK accepts with an empty courier id
        // before dismissing.
        Dialog dialog = activity.createDialog(new WinDialogParam(21)
                .setMsgTxt(activity.getString(R.string.rb_dialog_text))
                .setmMsgViewGravity(Gravity.CENTER)
                .setOkBtnTxt(activity.getString(R.string.ok))
                .setCancelOnClick(new WinDialog.IWinDialogOnClick() {
                    @Override
                    public void onClick(WinDialog dialog) {
                        dialog.dismiss();
                    }
                }).setOkOnClick(new WinDialog.IWinDialogOnClick() {
                    @Override
                    public void onClick(WinDialog dialog) {
                        receiveOrder("", detailPojo);
                        dialog.dismiss();
                    }
                }));
        // The button colours are set on the created dialog's own views, before show, so they apply
        // from the first frame.
        Button btnRight = (Button) dialog.findViewById(R.id.win_dialog_right_btn);
        btnRight.setTextColor(ContextCompat.getColor(activity,R.color.C0));
        Button btnLeft = (Button) dialog.findViewById(R.id.win_dialog_left_btn);
        btnLeft.setTextColor(ContextCompat.getColor(activity,R.color.C12));
        dialog.show();
    }

    /**
     * 取消订单
     * @param data
     */
    @Override
    public void cancelOrder(final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data) {
        mView.showProgressDialog();
        mModel.cancelOrder(data.getOrderNo(), getWRP(new IRBProtocolCallback<WinOMOrderCancelProtocol.CancelPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinOMOrderCancelProtocol.CancelPojo> data) {
                WinLog.t();
                // Unlike the accept path, this reports the status change before starting the
                // reload.
                mView.changeStatusSuccess();
                refreshData();
            }

            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showToast(data.getMessage());
            }

            @Override
            public void onDone() {
                mView.hideProgressDialog();
                removeStrongReference(this);
            }
        }));
    }

    /**
     * 自提
     * @param data
     * @param code
     */
    @Override
    public void pickup(final WinOMGetOrderListProtocol.GetOMOrderDetailPojo data, String code) {

        mView.showProgressDialog();
        // The pickup code is passed to the model unchecked, so an empty code is still sent.
        mModel.pickup(data.getOrderNo(), data.getStoreId(), code, getWRP(new IRBProtocolCallback<WinOMOrderSelfPickupProtocol.OrderSelfPickupPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinOMOrderSelfPickupProtocol.OrderSelfPickupPojo> data) {
                WinLog.t();
                refreshData();
                mView.changeStatusSuccess();
            }

            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showToast(data.getMessage());
            }

            @Override
            public void onDone() {
                mView.hideProgressDialog();
                removeStrongReference(this);
            }
        }));
    }

    /**
     * 退款
     * @param orderNo
     * @param argee
     */
    @Override
    public void refund(String orderNo, boolean argee) {
        mView.showProgressDialog();
        // Maps the agree flag to 1 or 0 for the request. On success it only reloads the order and
        // does not call changeStatusSuccess.
        mModel.refund(orderNo, argee ? 1 : 0, getWRP(new IRBProtocolCallback<WinOMOrderRefundProtocol.OrderRefundRequestParamPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinOMOrderRefundProtocol.OrderRefundRequestParamPojo> data) {
                WinLog.t();
                refreshData();
            }

            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showToast(data.getMessage());
            }

            @Override
            public void onDone() {
                mView.hideProgressDialog();
                removeStrongReference(this);
            }
        }));
    }

    @Override
    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }


    @Override
    public void refreshData() {
        // Shows no progress dialog of its own, but onDone hides one. When called from an action's
        // onSuccessful, this hides that action's dialog again after the reload.
        mModel.getOrderDetail(mOrderNo, getWRP(new IRBProtocolCallback<WinOMGetOrderListProtocol.GetOMOrderDetailPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinOMGetOrderListProtocol.GetOMOrderDetailPojo> data) {
                WinLog.t();
                // Passes the response data, which may be null, straight to refreshUI.
                mView.refreshUI(data.getData());
            }

            @Override
            public void onFailure(RBResponseData data) {
                WinLog.t();
                mView.showToast(data.getMessage());
            }

            @Override
            public void onDone() {
                mView.hideProgressDialog();
                removeStrongReference(this);
            }
        }));
    }

}
