package net.zenvotro.winstat.event;

import android.database.Cursor;

import net.zenvotro.winstat.db.WinStatDBOperator;

/**
 * A page view (type 1) or click (type 2) event, as stored in the stat database.
 */
public class WinStatEvent extends WinStatBaseEvent {

    private String mObjId;
    private String mDescription;
    private String mExtras;
    private String mTc;
    private String mPtc;
    private String mUserId;
    private String mLat;
    private String mLot;
    private String mLocDes;
    private long mEventEndTime;

    public WinStatEvent(int type) {
        mEventType = type;
    }

    public WinStatEvent(String objId, int type) {
        mObjId = objId;
        mEventType = type;
    }

    /**
     * Reads the row the cursor stands on, as WinStatDBOperator.getStatEvents returns it.
     */
    public WinStatEvent(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndex(WinStatDBOperator.ID));
        mEventType = cursor.getInt(cursor.getColumnIndex(WinStatDBOperator.EVENT_TYPE));
        mEventStartTime = cursor.getLong(cursor.getColumnIndex(WinStatDBOperator.EVENT_START_TIME));
        mEventEndTime = cursor.getLong(cursor.getColumnIndex(WinStatDBOperator.EVENT_END_TIME));
        mObjId = cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_OBJ_ID));
        mDescription = cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_DESCRIPTION));
        mExtras = cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_EXTRAS));
        mTc = cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_TC));
        mPtc = cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_PTC));
        mUserId = cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_USER_ID));
        mLat = cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_LAT));
        mLot = cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_LOT));
        mLocDes = cursor.getString(cursor.getColumnIndex(WinStatDBOperator.EVENT_LOC_DES));
    }

    public String getObjId() {
        return mObjId;
    }

    public void setObjId(String objId) {
        mObjId = objId;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getExtras() {
        return mExtras;
    }

    public void setExtras(String extras) {
        mExtras = extras;
    }

    public String getTc() {
        return mTc;
    }

    public void setTc(String tc) {
        mTc = tc;
    }

    public String getPtc() {
        return mPtc;
    }

    public void setPtc(String ptc) {
        mPtc = ptc;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getLot() {
        return mLot;
    }

    public void setLot(String lot) {
        mLot = lot;
    }

    public String getLocDes() {
        return mLocDes;
    }

    public void setLocDes(String locDes) {
        mLocDes = locDes;
    }

    public long getEventEndTime() {
        return mEventEndTime;
    }

    public void setEventEndTime(long eventEndTime) {
        mEventEndTime = eventEndTime;
    }
}
