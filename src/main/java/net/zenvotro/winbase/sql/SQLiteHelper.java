package net.zenvotro.winbase.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLiteOpenHelper with the short forms SerialSet uses.
 */
public abstract class SQLiteHelper extends SQLiteOpenHelper {

    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void execSQL(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public long insertOrReplace(String table, ContentValues values) {
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int delete(String table) {
        return getWritableDatabase().delete(table, null, null);
    }

    public int delete(String table, String whereClause, String... whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    /** Runs the work in one transaction; it is rolled back when the work throws. */
    public void transaction(VoidCallable callable) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            callable.call();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Cursor queryTable(String table) {
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    /** The first row of the query as column name to text; an empty object when there is none. */
    public JSONObject queryOne(String sql) {
        JSONObject row = new JSONObject();
        Cursor c = getReadableDatabase().rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.put(c.getColumnName(i), c.getString(i));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return row;
    }
}
