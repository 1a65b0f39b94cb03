package net.zenvotro.component.usermgr;

import net.zenvotro.winbase.parser.Response;

/**
 * Result of a user-manager request: the raw response, the text mapped from its error code, and a
 * result object (null for every request of WinUserManagerImpl).
 */
public interface IRequestListener {
    void onUserRequestResult(Response response, String desc, Object result);
}
