package net.zenvotro.winbase.libadapter.winimageloader;

/**
 * Why an image failed to load: a type and the cause, which may be null.
 */
public class FailReason {

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public enum FailType {
        NETWORK_DENIED
    }
}
