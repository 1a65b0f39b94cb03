/*
 * Sends each warehouse request to the server and hands its result back to the caller. Every public
 * method follows the same pattern: it builds one protocol object from its arguments, attaches a
 * callback wrapped by the base presenter's getWRP, and then calls sendRequest. On success the
 * caller's IManagerCallback receives only the payload from responseData.getData(). On failure it
 * receives the whole ResponseData. In onDone the anonymous callback passes itself to
 * removeStrongReference.
 */
package net.zenvotro.component.manager.warehousemanager.impl;

import java.util.List;

import net.zenvotro.component.manager.warehousemanager.IWareHouseMg;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoInStorageOrder;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoPager;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoProduct;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoTeu;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoWareHouseCount;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoWareHouseState;
import net.zenvotro.component.protocol.retailexpress.warehouse.WinGetCheckStockListProtocol;
import net.zenvotro.component.protocol.retailexpress.warehouse.WinInStorageOrderConfirmProtocol;
import net.zenvotro.component.protocol.retailexpress.warehouse.WinInStorageOrdersInfoProtocol;
import net.zenvotro.component.protocol.retailexpress.warehouse.WinInStorageOrdersProtocol;
import net.zenvotro.component.protocol.retailexpress.warehouse.WinTransAbilityProtocol;
import net.zenvotro.component.protocol.retailexpress.warehouse.WinUpdateTeuListProtocol;
import net.zenvotro.component.protocol.retailexpress.warehouse.WinWareHouseCountProtocol;
import net.zenvotro.component.protocol.retailexpress.warehouse.WinWareHouseStateListProtocol;
import net.zenvotro.winbase.libadapter.newframe.IManagerCallback;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.wingui.winactivity.IShareWinWeakReferenceHelper;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

/**
 * Adapter between the warehouse manager interface and the protocol layer; it keeps no state of its
 * own beyond what the base presenter holds.
 */
public class WareHouseMgImpl extends WRPBasePresenter implements IWareHouseMg {

	/**
	 * The reference helper is only passed to the base presenter, whose getWRP and
	 * removeStrongReference every request below relies on.
	 */
	public WareHouseMgImpl(IShareWinWeakReferenceHelper reference) {
		super(reference);
	}

	@Override
	public void getInStorageOrderList(int limitCount, String shipmentName, int limitBegin, int status, final IManagerCallback<WinPojoPager<WinPojoInStorageOrder>> callback) {
		// The constructor takes limitCount, shipmentName, limitBegin and status in that order,
		// which differs from this method's parameter order, so keep the two in step when either
		// changes.
		WinInStorageOrdersProtocol protocol = new WinInStorageOrdersProtocol(limitCount, shipmentName, limitBegin, status);
		// The callback must be attached before sendRequest, so that it is in place when the
		// request goes out.
		protocol.setCallback(getWRP(new IProtocolCallback<WinPojoPager<WinPojoInStorageOrder>>() {
			@Override
			public void onSuccessful(ResponseData<WinPojoPager<WinPojoInStorageOrder>> responseData) {
				// Success strips the ResponseData envelope and forwards only the typed payload,
				// here a pager of in-storage orders.
				callback.onSuccessful(responseData.getData());
			}

			@Override
			public void onFailure(ResponseData responseData) {
				// Failure forwards the raw ResponseData instead of a payload, so the caller can
				// still read whatever error details it carries.
				callback.onFailure(responseData);
			}

			@Override
			public void onDone() {
				// Inside the anonymous class, this is the protocol callback and not the manager,
				// so removeStrongReference receives the same object that was passed to getWRP.
				removeStrongReference(this);
			}
		}));
		protocol.sendRequest();
	}

	@Override
	public void getInStorageOrderDetail(String orderId, final IManagerCallback<WinPojoInStorageOrder> callback) {
		// The order id is the only request input; the result is a single order rather than a
		// pager.
		WinInStorageOrdersInfoProtocol protocol = new WinInStorageOrdersInfoProtocol(orderId);
		protocol.setCallback(getWRP(new IProtocolCallback<WinPojoInStorageOrder>() {
			@Override
			public void onSuccessful(ResponseData<WinPojoInStorageOrder> responseData) {
				callback.onSuccessful(responseData.getData());
			}

			@Override
			public void onFailure(ResponseData responseData) {
				callback.onFailure(responseData);
			}

			@Override
			public void onDone() {
				removeStrongReference(this);
			}
		}));
		protocol.sendRequest();

	}

