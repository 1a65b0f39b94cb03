/*
 * Handles shopping-cart requests that a web page sends over the JS bridge: argument "0" loads the
 * cart and "1" adds a product. An add that supplies dealer and quantity is committed at once;
 * otherwise the dealer list is fetched and its first entry used. A dealer returned through
 * onActivityResult under request code 1 is committed the same way. Every successful load or add
 * passes the server's total category count to addShoppingCartView, which stores and broadcasts it.
 * Product fields parsed from a request are kept in instance fields because the asynchronous
 * callbacks and onActivityResult read them later.
 */
package net.zenvotro.winwebaction.webaction;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.MallLocalizeUtil;
import net.zenvotro.component.libadapter.baidulocation.BaiduMapHelper;
import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.protocol.datamodle.ProdInfo;
import net.zenvotro.component.protocol.datamodle.ProdReq;
import net.zenvotro.component.protocol.p7xx.model.M1314Response;
import net.zenvotro.component.protocol.p7xx.model.M704Request;
import net.zenvotro.component.protocol.p7xx.model.M704ResponseNew;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.winif.IMallCallback;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.frame.mall.manager.MallManager;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.winwebaction.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shoppingCartAction extends BaseWebAction{

	private static final String LOAD_SHOPPING_CAR = "0";
	private static final String ADD_SHOPPING_CAR = "1";

	/**
	 * The list is reused for each add; commitProduct2car clears it, so each request carries
	 * exactly one ProdReq.
	 */
	private List<ProdReq> mReqestInfos = new ArrayList<>();

	private MallManager mMallManager;

	private BroadcastReceiver mReceiver;

	/**
	 * Stays empty when no user info is available; it is passed to getDealers.
	 */
	private String mUserId = "";
	/**
	 * Product id, code and activity id from the latest request that is not "0"; getDealers, its
	 * callback and onActivityResult read them after the request has returned.
	 */
	private String mProdId = "";
	private String mProdCode = "";
	private String mActivityId = "";

	public shoppingCartAction(){

		// The receiver is created here but registered only in jsbridge. It reloads the cart on
		// "REFLESH_UPDATE_SHOPPING_CART" without showing a progress dialog.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null && TextUtils.equals(intent.getAction(), "REFLESH_UPDATE_SHOPPING_CART")) {
					loadShoppingCart();
				}
			}
		};
		mMallManager = new MallManager();
	}

	@Override
	public boolean cordova(JSONArray params, CordovaCallback jsClient) throws JSONException {

		return true;
	}

	@Override
	public boolean jsbridge(String params, CallBackFunction callback) throws Exception {

		IntentFilter ifr = new IntentFilter(
				"REFLESH_UPDATE_SHOPPING_CART");
		// Registration happens on every JS bridge call, before the request is parsed.
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, ifr);

		IWinUserInfo info = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
		if (info != null) {
			mUserId = info.getId();
		}

		JSONObject jsonObject = new JSONObject(params);
		JSONArray jsonArray = jsonObject.optJSONArray("getInterfaceInfo");
        String type = null;
		if (jsonArray != null && jsonArray.length() > 0) {
			type = jsonArray.get(0).toString();
			// Any type other than "0" needs at least four elements, since JSONArray.get throws
			// JSONException past the end.
			if (!LOAD_SHOPPING_CAR.equals(type)) {
				mProdId = jsonArray.get(1).toString();
				mProdCode = jsonArray.get(2).toString();
				mActivityId = jsonArray.get(3).toString();
			}
		}

		// A missing or empty type does nothing. A type that is neither "0" nor "1" still
		// overwrites the product fields but sends no request.
		if (!TextUtils.isEmpty(type)) {

			if (ADD_SHOPPING_CAR.equals(type)) {
				 // Six or more elements mean the dealer id and quantity are supplied. For example,
				 // ["1","p9","c9","a1","d3","2"] commits product p9 from dealer d3 with quantity
				 // 2, and no dialog is shown on this path.
				 if(jsonArray.length() > 5) {

					 String dealId = jsonArray.get(4).toString();
					 String prodNum = jsonArray.get(5).toString();
					 ProdInfo prodInfo = new ProdInfo();
					 prodInfo.setDealId(dealId);
					 prodInfo.setProdCode(mProdCode);
					 prodInfo.setProdId(mProdId);
					 if (!TextUtils.isEmpty(prodNum)) {
						 // A non-numeric quantity throws NumberFormatException out of jsbridge; an
						 // empty one leaves the quantity unset.
						 prodInfo.setProdNum(Integer.parseInt(prodNum));
					 }
					 commitProduct2car(false, prodInfo);

                 }else{
					 getDealers();
				  }
			} else if (LOAD_SHOPPING_CAR.equals(type)) {
				((IActivityProgressDialog)mActivity).showProgressDialog();
				loadShoppingCart();
			}
		}

		return true;
	}

	private void loadShoppingCart() {
		// Passes 0 and no product list, whereas commitProduct2car passes 1 with its one-item list.
		M704Request request = MallManager.initM704Request(mActivity, 0, null);
		mMallManager.prod2ShoppingCart(mActivity, request, new LoadingShoppingCallback());
	}

	@Override
	public void onDestroy() {
		mMallManager.onDestroy();
		super.onDestroy();
	}

	private void getDealers() {

		((IActivityProgressDialog)mActivity).showProgressDialog(R.string.shopping_cart_action_get_dealers);
		// The dialog shown here stays up through commitProduct2car, which is why that call passes
		// false; each failure branch hides the dialog itself.
		mMallManager.getDealers(mUserId, mProdId, mActivityId, mActivity, new IMallCallback<Integer>() {
			@Override
			public void onFail(int errorCode, String msg, String json) {
				((IActivityProgressDialog)mActivity).hideProgressDialog();
				WinToast.show(mActivity, ErrorInfoConstants.getErrMsg(errorCode));
			}

			@Override
			public void onSucc(Integer result, String json) {
				if (!TextUtils.isEmpty(json)) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						if (jsonObject.has("dealerList")) {

							JSONArray dealerList = jsonObject.getJSONArray("dealerList");
							if(dealerList.length() > 0) {
                              // use the first dealer
								M1314Response dealer = new M1314Response(dealerList.getJSONObject(0));
								ProdInfo info = new ProdInfo();
								info.setDealId(dealer.getDealerId());
								info.setProdCode(mProdCode);
								info.setProdId(mProdId);
								// The dealer's minimum order quantity becomes the quantity added;
								// if it fails to parse, the catch below handles it.
								if (!TextUtils.isEmpty(dealer.getMinOrderQuantity())) {
									info.setProdNum(Integer.parseInt(dealer.getMinOrderQuantity()));
								}
								commitProduct2car(false, info);
							} else {
								((IActivityProgressDialog)mActivity).hideProgressDialog();
								WinToast.show(mActivity, R.string.shopping_card_action_error_prompt);
							}
						} else {
							((IActivityProgressDialog)mActivity).hideProgressDialog();
							WinToast.show(mActivity, R.string.shopping_card_action_error_prompt);
						}
					} catch (Exception e) {
						WinLog.e(e);
						((IActivityProgressDialog)mActivity).hideProgressDialog();
						WinToast.show(mActivity, R.string.shopping_card_action_error_prompt);
					}
				} else {
					((IActivityProgressDialog)mActivity).hideProgressDialog();
				}
			}
		});
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
			case 1:

				// Only a successful result that carries a dealer is committed. No dialog is
				// showing at this point, so commitProduct2car is asked to show one.
				if(resultCode == Activity.RESULT_OK && data != null) {

					M1314Response dealer = data.getParcelableExtra("shopping_cart_action_dealer");
					if (dealer != null) {
						ProdInfo info = new ProdInfo();
						info.setDealId(dealer.getDealerId());
						info.setProdCode(mProdCode);
						info.setProdId(mProdId);
						if (!TextUtils.isEmpty(dealer.getMinOrderQuantity())) {
							info.setProdNum(Integer.parseInt(dealer.getMinOrderQuantity()));
						}
						commitProduct2car(true, info);
					}
				}

				break;

			default:
				break;
		}
		// The base result is returned for every request code, including 1.
		return super.onActivityResult(requestCode, resultCode, data);
	}

	private void commitProduct2car(boolean showDialog, ProdInfo prodInfo) {
		mReqestInfos.clear();
		// The list is cleared so only this product is sent, and the "shoppingcartaction" TempData
		// entry is removed on every add.
		TempData.remove("shoppingcartaction");
		ProdReq prodReq = new ProdReq();
		prodReq.setProdCode(prodInfo.getProdCode());
		prodReq.setIsChoose(prodInfo.getIsCheck() + "");
		prodReq.setProdId(prodInfo.getProdId());
		prodReq.setProdType("1");
		prodReq.setCarId(prodInfo.getCarId());
		prodReq.setProdNum(prodInfo.getProdNum() + "");
		// The dealer id is sent as the product owner, and prodType is fixed at "1".
		prodReq.setOwnerId(prodInfo.getDealId());
		mReqestInfos.add(prodReq);

		if (showDialog) {
			((IActivityProgressDialog)mActivity).showProgressDialog();
		}
		M704Request m704Request = MallManager.initM704Request(mActivity, 1, mReqestInfos);

		// The current coordinates from BaiduMapHelper are sent with the add request as decimal
		// strings.
		String lanl = BaiduMapHelper.getLatitude() + "";
		String lon = BaiduMapHelper.getLongitude() + "";
		m704Request.setmLat(lanl);
		m704Request.setmLon(lon);

		mMallManager.prod2ShoppingCart(mActivity, m704Request, mAddMallCallback);
	}

	IMallCallback mAddMallCallback = new IMallCallback() {

		@Override
		public void onFail(int errorCode, String msg, String json) {
			((IActivityProgressDialog)mActivity).hideProgressDialog();
			WinToast.show(mActivity, ErrorInfoConstants.getErrMsg(errorCode));
		}

		@Override
		public void onSucc(Object result, String json) {
			// The success toast appears before the response is parsed; a blank total count is
			// reported as 0.
			WinToast.show(mActivity, R.string.shopping_cart_success);
			M704ResponseNew res = new M704ResponseNew();
			res.instance(json);
			String prodNum = res.getTotalProdCate();
			if (!TextUtils.isEmpty(prodNum)) {
				addShoppingCartView(Integer.valueOf(prodNum));
			} else {
				addShoppingCartView(0);
			}
			((IActivityProgressDialog)mActivity).hideProgressDialog();
		}
	};

	private void addShoppingCartView(int prodCount) {

		// The previous count is read only for the log line, and the new value replaces it
		// outright: a stored 2 and a response of 5 leave 5.
		int num = TempData.getInt("SHOPPING_CART_COUNT", 0);
		WinLog.t("prodCount:" + prodCount + "   num:" + num);
		TempData.put("SHOPPING_CART_COUNT", prodCount);
		Intent localIntent = new Intent(
				"SHOPPING_CART_COUNT");
		// The application context is used so the broadcast does not depend on this activity. The
		// broadcast carries no extras; the count itself is held in TempData and MallLocalizeUtil.
		LocalBroadcastManager.getInstance(WinBase.getApplicationContext()).sendBroadcast(localIntent);
		MallLocalizeUtil.setShopCartCount(prodCount);
	}

	@Override
	public boolean onActivityDestory() {

		// Setting the field to null makes a second destroy call skip unregistering.
		if (mReceiver != null) {
			LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		return super.onActivityDestory();
	}

	/**
	 * Handles the results of loadShoppingCart, both from a "0" request and from the refresh
	 * broadcast. Unlike the add callback, it catches parse errors and shows an error toast, and it
	 * hides the dialog either way.
	 */
	class LoadingShoppingCallback implements IMallCallback {

		@Override
		public void onFail(int errorCode, String msg, String json) {
			((IActivityProgressDialog)mActivity).hideProgressDialog();
			WinToast.show(mActivity, ErrorInfoConstants.getErrMsg(errorCode));
		}

		@Override
		public void onSucc(Object result, String json) {
			try {
				M704ResponseNew res = new M704ResponseNew();
				res.instance(json);
				String prodNum = res.getTotalProdCate();
				if (!TextUtils.isEmpty(prodNum)) {
					addShoppingCartView(Integer.valueOf(prodNum));
				} else {
					addShoppingCartView(0);
				}
			}catch (Exception e){
				WinLog.e(e);
				WinToast.show(mActivity, R.string.shopping_card_action_error_prompt);
			}
			((IActivityProgressDialog)mActivity).hideProgressDialog();
		}
	}

}
