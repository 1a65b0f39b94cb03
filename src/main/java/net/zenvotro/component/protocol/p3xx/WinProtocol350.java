/*
 * Builds the request for protocol 350, whose body is a JSON object carrying only the dictid passed
 * to the constructor. The constructor fixes the PID, and getProtocalType returns 1 to the base
 * class. The public string constants are not read inside this class and are there for callers.
 */
package net.zenvotro.component.protocol.p3xx;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class WinProtocol350 extends WinProtocolBase {
    private String mPersonalIdentity;

    public static final String PAY_MOBILE = "storeMobilePay";
    public static final String MANAGER_RANGE = "storeManageRange";
    public static final String MANAGER_FORM = "storeManagementForm";
    public static final String MANAGER_CHAIN = "storeMonomerChain";
    public static final String MANAGER_NUM = "storeManagerNum";
    public static final String TRADING_AREA = "storeBusinessArea";
    public static final String ACREAGE = "storeArea";
    public static final String GENDER = "gender";
    public static final String COUNTERQUANTITY = "counterQuantity";
    public static final String BRANDCHANNEL= "brandChannel";

    public static final String OFFLINE_STORE_TYPE = "offlineStoreType";
    public static final String OFFLINE_ORDER_TYPE = "offlineOrderType";
    public static final String BUNS_CATEGORY = "brandCatalog";

    public WinProtocol350(Context ct, String dictid) {
        super(ct);
        mPersonalIdentity = dictid;
        this.PID = 350;
    }
    public String getRequestInfo(){
        JSONObject jsonObject = new JSONObject();
        try {
            // If putting the id fails, the error is only logged and the object is still
            // serialized, so the request goes out without dictid instead of failing.
            jsonObject.put("dictid", mPersonalIdentity);
        } catch (Exception e) {
            WinLog.e(e);
        }
        return jsonObject.toString();
    }
    @Override
    public int getProtocalType() {
        return 1;
    }

    @Override
    public void onResult(int status, Response response, String uri) {

    }

}
