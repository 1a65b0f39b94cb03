/*
 * Gson model of a first-level category: its item code and name, an ad list, and the second-level
 * categories under "list". Through IKindLeverOne it exposes the item name and code as the level
 * name and code, and hands out its children as interface-typed items.
 */
package net.zenvotro.component.protocol.p3xx.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.impl.IKindLeverOne;
import net.zenvotro.winbase.impl.IKindLeverTwo;

public class KindLevelOne implements IKindLeverOne {
    @SerializedName("adList")
    private  List<KindAdList> mKindAdLists;
    @SerializedName("id")
    private String mLevelOneId;
    @SerializedName("levelCode")
    private String mLevelOneCode;
    @SerializedName("itemCode")
    private String mItemCode;
    @SerializedName("itemName")
    private  String mItemName;
    @SerializedName("list")
    private List<KindLevelTwo> mKindLevelTwos;


    public String getItemCode() {
        return mItemCode;
    }

    public void setItemCode(String itemCode) {
        mItemCode = itemCode;
    }

    public String getItemName() {
        return mItemName;
    }

    /**
     * Returns the parsed list itself, which is null when "list" was absent, unlike
     * getKindLeverTwo.
     */
    public  List<KindLevelTwo> getKindLevelTwos() {
        return mKindLevelTwos;
    }

    public List<KindAdList> getKindAdLists() {
        return mKindAdLists;
    }

    /**
     * An empty list is returned when "list" is missing. A fresh list is returned, so changes to
     * it do not reach the parsed one.
     */
    @Override
    public List<IKindLeverTwo> getKindLeverTwo() {
        List<IKindLeverTwo> kts = new ArrayList<>();
        if (getKindLevelTwos() != null) {
            // Copying is also what turns List<KindLevelTwo> into List<IKindLeverTwo>, since Java
            // generic lists are not covariant and cannot be returned directly.
            kts.addAll(getKindLevelTwos());
        }
        return kts;
    }

    @Override
    public String getLeverName() {
        return getItemName();
    }

    @Override
    public String getLeverCode() {
        return getItemCode();
    }

}
