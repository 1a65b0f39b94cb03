/*
 * Describes the app relation list request. The endpoint path comes from RelyConstants, and the
 * same RequestPara fields are sent both as a JSON body and as string parameters. The response is
 * parsed as ResponseData wrapping a RelyAppList. The server base URL is chosen by the
 * WinRelyProtocol constructor.
 */
package net.zenvotro.rely.protocol;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.rely.model.RelyAppList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public final class FindAppRelationList extends WinRelyProtocol<RelyAppList> {

    private RequestPara mRequestPara;

    public FindAppRelationList(RequestPara requestPara) {
        this.mRequestPara = requestPara;
    }

    @Override
    protected String getUrl() {
        return RelyConstants.FIND_APP_RELATION_LIST;
    }

    @Override
    protected JsonObject getPostBody() {
        return mRequestPara.toJson();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return mRequestPara.toHashMap();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // An anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // ResponseData<RelyAppList> rather than a raw ResponseData.
        return new TypeToken<ResponseData<RelyAppList>>() {
        }.getType();
    }

    public static class RequestPara {
  		public String customerId;
  		public String packageName;
  		public String account;
  		public int device;
  		public JsonObject toJson() {
  			JsonObject jsonObject = new JsonObject();
  			
  			jsonObject.addProperty("customerId", customerId);
  			jsonObject.addProperty("packageName", packageName);
  			jsonObject.addProperty("account", account);
  			jsonObject.addProperty("device", device);
  			
  			return jsonObject;
  		}
  		 public HashMap<String, String> toHashMap() {
   			HashMap<String, String> map = new HashMap<String, String>();
   			
   			map.put("customerId", customerId);
   			map.put("packageName", packageName);
   			map.put("account", account);
   			// device is an int, so it is turned into its decimal string here, e.g. 3 becomes "3".
   			map.put("device", "" + device);
   			
   			return map;
   		}
  	}

}
