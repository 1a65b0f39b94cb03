/*
 * Measures wall-clock time since construction, e.g. start 1000 and now 1250 gives "250ms".
 */
package net.zenvotro.winarouter.utils;

public class PromiseTimer {

    private long mStart;

    public PromiseTimer() {
        mStart = System.currentTimeMillis();
    }

    public String getTime() {
        return String.valueOf(System.currentTimeMillis() - mStart) + "ms";
    }

}
