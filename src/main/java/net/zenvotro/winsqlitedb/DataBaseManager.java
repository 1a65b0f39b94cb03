package net.zenvotro.winsqlitedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winsqlitedb.utils.UtilsCache;

/**
 * The one database file of the record store. Every getDataBase is paired with a releaseDataBase;
 * the database is closed when the last user releases it. Tables are made by CreateTableCommand,
 * so the helper itself creates none.
 */
public class DataBaseManager {

    private static final String DB_NAME = "winsqlite.db";
    private static final int DB_VERSION = 1;

    private static DataBaseManager instance = null;

    private final Context mContext;
    private SQLiteOpenHelper mOpenHelper;
    private int mOpenCount = 0;

    private DataBaseManager(Context context) {
        mContext = context;
        mOpenHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The database of the running application (opened anew, with the table cache cleared, when
     * the application changed).
     */
    public static synchronized DataBaseManager getInstance() {
        Context app = WinBase.getApplicationContext();
        if (instance == null || instance.mContext != app) {
            UtilsCache.clear();
            instance = new DataBaseManager(app);
        }
        return instance;
    }

    public synchronized SQLiteDatabase getDataBase() {
        mOpenCount++;
        return mOpenHelper.getWritableDatabase();
    }

    public synchronized void releaseDataBase() {
        if (mOpenCount > 0) {
            mOpenCount--;
            if (mOpenCount == 0) {
                mOpenHelper.close();
            }
        }
    }
}
