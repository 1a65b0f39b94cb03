/*
 * Opens the detail screen for one order number sent by a web page, through either the Cordova or
 * the JS bridge entry. Both entries reset the per-call fields, show a progress dialog, and then
 * take one of three routes. When the fourth argument is "1", they fetch a freshly placed order. In
 * the express project, they jump straight to the express order screen. Otherwise, they run a
 * general order fetch. Both fetches report to the shared mProdListCallback, which hides the dialog
 * and then either opens a flavor-specific detail screen with the first returned order or shows a
 * toast. The callback reads mIsNewOrder later, so a reply sees the value set by the latest call on
 * this instance.
 */
package net.zenvotro.winwebaction.webaction;

import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.p7xx.model.M731Response;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.task.ForeTask;
import net.zenvotro.winbase.winif.IMallCallback;
import net.zenvotro.wincrm.frame.mall.manager.MallManager;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;
import net.zenvotro.winwebaction.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询订单并打开订单详情
 */
public class getOrderInfo extends BaseWebAction
{
    private final static String EXTRA_ORDER_INFO = "extra_order_info";

    private final static String IS741ORDERINFO = "is741OrderInfo";

    private static final String KEY_ORDER_NO = "key_orderno";

    private static final String KEY_SAPCOD = "key_sapcod";
    
    /**
     * Second argument, passed only to the new-order fetch; null unless the call had at least four
     * arguments.
     */
    private String mActivityId;
    
    private String mPayStatus;
    
    /**
     * Fourth argument; only the exact string "1" selects the new-order fetch.
     */
    private String mTag;

    /**
     * Owns the order requests and is released in onDestroy.
     */
    private MallManager mMallManager = new MallManager();

    /**
     * Set true only on the new-order route; mProdListCallback reads it to add the is741OrderInfo
     * flag to the detail intent.
     */
    private boolean mIsNewOrder = false;

    @Override
    public boolean cordova(JSONArray args, CordovaCallback cordovacallback) throws JSONException
    {
        // Reset first so values from an earlier call never carry over; e.g. a one-argument call
        // after a four-argument call still takes the general route.
        mIsNewOrder = false;
        mTag = null;
        mActivityId = null;
        mPayStatus = null;
        // With no order number, return before the dialog is shown, so there is nothing to hide.
        if (args == null || args.length() < 1)
        {
            return true;
        }

        String orderNo = args.getString(0);
        // 加载progressbar
        ((WinStatBaseActivity) mActivity).showProgressDialog();

        // get userid from user manager
        IWinUserInfo userInfo = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
        
        // Optional arguments are read only when there are four or more. Example:
        // ["A1","act9","0","1"] gives mActivityId "act9", mPayStatus "0" and mTag "1". By
        // contrast, ["A1","act9","0"] leaves all three null.
        if(args.length() > 3){
            mTag = args.getString(3);
            mActivityId = args.getString(1);
            mPayStatus = args.getString(2);
        }

        // A tag of "01", "2" or null falls through to the else branch.
        if (!TextUtils.isEmpty(mTag) && TextUtils.equals(mTag, "1"))
        {
            mIsNewOrder = true;
            // 如果有orderNo 且来源是下单页面，则只获取一条订单
            mMallManager.getOrders(mActivity, orderNo, mActivityId, userInfo.getId(), mPayStatus, mProdListCallback);
        }
        else
        {
            // The express project makes no request, so the dialog is hidden here and the order
            // number goes straight to the express order screen with order type "7"; the callback
            // is never involved.
            if (Project.isWinretailexpress())
            {
                ((IActivityProgressDialog) mActivity).hideProgressDialog();
                Intent intent = new Intent();
                intent.putExtra(KEY_ORDER_NO, orderNo);
                intent.putExtra(KEY_SAPCOD,"7"); // 订单类型为7
                WinRetailHelper.toExpressOrderInfo(mActivity, intent, null);
            }
            else
            {
                // 有单号的时候只加载一条订单
                mMallManager.getOrders(mActivity,
                                       userInfo.getId(),
                                       7,
                                       1,
                                       5,
                                       orderNo,
                                       mProdListCallback);
            }
        }

        // Returns true on every path, including the early return; the order reaches the user by
        // navigation, and cordovacallback is never invoked.
        return true;
    }

