/*
 * Holds one message record, filled either by the constructor from a JSON string or by Gson through
 * the @Expose/@SerializedName fields, and written back by toJson. The constructor reads each key
 * only when present, takes the head picture and name from a nested userInfo object, and gives read
 * status and opened flag a default of 0. toJson writes the keys the constructor reads, except
 * timeType and userInfo, so a round trip through new Item7011PushMsg(item.toJson()) loses time
 * type, head picture and name. mId and mOpened never appear in JSON.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Item7011PushMsg {

    /**
     * JSON keys shared by the constructor and toJson; PAGETYPEDESC and PAGETYPESUMMARY map to the
     * msgCategory keys rather than to page type names.
     */
    private final static String ALERTTIME = "alertTime";
    private final static String MESSAGE = "message";
    private final static String TREECODE ="treeCode";
    private final static String PAGETYPE = "pageType";
    private final static String PAGETYPEDESC = "msgCategoryDesc";
    private final static String PAGETYPESUMMARY = "msgCategorySummary";
    private final static String TIMETYPE = "timeType";

    /**
     * TARGETID is read and written directly, while HEADPIC and NAME are looked up only inside the
     * USERINFO object.
     */
    private static final String MSGFUNTYPE = "msgType";
    private static final String TARGETID = "targetid";
    private static final String USERINFO = "userInfo";
    private static final String HEADPIC = "headPic";
    private static final String NAME = "name";

    private static final String MSGSUBTYPE = "msgCategory";
    /**
     * Public so other code can use the same msgId key.
     */
    public static final String MSGID = "msgId";
    private static final String MSGREAD = "readStatus";


    /**
     * Not annotated; set only from userInfo in the constructor or through the setters.
     */
    private String mHeadPic;
    private String mName;

    @Expose
    @SerializedName(MESSAGE)
    private String mMessage;
    @Expose
    @SerializedName(ALERTTIME)
    private String mAlertTime;

    /**
     * Not part of any JSON mapping; it changes only through setId.
     */
    private int mId;
    @Expose
    @SerializedName(TREECODE)
    private String mTreedCode;
    @Expose
    @SerializedName(PAGETYPE)
    private String mPageType;
    @Expose
    @SerializedName(PAGETYPESUMMARY)
    private String mPageTypeSummary;
    @Expose
    @SerializedName(PAGETYPEDESC)
    private String mPageTypeDesc;
    @Expose
    @SerializedName(TIMETYPE)
    private String mTimeType;

    @Expose
    @SerializedName(MSGFUNTYPE)
    private int mMsgFunType;

    @Expose
    @SerializedName(MSGSUBTYPE)
    private int mMsgSubType;


    /**
     * Local state only: it is neither annotated nor written by toJson, and the constructor resets
     * it to 0.
     */
    private int mOpened;

    @Expose
    @SerializedName(MSGREAD)
    private int mReaded;

    @Expose
    @SerializedName(MSGID)
    private String mMsgId;
    private String mTargetId;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getAlertTime() {
        return mAlertTime;
    }

    public void setAlertTime(String alertTime) {
        this.mAlertTime = alertTime;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public String getTreedCode() {
        return mTreedCode;
    }

    public void setTreedCode(String treedCode) {
        this.mTreedCode = treedCode;
    }

    /**
     * Returns the raw readStatus integer, not a boolean.
     */
    public int isReaded() {
        return mReaded;
    }

    /**
     * The parameter is stored as given into the read status, whatever its name suggests.
     */
    public void setReaded(int unread) {
        this.mReaded = unread;
    }


    public int isOpened() {
        return mOpened;
    }

    public void setOpened(int opened) {
        this.mOpened = opened;
    }


    /**
     * A JSONException stops parsing at the failing key and is only logged, so earlier fields keep
     * their values and later ones stay null or 0; for example, if msgType holds "abc", getInt
     * throws and targetid, userInfo, msgCategory, msgId and readStatus are left unset.
     */
    public Item7011PushMsg(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has(MESSAGE)) {
                mMessage = jsonObject.getString(MESSAGE);
            }

            if (jsonObject.has(ALERTTIME)) {
                mAlertTime = jsonObject.getString(ALERTTIME);
            }
            if (jsonObject.has(TREECODE)) {
                mTreedCode = jsonObject.getString(TREECODE);
            }
            if (jsonObject.has(PAGETYPE)) {
                mPageType = jsonObject.getString(PAGETYPE);
            }
            if (jsonObject.has(PAGETYPESUMMARY)) {
                mPageTypeSummary = jsonObject.getString(PAGETYPESUMMARY);
            }
            if (jsonObject.has(PAGETYPEDESC)) {
                mPageTypeDesc = jsonObject.getString(PAGETYPEDESC);
            }
            if (jsonObject.has(TIMETYPE)) {
                mTimeType = jsonObject.getString(TIMETYPE);
            }
            if (jsonObject.has(MSGFUNTYPE)) {
                setMsgFunType(jsonObject.getInt(MSGFUNTYPE));
            }

            if (jsonObject.has(TARGETID)) {
                setTargetId(jsonObject.getString(TARGETID));
            }
            // getJSONObject throws if userInfo is not an object, which aborts the rest of the
            // parse; headPic and name inside it are each optional.
            if (jsonObject.has(USERINFO)){
                JSONObject jInfo=jsonObject.getJSONObject(USERINFO);
                if (jInfo.has(HEADPIC)){
                    setHeadPic(jInfo.getString(HEADPIC));
                }
                if (jInfo.has(NAME)){
                    setName(jInfo.getString(NAME));
                }
            }
            // optInt gives 0 when msgCategory is missing or not a number, and optString gives an
            // empty string for a missing msgId, so these two never abort the parse.
            mMsgSubType=jsonObject.optInt(MSGSUBTYPE);
            mMsgId=jsonObject.optString(MSGID);
            // A missing readStatus counts as 0.
            if (jsonObject.has(MSGREAD)){
                mReaded=jsonObject.getInt(MSGREAD);
            } else {
                mReaded=0;
            }
            mOpened=0;



        } catch (JSONException e) {
            WinLog.e(e);
        }

    }

    /**
     * org.json's put drops a key whose value is null, so unset string fields are simply absent
     * from the output rather than written as null.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(MESSAGE, mMessage);
            jsonObject.put(ALERTTIME, mAlertTime);
            jsonObject.put(TREECODE, mTreedCode);
            jsonObject.put(PAGETYPE, mPageType);
            jsonObject.put(MSGFUNTYPE,mMsgFunType);
            jsonObject.put(PAGETYPEDESC, mPageTypeDesc);
            jsonObject.put(PAGETYPESUMMARY,mPageTypeSummary);
            jsonObject.put(TARGETID, mTargetId);
            jsonObject.put(MSGSUBTYPE,mMsgSubType);
            jsonObject.put(MSGID,mMsgId);
            jsonObject.put(MSGREAD, mReaded);

        } catch (Exception e) {
            WinLog.e(e);
        }
        // Returns whatever was added, even if an exception was logged partway through.
        return jsonObject.toString();
    }

    public String getPagetype() {
        return mPageType;
    }

    public void setPagetype(String Pagetype) {
        mPageType = Pagetype;
    }

    /**
     * 0 when msgCategory was missing or not numeric.
     */
    public int getMsgSubType() {
        return mMsgSubType;
    }

    public int getMsgFunType() {
        return mMsgFunType;
    }

    public void setMsgFunType(int msgFunType) {
        mMsgFunType = msgFunType;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public void setHeadPic(String headPic) {
        mHeadPic = headPic;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public String getPageTypeDesc() {
        return mPageTypeDesc;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    /**
     * Empty rather than null after a successful parse without msgId.
     */
    public String getMsgId() {
        return mMsgId;
    }
}
