package net.zenvotro.component.manager.hxinfomanager;

import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoHxInfo;
import net.zenvotro.winbase.libadapter.newframe.IManagerCallback;

/**
 * Fetches the IM account of a store or a dealer.
 */
public interface IHxInfoManager {
    void getHxInfo(String orgId, String type, IManagerCallback<WinPojoHxInfo> callback);
}