    /**
     * Shared by both fetch calls. Each outcome does its work inside a ForeTask's onFore, and the
     * progress dialog is hidden first.
     */
    private IMallCallback<List<M731Response>> mProdListCallback = new IMallCallback<List<M731Response>>()
    {
        @Override
        public void onSucc(List<M731Response> result, String json)
        {
            new ForeTask()
            {

                @Override
                public void onFore()
                {
                    // 隐藏progressbar
                    ((IActivityProgressDialog) mActivity).hideProgressDialog();

                    // A null or empty list hides the dialog and does nothing else, with no screen
                    // and no toast.
                    if (result != null && result.size() > 0)
                    {
                        // Only the first order is used, even if more are returned.
                        M731Response item = result.get(0);

                        // Request code under which the detail screen is started for a result.
                        int reqCode = 8215;
                        Intent intent = null;
                        // The project flavor picks the detail screen class: saler, dealer or sr,
                        // checked in that order. In any other flavor the intent stays null and a
                        // successful reply opens nothing.
                        if (Project.isWinretailsaler())
                        {
                            Class aClass = WinRetailHelper.getSalerOrderInfoFragment(mActivity);
                            intent = new Intent(mActivity, aClass);
                        }
                        else if (Project.isWinretailD())
                        {
                            Class aClass = WinRetailHelper.getDealerOrderInfoFragment(mActivity);
                            intent = new Intent(mActivity, aClass);
                        }
                        else if (Project.isWinretailsr())
                        {
                            Class aClass = WinRetailHelper.getSrOrderInfoFragment(mActivity);
                            intent = new Intent(mActivity, aClass);
                        }

                        if (intent != null)
                        {
                            if (mIsNewOrder)
                            {
                                intent.putExtra(IS741ORDERINFO, true);
                            }

                            // The whole M731Response goes in as an extra, so the type must be one
                            // that Intent.putExtra accepts, such as Serializable or Parcelable.
                            intent.putExtra(EXTRA_ORDER_INFO, item);

                            NaviEngine.doJumpForwardWithResult(mActivity, intent, reqCode);
                        }
                    }
                }
            }.start();
        }

        @Override
        public void onFail(int errorCode, String msg, String detailMsg)
        {
            new ForeTask()
            {
                @Override
                public void onFore()
                {
                    // 隐藏progressbar
                    ((IActivityProgressDialog) mActivity).hideProgressDialog();
                    // A non-empty msg is shown whatever the code; the codes differ only in the
                    // fallback text. Code 70103 with an empty msg shows mall_not_conformed, while
                    // e.g. (500, "") shows mall_request_error.
                    if (errorCode == 70103)
                    {
                        if (!TextUtils.isEmpty(msg))
                        {
                            WinToast.show(mActivity, msg);
                        }
                        else
                        {
                            WinToast.show(mActivity, R.string.mall_not_conformed);
                        }

                    }
                    else if (!TextUtils.isEmpty(msg))
                    {
                        WinToast.show(mActivity, msg);
                    }
                    else
                    {
                        WinToast.show(mActivity, R.string.mall_request_error);
                    }
                }
            }.start();
        }
    };

    @Override
    public void onDestroy()
    {
        // Releases the manager before the base class tears down.
        mMallManager.onDestroy();
        
        super.onDestroy();
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsbridgecallback) throws Exception
    {
        // Same flow as cordova, but the arguments come from the "getInterfaceInfo" array in the
        // JSON text, and jsbridgecallback is never invoked.
        JSONObject jsonObject = new JSONObject(data);
        JSONArray args = jsonObject.getJSONArray("getInterfaceInfo");
        mIsNewOrder = false;
        mTag = null;
        mActivityId = null;
        mPayStatus = null;
        if (args == null || args.length() < 1)
        {
            return true;
        }

        String orderNo = args.getString(0);
        // 加载progressbar
        ((WinStatBaseActivity) mActivity).showProgressDialog();

        // get userid from user manager
        IWinUserInfo userInfo = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
        
        if(args.length() > 3){
            mTag = args.getString(3);
            mActivityId = args.getString(1);
            mPayStatus = args.getString(2);
        }

        if (!TextUtils.isEmpty(mTag) && TextUtils.equals(mTag, "1"))
        {
            mIsNewOrder = true;
            // 如果有orderNo 且来源是下单页面，则只获取一条订单
            mMallManager.getOrders(mActivity, orderNo, mActivityId, userInfo.getId(), mPayStatus, mProdListCallback);
        }
        else
        {
            if (Project.isWinretailexpress())
            {
                ((IActivityProgressDialog) mActivity).hideProgressDialog();
                Intent intent = new Intent();
                intent.putExtra(KEY_ORDER_NO, orderNo);
                intent.putExtra(KEY_SAPCOD,"7"); // 订单类型为7
                WinRetailHelper.toExpressOrderInfo(mActivity, intent, null);
            }
            else
            {
                // 有单号的时候只加载一条订单
                mMallManager.getOrders(mActivity,
                                       userInfo.getId(),
                                       7,
                                       1,
                                       5,
                                       orderNo,
                                       mProdListCallback);
            }
        }
        return true;
    }
}
