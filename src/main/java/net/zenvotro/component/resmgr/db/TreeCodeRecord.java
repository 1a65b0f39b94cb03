package net.zenvotro.component.resmgr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.zenvotro.winbase.WinBase;

/**
 * The stored resource nodes: one row per treecode with the node's JSON.
 */
public class TreeCodeRecord {
    private static final String TABLE = "treecode_record";
    private static Helper sHelper;

    private static class Helper extends SQLiteOpenHelper {
        private final Context mContext;

        Helper(Context context) {
            super(context, "treecode.db", null, 1);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (treecode TEXT PRIMARY KEY, content TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db() {
        Context app = WinBase.getApplicationContext();
        if (sHelper == null || sHelper.mContext != app) {
            sHelper = new Helper(app);
        }
        return sHelper.getWritableDatabase();
    }

    public void save(String treecode, String content) {
        ContentValues values = new ContentValues();
        values.put("treecode", treecode);
        values.put("content", content);
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The node's JSON, or null when it is not stored. */
    public String query(String treecode) {
        Cursor cursor = db().query(TABLE, new String[]{"content"}, "treecode=?", new String[]{treecode}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void clearTable() {
        db().delete(TABLE, null, null);
    }
}
