/*
 * Submits driver and bank details to the 13001 modify endpoint. The constructor stores an
 * M13001Request, getPostBody copies its getter values into a flat JSON object, and the reply is
 * parsed as a raw ResponseData.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.winretailcod.model.M13001Request;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol13001 extends WinServiceAddressProtocolBase {
    /**
     * May be null; getPostBody then sends an empty object.
     */
    private M13001Request mRequest;
    public WinProtocol13001(M13001Request request){
        mRequest=request;
    }
    @Override
    protected String getUrl() {
        return "api-customer/api/driver/13001/v1/modifyDriverInfo4Cod";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        // Not every key matches its getter: getDriverName goes out as "codName" and getBuserPhone
        // as "btelephone". Renaming a key changes what the server receives.
        if(mRequest!=null) {
            params.addProperty("bankCode", mRequest.getBankCode());
            params.addProperty("codName", mRequest.getDriverName());
            params.addProperty("blankname", mRequest.getBlankname());
            params.addProperty("blanksmartcode", mRequest.getBlanksmartcode());
            params.addProperty("blanksmartname", mRequest.getBlanksmartname());
            params.addProperty("busername", mRequest.getBusername());
            params.addProperty("cityCode", mRequest.getCityCode());
            params.addProperty("cityName", mRequest.getCityName());
            params.addProperty("customerId", mRequest.getCustomerId());
            params.addProperty("poiCode", mRequest.getPoiCode());
            params.addProperty("idImgFront", mRequest.getIdImgFront());
            params.addProperty("idImgHand", mRequest.getIdImgHand());
            params.addProperty("idImgReverse", mRequest.getIdImgReverse());
            params.addProperty("tel", mRequest.getTel());
            params.addProperty("zhanghao", mRequest.getZhanghao());
            params.addProperty("idNo", mRequest.getIdNo());
            params.addProperty("btelephone", mRequest.getBuserPhone());
        }
        return params;
    }

    @Override
    protected Type getPojoType() {
        // The raw ResponseData type gives no payload class, unlike the typed tokens in the other
        // protocols.
        return new TypeToken<ResponseData>() {}.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
