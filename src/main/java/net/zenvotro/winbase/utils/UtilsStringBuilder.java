package net.zenvotro.winbase.utils;

/**
 * StringBuilder that appends several parts in one call.
 */
public class UtilsStringBuilder {

    private final StringBuilder mBuilder;

    public UtilsStringBuilder(int capacity) {
        mBuilder = new StringBuilder(capacity);
    }

    public UtilsStringBuilder append(Object... parts) {
        for (Object part : parts) {
            mBuilder.append(part);
        }
        return this;
    }

    @Override
    public String toString() {
        return mBuilder.toString();
    }
}
