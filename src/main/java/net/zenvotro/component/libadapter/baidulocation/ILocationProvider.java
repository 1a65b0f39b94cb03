package net.zenvotro.component.libadapter.baidulocation;

/**
 * A source of location fixes; the map module's start(Context, ICallback) reports through ICallback.
 */
public interface ILocationProvider {

    interface ICallback {
    }
}
