package net.zenvotro.component.libadapter.baidulocation;

/**
 * Told when the location picked on a map changes.
 */
public interface ILocationChange {
    void locationChange(WinLocation location);
}
