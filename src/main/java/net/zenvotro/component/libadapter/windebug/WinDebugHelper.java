package net.zenvotro.component.libadapter.windebug;

/**
 * Hands out the debug module's catalog screen; null while no debug module is joined to the app, as
 * callers allow.
 */
public class WinDebugHelper {

    public static Class<?> getDebugCatalogFragment() {
        return null;
    }
}
