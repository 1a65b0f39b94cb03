/*
 * Builds the JSON body for one submission call from an M22502Request given at construction, and
 * reports the path, type code 2 and reply type to the service-address protocol base. The request
 * object is held by reference and read only when getPostBody runs, so changes made to it after
 * construction still reach the body.
 */
package net.zenvotro.component.protocol.p2xx;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p2xx.modle.M22501Response;
import net.zenvotro.component.protocol.p2xx.modle.M22502Request;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 路演任务提交
 */
public class WinProtocol22502 extends WinServiceAddressProtocolBase<M22501Response> {

    /**
     * Must be non-null before getPostBody is called, since each getter is invoked on it directly.
     */
    private M22502Request mRequest;

    public WinProtocol22502(M22502Request request){
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-taskpackage/api/exhibittaskpackage/22502/v1/saveExhibitTaskPackage";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // Replies are read with the same M22501Response model that WinProtocol22501 uses.
        Type tokenType = new TypeToken<ResponseData<M22501Response>>(){}.getType();
        return tokenType;
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        params.addProperty("activityId", mRequest.getActivityId());
        params.addProperty("coordinateType", mRequest.getCoordinateType());
        params.addProperty("lon", mRequest.getLon());
        params.addProperty("lat", mRequest.getLat());
        params.addProperty("srCustomerId", mRequest.getSrCustomerId());
        params.addProperty("storeCode", mRequest.getStoreCode());
        params.addProperty("localeDesc", mRequest.getLocaleDesc());
        // Each image entry becomes an object with name and url keys, in list order; an empty image
        // list yields an empty imageInfo array rather than a missing key.
        JsonArray imgInfo = new JsonArray();
        for (int i = 0; i < mRequest.getImageInfo().size(); i++) {
            JsonObject  jobj  =  new  JsonObject();
            jobj.addProperty("name", mRequest.getImageInfo().get(i).getImgName());
            jobj.addProperty("url", mRequest.getImageInfo().get(i).getImgUrl());
            imgInfo.add(jobj);
        }
        params.add("imageInfo", imgInfo);
        return params;
    }
}
