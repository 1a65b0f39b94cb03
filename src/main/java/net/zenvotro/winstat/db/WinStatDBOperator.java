package net.zenvotro.winstat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import net.zenvotro.winstat.event.WinStatBaseEvent;
import net.zenvotro.winstat.event.WinStatCrashEvent;
import net.zenvotro.winstat.event.WinStatEvent;

/**
 * The stat database: view and click events wait in one table until they are uploaded, crashes
 * stay in another.
 */
public class WinStatDBOperator extends SQLiteOpenHelper {

    private static final String DB_NAME = "winstat.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_EVENT = "stat_event";
    private static final String TABLE_CRASH = "stat_crash_event";

    public static final String ID = "_id";
    public static final String EVENT_TYPE = "stat_event_type";
    public static final String EVENT_START_TIME = "stat_event_start_time";
    public static final String EVENT_END_TIME = "stat_event_end_time";
    public static final String EVENT_OBJ_ID = "stat_event_obj_id";
    public static final String EVENT_DESCRIPTION = "stat_event_description";
    public static final String EVENT_EXTRAS = "stat_event_extras";
    public static final String EVENT_TC = "stat_event_tc";
    public static final String EVENT_PTC = "stat_event_ptc";
    public static final String EVENT_USER_ID = "stat_event_user_id";
    public static final String EVENT_LAT = "stat_event_lat";
    public static final String EVENT_LOT = "stat_event_lot";
    public static final String EVENT_LOC_DES = "stat_event_loc_des";
    public static final String CRASH_LOG_PATH = "crash_log_path";

    private static WinStatDBOperator instance = null;

    private WinStatDBOperator(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * @return the operator, or null when it was never made and no context is given
     */
    public static synchronized WinStatDBOperator getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new WinStatDBOperator(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_EVENT + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + EVENT_TYPE + " INTEGER, " + EVENT_START_TIME + " INTEGER, " + EVENT_END_TIME + " INTEGER, "
                + EVENT_OBJ_ID + " TEXT, " + EVENT_DESCRIPTION + " TEXT, " + EVENT_EXTRAS + " TEXT, "
                + EVENT_TC + " TEXT, " + EVENT_PTC + " TEXT, " + EVENT_USER_ID + " TEXT, "
                + EVENT_LAT + " TEXT, " + EVENT_LOT + " TEXT, " + EVENT_LOC_DES + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CRASH + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + EVENT_START_TIME + " TEXT, " + CRASH_LOG_PATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addStatEvent(WinStatEvent event) {
        ContentValues cv = new ContentValues();
        cv.put(EVENT_TYPE, event.getEventType());
        cv.put(EVENT_START_TIME, event.getEventStartTime());
        cv.put(EVENT_END_TIME, event.getEventEndTime());
        cv.put(EVENT_OBJ_ID, event.getObjId());
        cv.put(EVENT_DESCRIPTION, event.getDescription());
        cv.put(EVENT_EXTRAS, event.getExtras());
        cv.put(EVENT_TC, event.getTc());
        cv.put(EVENT_PTC, event.getPtc());
        cv.put(EVENT_USER_ID, event.getUserId());
        cv.put(EVENT_LAT, event.getLat());
        cv.put(EVENT_LOT, event.getLot());
        cv.put(EVENT_LOC_DES, event.getLocDes());
        getWritableDatabase().insert(TABLE_EVENT, null, cv);
    }

    /**
     * The oldest stored events, at most count of them. The caller closes the cursor.
     */
    public Cursor getStatEvents(int count) {
        return getWritableDatabase().query(TABLE_EVENT, null, null, null, null, null, ID, String.valueOf(count));
    }

    public void deleteStatEvents(List<WinStatBaseEvent> events) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (WinStatBaseEvent event : events) {
                db.delete(TABLE_EVENT, ID + "=?", new String[]{String.valueOf(event.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void addCrashEvent(WinStatCrashEvent event) {
        ContentValues cv = new ContentValues();
        cv.put(EVENT_START_TIME, String.valueOf(event.getEventStartTime()));
        cv.put(CRASH_LOG_PATH, event.getLogPath());
        getWritableDatabase().insert(TABLE_CRASH, null, cv);
    }

    /**
     * Sets the trace file of the crash stored with this time.
     */
    public void updateErrorEventWithLogFile(long timestamp, String path) {
        ContentValues cv = new ContentValues();
        cv.put(CRASH_LOG_PATH, path);
        getWritableDatabase().update(TABLE_CRASH, cv, EVENT_START_TIME + "=?", new String[]{String.valueOf(timestamp)});
    }

    /**
     * Every stored crash, oldest first. The caller closes the cursor.
     */
    public Cursor getAllCrashEvents() {
        return getWritableDatabase().query(TABLE_CRASH, null, null, null, null, null, ID);
    }
}
