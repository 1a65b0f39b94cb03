/*
 * Fetches dealer info for the current user through the 11501 allot endpoint. With no body of its
 * own, it inherits WinAllotBaseProtocol.getPostBody, so it sends {"type":"1"} for the special
 * channel and {} otherwise. The reply is read as ResponseData<DealerList>.
 */
package net.zenvotro.component.protocol.winretailcod;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.winretailcod.model.DealerList;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class GetDealerInfoByUserId extends WinAllotBaseProtocol<DealerList> {

    public GetDealerInfoByUserId(boolean isSpecialChannel) {
        super(isSpecialChannel);
    }

    @Override
    protected String getUrl() {
        return "api-customer/api/allot/11501/v1/getDealerInfoByUserId";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return (new TypeToken<ResponseData<DealerList>>() {}).getType();
    }
}
