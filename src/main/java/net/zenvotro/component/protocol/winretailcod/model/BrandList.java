/*
 * Gson-mapped response holding a list of brands, each read from JSON keys and offered through the
 * shared one-level category and check interfaces. A Brand turns its plain list of sub-brand name
 * strings into KindLevelTwo items on demand. getSonCheck serves them as a cached ICheck list, and
 * getKindLeverTwo builds a fresh IKindLeverTwo list on each call. The check state is held only in
 * memory.
 */
package net.zenvotro.component.protocol.winretailcod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.p3xx.model.KindLevelTwo;
import net.zenvotro.winbase.impl.ICheck;
import net.zenvotro.winbase.impl.IKindLeverOne;
import net.zenvotro.winbase.impl.IKindLeverTwo;
import net.zenvotro.winbase.utils.UtilsCollections;

public class BrandList {
    
    @Expose
    @SerializedName("list")
    private List<Brand> mBrands;
    
    public List<Brand> getBrands() {
        return mBrands;
    }
    
    public class Brand implements IKindLeverOne, ICheck {
        
        public String getBrandCode() {
            return mBrandCode;
        }
        
        public String getBrandId() {
            return mBrandId;
        }
        
        public String getBrandImgUrl() {
            return mBrandImgUrl;
        }
        
        public String getBrandName() {
            return mBrandName;
        }
        
        /**
         * Builds the child list lazily. An existing non-empty cache is returned as is; otherwise a
         * new list is made from mSonBrandList, setting only the item name on each KindLevelTwo.
         * Because an empty cache is rebuilt, a brand with no sub-brands gets a new empty list
         * object on every call. Once the cache is filled, check states set on its items persist
         * across calls.
         */
        public List<ICheck> getSonCheck() {
            if (mSonChecks != null && !UtilsCollections.isEmpty(mSonChecks)) {
                return mSonChecks;
            }
            mSonChecks = new ArrayList<ICheck>();
            if (mSonBrandList != null) {
                for (String son : mSonBrandList) {
                    KindLevelTwo item = new KindLevelTwo();
                    item.setItemName(son);
                    mSonChecks.add(item);
                }
            }
            return mSonChecks;
        }
        
        @Expose
        @SerializedName("brandCode")
        private String mBrandCode;
        
        @Expose
        @SerializedName("brandId")
        private String mBrandId;
        
        @Expose
        @SerializedName("brandImgUrl")
        private String mBrandImgUrl;
        
        @Expose
        @SerializedName("brandName")
        private String mBrandName;
        
        @Expose
        @SerializedName("sonBrandList")
        private List<String> mSonBrandList;
        
        /**
         * Cache built by getSonCheck from mSonBrandList and reused while it is non-empty.
         */
        private List<ICheck> mSonChecks;

        private boolean mCheckState;
        
        @Override
        public List<IKindLeverTwo> getKindLeverTwo() {
            // Returns null rather than an empty list when UtilsCollections reports no sub-brands,
            // unlike getSonCheck, so callers must handle null. Each call builds new items that
            // share nothing with the cached check list.
            if (UtilsCollections.isEmpty(mSonBrandList)) {
                return null;
            }
            List<IKindLeverTwo> lInKind = new ArrayList<IKindLeverTwo>();
            if (mSonBrandList != null) {
                for (String son : mSonBrandList) {
                    KindLevelTwo item = new KindLevelTwo();
                    item.setItemName(son);
                    lInKind.add(item);
                }
            }
            return lInKind;
        }
        
        /**
         * Both the level view and the check view report the brand name and code, so a brand reads
         * the same in either list.
         */
        @Override
        public String getLeverName() {
            return getBrandName();
        }

        @Override
        public String getLeverCode() {
            return getBrandCode();
        }

        @Override
        public String getName() {
            return getBrandName();
        }
        
        @Override
        public String getCode() {
            return getBrandCode();
        }

        @Override
        public boolean getCheckState() {
            return mCheckState;
        }

        @Override
        public void setCheckState(boolean checkState) {
            mCheckState = checkState;
        }
        
        
    }
}
