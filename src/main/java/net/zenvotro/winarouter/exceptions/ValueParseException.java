package net.zenvotro.winarouter.exceptions;

/**
 * A routed value could not be turned into the type its receiver declares.
 */
public class ValueParseException extends Exception {

    public ValueParseException(String message) {
        super(message);
    }

    public ValueParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
