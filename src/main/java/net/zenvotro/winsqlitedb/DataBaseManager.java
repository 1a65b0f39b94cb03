package net.zenvotro.winsqlitedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.zenvotro.winbase.WinBase;

/**
 * The one database file of the record store. Every getDataBase is paired with a releaseDataBase;
 * the database is closed when the last user releases it. Tables are made by CreateTableCommand,
 * so the helper itself creates none.
 */
public class DataBaseManager {

    private static final String DB_NAME = "winsqlite.db";
    private static final int DB_VERSION = 1;

    private static DataBaseManager instance = null;

    private SQLiteOpenHelper mOpenHelper;
    private int mOpenCount = 0;

    private DataBaseManager(Context context) {
        mOpenHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            instance = new DataBaseManager(WinBase.getApplicationContext());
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
