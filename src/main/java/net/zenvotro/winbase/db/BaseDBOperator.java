package net.zenvotro.winbase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The base database winbase.db: typed info records, and the navi table that NaviDBOperator keeps.
 */
public class BaseDBOperator extends SQLiteOpenHelper {
    private static final String DB_NAME = "winbase.db";
    private static final int DB_VERSION = 1;
    static final String TABLE_INFO = "info_record";
    static final String TABLE_NAVI = "navi";
    private static BaseDBOperator sInstance;
    private final Context mContext;

    private BaseDBOperator(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /** The database of the running application (opened anew when the application changed). */
    public static synchronized BaseDBOperator getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new BaseDBOperator(app);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_INFO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, content TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_NAVI + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int deleteInfoRecord(String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(TABLE_INFO, whereClause, whereArgs);
    }
}
