package net.zenvotro.winbase.parser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.zenvotro.winbase.db.BaseDBOperator;

/**
 * The saved navi document, one row in winbase.db's navi table.
 */
public class NaviDBOperator {
    private static final String TABLE = "navi";
    private static NaviDBOperator sInstance;
    private final BaseDBOperator mDb;

    private NaviDBOperator(Context context) {
        mDb = BaseDBOperator.getInstance(context);
    }

    public static synchronized NaviDBOperator getInstance(Context context) {
        if (sInstance == null || sInstance.mDb != BaseDBOperator.getInstance(context)) {
            sInstance = new NaviDBOperator(context);
        }
        return sInstance;
    }

    public void save(String content) {
        delete(null, null);
        ContentValues values = new ContentValues();
        values.put("content", content);
        mDb.getWritableDatabase().insert(TABLE, null, values);
    }

    /** The saved document, or null. */
    public String query() {
        Cursor cursor = mDb.getReadableDatabase().query(TABLE, new String[]{"content"}, null, null, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public int delete(String whereClause, String[] whereArgs) {
        return mDb.getWritableDatabase().delete(TABLE, whereClause, whereArgs);
    }
}
