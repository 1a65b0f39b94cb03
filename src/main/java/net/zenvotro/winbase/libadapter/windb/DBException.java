package net.zenvotro.winbase.libadapter.windb;

/**
 * Raised by the local database when a record class or a record cannot be stored as asked.
 */
public class DBException extends Exception {

    public DBException(String msg) {
        super(msg);
    }
}
