/*
 * Base for allot protocols that tag their body with a channel type. The constructor sets mType to
 * "1" for the special channel and to an empty string otherwise. addPlusBody writes mType as "type"
 * only when it is non-empty.
 */
package net.zenvotro.component.protocol.winretailcod;

import android.text.TextUtils;

import com.google.gson.JsonObject;

public abstract class WinAllotBaseProtocol<T> extends WinCodTestProtocolBase<T> {

    private static final String TYPE_SPECIAL_CHANNEL = "1";
    private static final String TYPE_DEFAULT_COD = "";

    protected String mType;

    public WinAllotBaseProtocol(boolean isSpecialChannel) {
        mType = isSpecialChannel
                ? TYPE_SPECIAL_CHANNEL
                : TYPE_DEFAULT_COD;
    }

    @Override
    protected JsonObject getPostBody() {
        return addPlusBody(super.getPostBody());
    }

    /**
     * A null body is replaced by the parent's empty object, so a body is always returned. For
     * example, with mType "1", {"brandCode":"x"} becomes {"brandCode":"x","type":"1"}.
     */
    protected JsonObject addPlusBody(JsonObject resBody) {
        if (resBody == null) {
            resBody = super.getPostBody();
        }
        if (!TextUtils.isEmpty(mType)) {
            resBody.addProperty("type", mType);
        }
        return resBody;
    }
}
