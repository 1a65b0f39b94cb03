/*
 * Receives the outcome of one protocol request: either onSuccessful or onFailure for each
 * response, then onDone.
 */
package net.zenvotro.component.protocol.newprotocol;

import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public interface IProtocolCallback<T> {
    void onSuccessful(ResponseData<T> bean);

    void onFailure(ResponseData bean);

    void onDone();
}