	@Override
	public void getWareHouseCount(String orderNo, final IManagerCallback<WinPojoWareHouseCount> callback) {
		// The count is looked up by order number and returned as one WinPojoWareHouseCount.
		WinWareHouseCountProtocol protocol = new WinWareHouseCountProtocol(orderNo);
		protocol.setCallback(getWRP(new IProtocolCallback<WinPojoWareHouseCount>() {
			@Override
			public void onSuccessful(ResponseData<WinPojoWareHouseCount> responseData) {
				callback.onSuccessful(responseData.getData());
			}

			@Override
			public void onFailure(ResponseData responseData) {
				callback.onFailure(responseData);
			}

			@Override
			public void onDone() {
				removeStrongReference(this);
			}
		}));
		protocol.sendRequest();
	}

	/**
	 * The shipment name, info id and product list go to the confirm protocol unchanged; the
	 * success payload is a plain String.
	 */
	@Override
	public void confrimOrder(String shipmentName, String infoId, List<WinPojoProduct> goodsInfoList, final IManagerCallback<String> callback) {
		WinInStorageOrderConfirmProtocol protocol = new WinInStorageOrderConfirmProtocol(shipmentName, infoId, goodsInfoList);
		protocol.setCallback(getWRP(new IProtocolCallback<String>() {
			@Override
			public void onSuccessful(ResponseData<String> responseData) {
				callback.onSuccessful(responseData.getData());
			}

			@Override
			public void onFailure(ResponseData responseData) {
				callback.onFailure(responseData);
			}

			@Override
			public void onDone() {
				removeStrongReference(this);
			}
		}));
		protocol.sendRequest();
	}

	@Override
	public void getWareHouseStateList(String infoId, int type, final IManagerCallback<WinPojoPager<WinPojoWareHouseState>> callback) {
		// Both infoId and type are passed through without checks; this class gives type no meaning
		// of its own.
		WinWareHouseStateListProtocol protocol = new WinWareHouseStateListProtocol(infoId, type);
		protocol.setCallback(getWRP(new IProtocolCallback<WinPojoPager<WinPojoWareHouseState>>() {
			@Override
			public void onSuccessful(ResponseData<WinPojoPager<WinPojoWareHouseState>> responseData) {
				callback.onSuccessful(responseData.getData());
			}

			@Override
			public void onFailure(ResponseData responseData) {
				callback.onFailure(responseData);
			}

			@Override
			public void onDone() {
				removeStrongReference(this);
			}
		}));
		protocol.sendRequest();
	}

	@Override
	public void getCheckStockList(String infoId, final IManagerCallback<WinPojoPager<WinPojoWareHouseState>> callback) {
		// Returns the same pager type as getWareHouseStateList, but is built from the info id
		// alone.
		WinGetCheckStockListProtocol protocol = new WinGetCheckStockListProtocol(infoId);
		protocol.setCallback(getWRP(new IProtocolCallback<WinPojoPager<WinPojoWareHouseState>>() {
			@Override
			public void onSuccessful(ResponseData<WinPojoPager<WinPojoWareHouseState>> responseData) {
				callback.onSuccessful(responseData.getData());
			}

			@Override
			public void onFailure(ResponseData responseData) {
				callback.onFailure(responseData);
			}

			@Override
			public void onDone() {
				removeStrongReference(this);
			}
		}));
		protocol.sendRequest();

	}

	/**
	 * Posts the WinPojoTeu list through the update-TEU protocol; the outcome comes back as a
	 * String.
	 */
	@Override
	public void postCheckStockList(List<WinPojoTeu> teuList, final IManagerCallback<String> callback) {
		WinUpdateTeuListProtocol protocol = new WinUpdateTeuListProtocol(teuList);
		protocol.setCallback(getWRP(new IProtocolCallback<String>() {
			@Override
			public void onSuccessful(ResponseData<String> responseData) {
				callback.onSuccessful(responseData.getData());
			}

			@Override
			public void onFailure(ResponseData responseData) {
				callback.onFailure(responseData);
			}

			@Override
			public void onDone() {
				removeStrongReference(this);
			}
		}));
		protocol.sendRequest();
	}

	@Override
	public void postTransAbilityNum(String id, String num, String userNo, final IManagerCallback<String> callback) {
		// The id, num and userNo values are all sent as Strings; no number is parsed or checked
		// here.
		WinTransAbilityProtocol protocol = new WinTransAbilityProtocol(id, num, userNo);
		protocol.setCallback(getWRP(new IProtocolCallback<String>() {
			@Override
			public void onSuccessful(ResponseData<String> responseData) {
				callback.onSuccessful(responseData.getData());
			}

			@Override
			public void onFailure(ResponseData responseData) {
				callback.onFailure(responseData);
			}

			@Override
			public void onDone() {
				removeStrongReference(this);
			}
		}));
		protocol.sendRequest();
	}
}
