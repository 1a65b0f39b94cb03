/*
 * Builds the request that applies one shelf operation to a batch of store products. The caller
 * fills a CommondityActionRequestParam and passes it to the constructor. getPostBody then
 * serializes it, nesting each product's JSON in a products array. The other overrides of
 * WinProtocolRBBase supply a fixed endpoint path, an empty query map, protocol type 2 and the Gson
 * type for parsing the reply into the empty CommondityActionPojo.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinCommondityActionProtocol extends WinProtocolRBBase<WinCommondityActionProtocol.CommondityActionPojo>{

	private CommondityActionRequestParam mParams;
	
	public WinCommondityActionProtocol(CommondityActionRequestParam params) {
		mParams = params;
	}
	
	@Override
	protected String getUrl() {
		return "/api-store/storeProductManage/1013/v1/storeProdOperate";
	}

	@Override
	protected JsonObject getPostBody() {
		// The body is rebuilt from the param object's current fields on every call, so edits made
		// after construction are sent.
		return mParams.getParams();
	}

	@Override
	protected HashMap<String, String> getParameter() {
		return new HashMap<String, String>();
	}

	@Override
	protected byte getProtocolType() {
		return 2;
	}

	@Override
	protected Type getPojoType() {
		return new TypeToken<RBResponseData<CommondityActionPojo>>() {}.getType();
	}
	
	/**
	 * Declares no fields, so Gson ignores any payload fields when parsing into it.
	 */
	public static class CommondityActionPojo implements Serializable{
		
	}

    public static class CommndityRequestParam {
        public int recommend;
        //销售价格
        public BigDecimal sellMoney;
        public String skuCode;

        public JsonObject getParams() {
            JsonObject jo = new JsonObject();
            jo.addProperty("recommend",recommend);
            // A null sellMoney is written as JSON null rather than being left out.
            jo.addProperty("sellMoney",sellMoney);
            jo.addProperty("skuCode",skuCode);
            return jo;
        }
    }
	
	public static class CommondityActionRequestParam
	{
		//operateType 操作类型 0为下架 1为上架 2为删除 3为编辑
		public int operateType;
		//门店Id
		public int storeId;
		public List<CommndityRequestParam> products;

        public static final int OPERATIONTYPE_OFF = 0;
        public static final int OPERATIONTYPE_ON = 1;
        public static final int OPERATIONTYPE_DELETE = 2;
        public static final int OPERATIONTYPE_EDIT = 3;

        public JsonObject getParams() {

            JsonObject  jo = new JsonObject();
            // Sent as the raw int; the OPERATIONTYPE_ constants give its values 0 to 3.
            jo.addProperty("operateType",operateType);
            jo.addProperty("storeId",storeId);

            JsonArray jsonArray = new JsonArray();
            // products must be non-null; an empty list yields an empty products array.
            for (int i = 0; i < products.size(); ++i) {
                jsonArray.add(products.get(i).getParams());
            }
            jo.add("products",jsonArray);
            jo.addProperty("storeId",storeId);
            return jo;
		}
	}
	

}
