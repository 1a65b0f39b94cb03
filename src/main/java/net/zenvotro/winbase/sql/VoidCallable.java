package net.zenvotro.winbase.sql;

/**
 * A piece of work without a result, run by SQLiteHelper.transaction.
 */
public interface VoidCallable {
    void call();
}
