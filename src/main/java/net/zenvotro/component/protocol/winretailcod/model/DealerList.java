/*
 * Gson-mapped response holding a dealer list read from the dealerList key. Each Dealer carries
 * five read-only text fields: after-sale service, tips, delivery time, name and quality notes. No
 * setters exist, so the values are filled only by deserialization.
 */
package net.zenvotro.component.protocol.winretailcod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerList {
    
    @Expose
    @SerializedName("dealerList")
    private List<Dealer> mDealerList;
    
    /**
     * Returns the parsed list itself, or null when the dealerList key is absent from the JSON.
     */
    public List<Dealer> getDealerList() {
        return mDealerList;
    }

    public class Dealer {
        
        public String getAfterSaleService() {
            return mAfterSaleService;
        }

        public String getDealertips() {
            return mDealertips;
        }

        public String getDeliveryTime() {
            return mDeliveryTime;
        }

        public String getPoiName() {
            return mPoiName;
        }

        public String getQualitySafe() {
            return mQualitySafe;
        }

        @Expose
        @SerializedName("afterSaleService")
        private String mAfterSaleService;
        
        @Expose
        @SerializedName("dealertips")
        private String mDealertips;
        
        @Expose
        @SerializedName("deliveryTime")
        private String mDeliveryTime;
        
        @Expose
        @SerializedName("poiName")
        private String mPoiName;
        
        @Expose
        @SerializedName("qualitySafe")
        private String mQualitySafe;
        
    }
    
}
