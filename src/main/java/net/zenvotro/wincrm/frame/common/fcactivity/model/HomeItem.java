package net.zenvotro.wincrm.frame.common.fcactivity.model;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.p8xx.model.M801Response;
import net.zenvotro.winbase.datasrc.entity.Data399Item;

/**
 * One row of the home page: its view type (ProHomeAdapter.itemType) with the 399 items it shows,
 * or, for dealer rows (type 12), the 801 dealer.
 */
public class HomeItem {
    private int mItemType;
    private List<Data399Item> mTalentShowList = new ArrayList<Data399Item>();
    private M801Response.Dealer mDealer;

    public int getItemType() {
        return mItemType;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public List<Data399Item> getTalentShowList() {
        return mTalentShowList;
    }

    public void setTalentShowList(List<Data399Item> talentShowList) {
        mTalentShowList = talentShowList;
    }

    public M801Response.Dealer getDealer() {
        return mDealer;
    }

    public void setDealer(M801Response.Dealer dealer) {
        mDealer = dealer;
    }
}
