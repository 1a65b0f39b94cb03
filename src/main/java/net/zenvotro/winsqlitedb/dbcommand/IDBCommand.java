package net.zenvotro.winsqlitedb.dbcommand;

import android.database.sqlite.SQLiteException;

import net.zenvotro.winbase.libadapter.windb.DBException;

/**
 * One step on the record store.
 */
public interface IDBCommand<T> {

    T execute() throws DBException, IllegalAccessException, NoSuchFieldException, InstantiationException, SQLiteException;
}
