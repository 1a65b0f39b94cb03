/*
 * Callback contract with a typed success handler, an untyped failure handler and a completion
 * hook.
 */
package net.zenvotro.component.protocol.selratec;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public interface IRBProtocolCallback<T> {
	public void onSuccessful(RBResponseData<T> data);
	public void onFailure(RBResponseData data);
	public void onDone();
}
