package net.zenvotro.component.libadapter.winupgrade;

/**
 * Told whether the app must be upgraded before it can be used.
 */
public interface INeedForceUpgrade {
    void needForceUpgrade(boolean isNeed);
}
