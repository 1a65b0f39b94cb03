/*
 * Builds the JSON request body for protocol 106 from user id, area number, product ids and an
 * optional cart array. The data comes from one of two sources. If an M106Request was passed in,
 * getRequestInfo reads everything from it and may also add location, pre-order, store and driver
 * ids. Otherwise it uses the plain fields set by the other two constructors. onResult is empty, so
 * the class only produces the request.
 */
package net.zenvotro.component.protocol.p1xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p1xx.model.g133.M106Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinProtocol106 extends WinProtocolBase {

    /**
     * Key names shared by both branches of getRequestInfo.
     */
    public final static String USERID = "userid";
    public final static String AREASYSNO = "areaSysNo";
    public final static String PRODIDS = "prodIds";
    private String mAreaSysNo; 	    /*areaSysNo 区域编号				//必填*/
    private String mProdIds;        /*prodIds 商品ids 				//必填*/
    private JSONArray mCartList;
    private String mUserId; 		/*userid 用户编号					//必填*/
    private M106Request mRequest;

    /**
     * A non-null request takes precedence: getRequestInfo then ignores mUserId, mAreaSysNo,
     * mProdIds and mCartList.
     */
    public WinProtocol106(Context context,
                          M106Request request) {
        super(context);
        PID = 106;
        this.mRequest = request;
    }

    /**
     * areaId is sent under the "areaSysNo" key.
     */
    public WinProtocol106(Context context, String userId, String areaId, String prodIds) {
        super(context);
        PID = 106;

        mAreaSysNo = areaId;
        mUserId = userId;
        mProdIds = prodIds;
    }

    /**
     * Sets only the user id and the cart. areaSysNo and prodIds stay null, and because put drops
     * null values, those keys are left out of the body.
     */
    public WinProtocol106(Context context, JSONArray array, String userid){
        super(context);
        PID = 106;
        mUserId = userid;
        mCartList = array;
    }

    @Override
    public String getRequestInfo() {
        JSONObject protocolObj = new JSONObject();
        try {
            if (mRequest != null){
                // These three keys are written without checks. A null value is removed by put, so
                // the key is simply absent.
                protocolObj.put(USERID, mRequest.getmUserId());
                protocolObj.put(AREASYSNO, mRequest.getmAreaSysNo());
                protocolObj.put(PRODIDS, mRequest.getmProdIds());

                // The cart goes under the key "carList", and only when it holds at least one
                // element. An empty array is not sent at all.
                if (mRequest.getmCartList() != null && mRequest.getmCartList().length() > 0){
                    protocolObj.put("carList", mRequest.getmCartList());
                }
                // Each optional field is added only when TextUtils.isEmpty is false, so null and
                // "" are both omitted.
                if (!TextUtils.isEmpty(mRequest.getmLat())) {
                    protocolObj.put("lat", mRequest.getmLat());
                }
                if (!TextUtils.isEmpty(mRequest.getmLon())){
                    protocolObj.put("lon", mRequest.getmLon());
                }
                // 自提 订单修改标识
                if (!TextUtils.isEmpty(mRequest.getPreOrderNo())) {
                    protocolObj.put("preOrderNo", mRequest.getPreOrderNo());
                }
                // 门店id
                if (!TextUtils.isEmpty(mRequest.getProxiedStoreCustomerId())) {
                    protocolObj.put("proxiedStoreCustomerId", mRequest.getProxiedStoreCustomerId());
                }
                // 配送 司机id
                if (!TextUtils.isEmpty(mRequest.getDriverCustomerId())){
                    protocolObj.put("driverCustomerId", mRequest.getDriverCustomerId());
                }
            } else {
                // This branch never sends lat, lon, preOrderNo, proxiedStoreCustomerId or
                // driverCustomerId; only the request-object constructor can supply them.
                protocolObj.put(USERID, mUserId);
                protocolObj.put(AREASYSNO, mAreaSysNo);
                protocolObj.put(PRODIDS, mProdIds);

                if (mCartList != null && mCartList.length() > 0){
                    protocolObj.put("carList", mCartList);
                }
            }

        } catch (Exception e) {
            // A failure is only logged. Keys added before it stay in the returned body.
            WinLog.e(e);
        }

        return protocolObj.toString();
    }

    @Override
    public void onResult(int action, Response response, String customerId) {
    }

    @Override
    public int getProtocalType() {
        return 1;
    }

}
