/*
 * Asks the allot service for dealer brand info within a product class. RequestPara turns
 * coordinateType, prodClassId and prodSecondClassId into a JSON object, getPostBody adds the
 * channel "type" through addPlusBody, and the reply is read as ResponseData<BrandList>.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailcod.model.BrandList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class GetDealerBrandInfo extends WinAllotBaseProtocol<BrandList> {

    public static class RequestPara {

        public String coordinateType;
        public String prodClassId;
        public String prodSecondClassId;

        /**
         * All three keys are always written; a null field becomes a JSON null under Gson's
         * addProperty.
         */
        public JsonObject toJson() {
            JsonObject root = new JsonObject();
            root.addProperty("coordinateType", coordinateType);
            root.addProperty("prodClassId", prodClassId);
            root.addProperty("prodSecondClassId", prodSecondClassId);
            return root;
        }
    }

    private RequestPara mPara;

    public GetDealerBrandInfo(boolean isSpecialChannel, RequestPara para) {
        super(isSpecialChannel);
        this.mPara = para;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/allot/11502/v1/getDealerBrandInfo";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    /**
     * Overrides the allot base body so the class fields come first; addPlusBody adds "type":"1"
     * only for the special channel.
     */
    @Override
    protected JsonObject getPostBody() {
        return addPlusBody(mPara.toJson());
    }

    @Override
    protected Type getPojoType() {
        return (new TypeToken<ResponseData<BrandList>>() {}).getType();
    }
}
