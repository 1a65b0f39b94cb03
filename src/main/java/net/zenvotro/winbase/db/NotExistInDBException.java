package net.zenvotro.winbase.db;

/**
 * Thrown when a record asked for is not in the local database.
 */
public class NotExistInDBException extends Exception {
    public NotExistInDBException(String message) {
        super(message);
    }
}
