package net.zenvotro.component.libadapter.baidulocation;

/**
 * Told when the location shown on a map changes, or why no fix could be had.
 */
public interface ILocationChange {
    void locationChange(WinLocation location);

    void locationFail(int errCode, String errMsg);
}
