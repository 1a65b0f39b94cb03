/*
 * Multipart image upload. TYPE_POST_IMG routes sendRequest to upload, which sends the bytes set
 * with setUploadFile to the upload path and parses the reply's data into a list of WinPojoImg. The
 * getPostBody and getParameter overrides return empty values, and the upload path never reads
 * them.
 */
package net.zenvotro.component.protocol.newprotocol;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.protocol.newconstants.Constants;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoImg;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 商品图片上传
 */

public class WinUploadCommondityImgsProtocol extends WinServiceAddressProtocolBase<List<WinPojoImg>> {
    @Override
    protected String getUrl() {
        return Constants.UPLOAD_IMG_FORM;
    }

    @Override
    protected JsonObject getPostBody() {
        return new JsonObject();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return new HashMap<>();
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<List<WinPojoImg>>>() {
        }.getType();
    }

    @Override
    protected byte getProtocolType() {
        // setUploadFile must be called before sendRequest, because upload passes mUploadFile to
        // the helper as it is.
        return TYPE_POST_IMG;
    }
}
