/*
 * Requests one page of activities for a user, and has the reply read as ResponseData wrapping a
 * WinPojoPager of HdhActivityEntity. The constructor only stores the user id and paging values.
 * getParameter turns them into query parameters.
 */
package net.zenvotro.component.protocol.retailhdh.modle;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoPager;
import net.zenvotro.component.protocol.retailhdh.WinProtocolHdhBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 活动列表
 */

public class WinHdhActListProtocol extends WinProtocolHdhBase<WinPojoPager<HdhActivityEntity>> {
    private String mUserId;
    private int mPageNo;
    private int mPageSize;

    public WinHdhActListProtocol(String user, int pageNo, int pageSize) {
        mUserId = user;
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<WinPojoPager<HdhActivityEntity>>>() {
        }.getType();
    }

    @Override
    protected String getUrl() {
        return "hdh/deliverOrder/api/7012/dealerDeliver";
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", mUserId);
        // Concatenating with "" gives the decimal text, so pageNo 2 and pageSize 20 become "2" and
        // "20". No range check is made, and 0 or negatives are sent as given.
        map.put("pageNo", "" + mPageNo);
        map.put("pageSize", "" + mPageSize);
        return map;
    }

    @Override
    protected byte getProtocolType() {
        return 1;
    }
}
