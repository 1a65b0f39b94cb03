package net.zenvotro.component.protocol.selratec.p10xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.zenvotro.winbase.winif.IPermissionFacade;

/**
 * One menu entry from M1007Response. itemList nests further entries, so the data forms a tree of
 * any depth, with treeCode as each node's code. The class also serves as IPermissionFacade, and
 * its three facade methods read the same fields as the getters.
 */
public class PermissionModel implements IPermissionFacade {

    /**
     * 菜单类型
     */
    @SerializedName("permissionType")
    @Expose
    private String mPermissionType;

    /**
     * 路径
     */
    @SerializedName("permissionUrl")
    @Expose
    private String mPermissionUrl;

    /**
     * 页面类型
     */
    @SerializedName("viewType")
    @Expose
    private String mViewType;

    /**
     * 树编码
     */
    @SerializedName("treeCode")
    @Expose
    private String mTreeCode;

    /**
     * 是否显示
     */
    @SerializedName("permissionShow")
    @Expose
    private boolean mPermissionShow;

    /**
     * 权限名称
     */
    @SerializedName("permissionName")
    @Expose
    private String mPermissionName;
    /**
     * 权限列表
     */
    @SerializedName("itemList")
    @Expose
    private List<PermissionModel> mGridItemList;

    /**
     * Gets permissionType.
     *
     * @return the permissionType
     */
    public String getPermissionType() {
        return mPermissionType;
    }

    /**
     * Sets permissionType.
     *
     * @param permissionType the permissionType
     */
    public void setPermissionType(String permissionType) {
        this.mPermissionType = permissionType;
    }

    /**
     * Gets permissionUrl.
     *
     * @return the permissionUrl
     */
    public String getPermissionUrl() {
        // permissionUrl and viewType are kept as raw strings. This class does not validate them.
        return mPermissionUrl;
    }

    /**
     * Sets permissionUrl.
     *
     * @param permissionUrl the permissionUrl
     */
    public void setPermissionUrl(String permissionUrl) {
        this.mPermissionUrl = permissionUrl;
    }

    /**
     * Gets viewType.
     *
     * @return the viewType
     */
    public String getViewType() {
        return mViewType;
    }

    /**
     * Sets mViewType.
     *
     * @param viewType the mViewType
     */
    public void setViewType(String viewType) {
        this.mViewType = viewType;
    }

    /**
     * Gets treeCode.
     *
     * @return the treeCode
     */
    public String getTreeCode() {
        return mTreeCode;
    }

    /**
     * Sets treeCode.
     *
     * @param treeCode the treeCode
     */
    public void setTreeCode(String treeCode) {
        this.mTreeCode = treeCode;
    }


    /**
     * Getpermissionshow boolean.
     *
     * @return the permissionshow
     */
    public boolean getPermissionShow() {
        // permissionShow is a primitive boolean, so a missing key reads as false.
        return mPermissionShow;
    }

    /**
     * Sets permissionshow.
     *
     * @param permissionshow the permissionshow
     */
    public void setPermissionShow(boolean permissionshow) {
        this.mPermissionShow = permissionshow;
    }

    /**
     * Gets permissionName.
     *
     * @return the permissionName
     */
    public String getPermissionName() {
        return mPermissionName;
    }

    /**
     * Sets permissionName.
     *
     * @param permissionName the permissionName
     */
    public void setPermissionName(String permissionName) {
        this.mPermissionName = permissionName;
    }


    /**
     * Gets gridItemList.
     *
     * @return the gridItemList
     */
    public List<PermissionModel> getGridItemList() {
        // Null when itemList is absent, so code walking the tree must check before recursing.
        return mGridItemList;
    }

    /**
     * Sets gridItemList.
     *
     * @param gridItemList the gridItemList
     */
    public void setGridItemList(List<PermissionModel> gridItemList) {
        this.mGridItemList = gridItemList;
    }

    @Override
    public String getType() {
        // Same value as getPermissionType(), so setPermissionType changes both.
        return mPermissionType;
    }

    @Override
    public String getCode() {
        // Same value as getTreeCode(). The facade calls the tree code its code.
        return mTreeCode;
    }

    @Override
    public boolean getPermission() {
        // Same value as getPermissionShow(), and false when the key was missing.
        return mPermissionShow;
    }
}
