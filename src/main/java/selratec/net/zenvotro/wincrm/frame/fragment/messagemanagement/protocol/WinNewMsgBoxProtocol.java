/*
 * Builds the paged message-box query from a MsgBoxRequest. The same fields go into both the query
 * parameter map and the JSON body, so the server can read them from either. The user name falls
 * back to the mobile number. keyword and filter are added only when non-empty, and paging,
 * operator, order and time type are always sent. The response is parsed as
 * RBResponseData<MessageInfo> through getPojoType.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.protocol;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.p3xx.model.MsgBoxRequest;
import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.MessageInfo;

/**
 * 查询消息列表的接口
 */

public class WinNewMsgBoxProtocol extends WinProtocolRBBase<MessageInfo>  {

    private static final String USER_NAME   = "usr";
    private static final String TOTAL_COUNT = "totalcount";
    private static final String PAGE        = "curpage";
    private static final String PAGE_NO     = "pageNo";
    private static final String PAGE_SIZE   = "pageSize";
    private static final String OPERATOR    = "operator";
    private static final String ORDERBY     = "orderBy";
    private static final String TIMETYPE    = "timeType";
    private static final String KEYWORD     = "keyword";
    private static final String FILTER      = "filter";

    private MsgBoxRequest mRequest;

    /**
     * mRequest must be non-null: getParameter and getPostBody read it without a check.
     */
    public WinNewMsgBoxProtocol(MsgBoxRequest request){
        mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "/api-message/netease/7011/v1/findNeteaseMsgBox";
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap<String, String> map = new HashMap<>();
        // The user name wins when both are set. With an empty user name and a mobile number, the
        // mobile number is sent as usr, and when both are empty, usr is left out entirely.
        String userName = mRequest.getUsername();
        String mobileNum = mRequest.getMobileNum();
        if(!TextUtils.isEmpty(userName)){
            map.put(USER_NAME, userName);
        } else if (!TextUtils.isEmpty(mobileNum)){
            map.put(USER_NAME, mobileNum);
        }

        // The "" + concatenation turns any value into its string form. A total count of 0 is sent
        // as "0", not omitted.
        map.put(TOTAL_COUNT, "" + mRequest.getTotalCount());

        if (!TextUtils.isEmpty(mRequest.getKeyword())) {
            map.put(KEYWORD, mRequest.getKeyword());
        }
        map.put(PAGE, "" + mRequest.getCurPage());
        if (!TextUtils.isEmpty(mRequest.getFilter())) {
            map.put(FILTER, mRequest.getFilter());
        }
        map.put(PAGE_NO , "" + mRequest.getPageNo());
        map.put(PAGE_SIZE, "" + mRequest.getPageSize());
        map.put(OPERATOR, "" + mRequest.getOperator());
        // orderBy is stored unchanged, so a null order puts a null value into the map instead of
        // dropping the key.
        map.put(ORDERBY, mRequest.getOrderBy());
        map.put(TIMETYPE, "" + mRequest.getTimeType());
        return map;
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject obj = new JsonObject();
        String userName = mRequest.getUsername();
        String mobileNum = mRequest.getMobileNum();
        if(!TextUtils.isEmpty(userName)){
            obj.addProperty(USER_NAME, userName);
        } else if (!TextUtils.isEmpty(mobileNum)){
            obj.addProperty(USER_NAME, mobileNum);
        }

        // In the body, totalcount and curpage are strings, while pageNo, pageSize, operator and
        // timeType keep the type their getters return. A page number of 3, for example, is sent as
        // 3, not "3".
        obj.addProperty(TOTAL_COUNT, "" + mRequest.getTotalCount());

        if (!TextUtils.isEmpty(mRequest.getKeyword())) {
            obj.addProperty(KEYWORD, mRequest.getKeyword());
        }
        obj.addProperty(PAGE, "" + mRequest.getCurPage());
        if (!TextUtils.isEmpty(mRequest.getFilter())) {
            obj.addProperty(FILTER, mRequest.getFilter());
        }
        obj.addProperty(PAGE_NO , mRequest.getPageNo());
        obj.addProperty(PAGE_SIZE, mRequest.getPageSize());
        obj.addProperty(OPERATOR, mRequest.getOperator());
        // Gson's addProperty stores a null string as JSON null, so the orderBy key is present even
        // when no order is set.
        obj.addProperty(ORDERBY, mRequest.getOrderBy());
        obj.addProperty(TIMETYPE, mRequest.getTimeType());
        return obj;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the full generic type, so the response is
        // deserialised into RBResponseData holding a MessageInfo.
        return new TypeToken<RBResponseData<MessageInfo>>(){}.getType();
    }

}
