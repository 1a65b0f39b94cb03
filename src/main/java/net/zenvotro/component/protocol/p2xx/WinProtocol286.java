/*
 * Builds the JSON request string for protocol id 286, a paged query with customerId, page,
 * pagesize and a fixed op of 2, plus optional labelId and videoId. Values are taken from an
 * M286Request when one was passed in, otherwise from the fields filled by the other constructors.
 * Both branches apply the same key rules, so a change to one has to be repeated in the other to
 * keep the two forms sending the same shape.
 */
package net.zenvotro.component.protocol.p2xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p2xx.modle.M286Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class WinProtocol286 extends WinProtocolBase {

    private static final String USERID = "customerId";
    private static final String PAGE_NO = "page";
    private static final String PAGE_SIZE = "pagesize";
    private static final String LABELID = "labelId";
    private static final String VIDEOID = "videoId";
    private static final String OP = "op";
    private M286Request mRequest;
    
    private String mUserId;
    private String mPageNo;
    private String mPageSize;
    private String mLabelId;
    private String mVideoId;

    public WinProtocol286(Context context, M286Request req) {
        super(context);
        PID = 286;
        mRequest = req;
    }

    public WinProtocol286(Context context, String userId, int pageNo, int pageSize) {
        super(context);
        this.mUserId = userId;
        // The int becomes a string, so pageNo 3 is sent as "3" while op below is sent as the
        // number 2.
        this.mPageNo = "" + pageNo;
        this.mPageSize = "" + pageSize;
        PID = 286;
    }

    public WinProtocol286(Context context, String userId, int pageNo, int pageSize, String labelId) {
        super(context);
        this.mUserId = userId;
        this.mPageNo = "" + pageNo;
        this.mPageSize = "" + pageSize;
        PID = 286;
        this.mLabelId = labelId;
    }

    /**
     * This form sets no page values; mPageNo and mPageSize stay null, and org.json leaves the page
     * and pagesize keys out when given null.
     */
    public WinProtocol286(Context context, String userId, String videoId) {
        super(context);
        this.mUserId= userId;
        this.mVideoId= videoId;
        PID= 286;
    }

    @Override
    public void onResult(int pid, Response resp, String content) {
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            if (mRequest != null) {
                obj.put(USERID, mRequest.getUserId());
                obj.put(PAGE_NO, mRequest.getPageNo());
                obj.put(PAGE_SIZE, mRequest.getPageSize());
                obj.put(OP, 2);
                // TextUtils.isEmpty treats null and "" alike, so an empty label or video id is
                // never sent as a key.
                if (!TextUtils.isEmpty(mRequest.getLabelId())) {
                    obj.put(LABELID, mRequest.getLabelId());
                }

                if (!TextUtils.isEmpty(mRequest.getVideoId())) {
                    obj.put(VIDEOID, mRequest.getVideoId());
                }
            } else {
                obj.put(USERID, mUserId);
                obj.put(PAGE_NO, mPageNo);
                obj.put(PAGE_SIZE, mPageSize);
                obj.put(OP, 2);
                if (!TextUtils.isEmpty(mLabelId)) {
                    obj.put(LABELID, mLabelId);
                }

                if (!TextUtils.isEmpty(mVideoId)) {
                    obj.put(VIDEOID, mVideoId);
                }
            }
        } catch (Exception ex) {
            // Logs the failure and still returns whatever keys were added before it.
            WinLog.e(ex);
        }
        return obj.toString();
    }

    @Override
    public int getProtocalType() {
        return 1;
    }
}
