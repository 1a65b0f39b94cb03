/*
 * Gson model for the dealer lookup reply: a dealerList array whose entries each carry a poiCode
 * and a poiName, bound through SerializedName keys.
 */
package net.zenvotro.component.protocol.winretaildst.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class M1119Response {
    @Expose
    @SerializedName("dealerList")
    private List<DealerInfo> mDealerList;

    /**
     * Null when the reply has no dealerList key.
     */
    public List<DealerInfo> getDealerList() {
        return mDealerList;
    }

    public void setDealerList(List<DealerInfo> dealerList) {
        mDealerList = dealerList;
    }

    /**
     * An inner, non-static class, so code outside Gson needs an M1119Response instance to
     * construct one.
     */
    public class DealerInfo {
        @Expose
        @SerializedName("poiCode")
        private String mPoiCode;
        @Expose
        @SerializedName("poiName")
        private String mPoiName;

        public String getPoiCode() {
            return mPoiCode;
        }

        public void setPoiCode(String poiCode) {
            mPoiCode = poiCode;
        }

        public String getPoiName() {
            return mPoiName;
        }

        public void setPoiName(String poiName) {
            mPoiName = poiName;
        }
    }
}
