/*
 * Asks the allot service for category info for one brand. RequestPara turns brandCode and
 * brandName into a JSON object, getPostBody adds the channel "type" through addPlusBody, and the
 * reply is read as ResponseData<ClassList>.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailcod.model.ClassList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class GetCategoryInfo extends WinAllotBaseProtocol<ClassList> {

    public static class RequestPara {

        public String brandCode;
        public String brandName;

        /**
         * Unset fields are sent as JSON nulls, not omitted.
         */
        public JsonObject toJson() {
            JsonObject root = new JsonObject();
            root.addProperty("brandCode", brandCode);
            root.addProperty("brandName", brandName);
            return root;
        }
    }

    private RequestPara mPara;

    public GetCategoryInfo(boolean isSpecialChannel, RequestPara para) {
        super(isSpecialChannel);
        this.mPara = para;
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/allot/11503/v1/getCategoryInfo";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    /**
     * Overrides the allot base body so it starts from the brand fields instead of an empty object;
     * addPlusBody still appends "type" when mType is non-empty.
     */
    @Override
    protected JsonObject getPostBody() {
        return addPlusBody(mPara.toJson());
    }

    @Override
    protected Type getPojoType() {
        return (new TypeToken<ResponseData<ClassList>>() {}).getType();
    }
}
