/*
 * Plain holder grouping a store message pojo, one PermissionModel and a list of PermissionModel
 * entries; it has no behaviour.
 */
package net.zenvotro.component.protocol.selratec;

import java.util.List;

import net.zenvotro.component.protocol.selratec.modle.GetStoreMessageDataPojo;
import net.zenvotro.component.protocol.selratec.p10xx.model.PermissionModel;

public class WinStoreManageHome {

    public GetStoreMessageDataPojo mDataPojo;

    public PermissionModel mImageDate;

    public List<PermissionModel> mGridList;
}
