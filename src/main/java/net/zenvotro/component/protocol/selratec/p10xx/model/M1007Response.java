package net.zenvotro.component.protocol.selratec.p10xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Menu permissions from the server, with one PermissionModel list per screen area. Each entry may
 * hold a nested itemList.
 */
public class M1007Response {

    /**
     * 底部标签列表
     */
    @SerializedName("tabBarList")
    @Expose
    private List<PermissionModel> mTabBarList;


    /**
     * 门店管理列表
     */
    @SerializedName("storeManageList")
    @Expose
    private List<PermissionModel> mStoreManageList;

    /**
     * 订单管理列表
     */
    @SerializedName("orderManageList")
    @Expose
    private List<PermissionModel> mOrderList;

    /**
     * 我的列表
     */
    @SerializedName("myList")
    @Expose
    private List<PermissionModel> mMyList;

    /**
     * Gets tabBarList.
     *
     * @return the tabBarList
     */
    public List<PermissionModel> getTabBarList() {
        // Null when the key is absent and empty when the server sends []. Callers must handle both
        // cases. The list is returned as is, so a caller's changes show up in this object.
        return mTabBarList;
    }

    /**
     * Sets tabBarList.
     *
     * @param tabBarList the tabBarList
     */
    public void setTabBarList(List<PermissionModel> tabBarList) {
        this.mTabBarList = tabBarList;
    }

    /**
     * Gets storeManageList.
     *
     * @return the storeManageList
     */
    public List<PermissionModel> getStoreManageList() {
        return mStoreManageList;
    }

    /**
     * Sets storeManageList.
     *
     * @param storeManageList the storeManageList
     */
    public void setStoreManageList(List<PermissionModel> storeManageList) {
        this.mStoreManageList = storeManageList;
    }

    /**
     * Gets orderList.
     *
     * @return the orderList
     */
    public List<PermissionModel> getOrderList() {
        // The JSON key is orderManageList. The shorter field and accessor names do not affect
        // parsing.
        return mOrderList;
    }

    /**
     * Sets orderList.
     *
     * @param orderList the orderList
     */
    public void setOrderList(List<PermissionModel> orderList) {
        this.mOrderList = orderList;
    }

    /**
     * Gets myList.
     *
     * @return the myList
     */
    public List<PermissionModel> getMyList() {
        return mMyList;
    }

    /**
     * Sets myList.
     *
     * @param myList the myList
     */
    public void setMyList(List<PermissionModel> myList) {
        this.mMyList = myList;
    }

}
