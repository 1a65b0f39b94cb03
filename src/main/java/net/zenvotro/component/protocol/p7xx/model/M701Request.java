/*
 * Collects the parameters of a 701 product query: plain string fields plus two filter sets, for
 * brands and attributes, and a price range. The sets start null and are created on first use by
 * setBrands/addBrand or setAttris/addAttri. Being HashSets, they hold each value once. clearBrands
 * and clearAttris empty an existing set but keep it, while removeAllFilterCondition sets both to
 * null and zeroes the prices, so readers of getBrands or getAttris must handle both null and
 * empty. setValues copies the query and filter part of another request into this one.
 */
package net.zenvotro.component.protocol.p7xx.model;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 701请求参数
 */
public class M701Request {
    /**
     * Public constant that callers can pass to setObtainType; this class never compares against it
     * itself.
     */
    public static final String OBTAIN_TYPE_HPH = "16";
    private String mSortType;
    private String mUserid;
    private String mReqType;
    private String mCateCode;
    private String mDealerId;
    private String mByBandOrCat;
    private String mBrandName;
    private String mProdLevel;
    private String mKeyword;
    private String mBrandCode;
    private String mProdKindId;
    private String mProdKindLevel;
    private String mTaskId;
    private String mFilters;
    /**
     * Null until a brand is first set or added. getBrands returns this live set, so changes made
     * through the returned reference show up here.
     */
    private Set<String> mBrands;
    private Set<String> mAttris;
    /**
     * Both bounds default to 0 and are reset to 0 by removeAllFilterCondition; nothing here checks
     * that the minimum is below the maximum.
     */
    private double mMinPrice;
    private double mMaxPrice;
    private int mSort;
    private String mCatName;
    private String mSubBrand;
    private String mPreOrderNo;
    private String mPositionCode;
    private int mType;
    private String mObtainType;
    private String mCollect;
    private String mProxiedStoreCustomerId;
    private String mDriverCustomerId;


    public String getUserid() {
        return mUserid;
    }

    public void setUserid(String userid) {
        this.mUserid = userid;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public void setDealerId(String dealerId) {
        this.mDealerId = dealerId;
    }

    public String getCateCode() {
        return mCateCode;
    }

    public void setCateCode(String cateCode) {
        this.mCateCode = cateCode;
    }

    public String getReqType() {
        return mReqType;
    }

    public void setReqType(String reqType) {
        this.mReqType = reqType;
    }

    public String getByBandOrCat() {
        return mByBandOrCat;
    }

    public void setByBandOrCat(String byBandOrCat) {
        this.mByBandOrCat = byBandOrCat;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public void setBrandCode(String brandCode) {
        this.mBrandCode = brandCode;
    }

    public String getProdLevel() {
        return mProdLevel;
    }

    public void setProdLevel(String prodLevel) {
        this.mProdLevel = prodLevel;
    }

    public String getProdKindId() {
        return mProdKindId;
    }

    public void setProdKindId(String prodKindId) {
        this.mProdKindId = prodKindId;
    }

    public String getProdKindLevel() {
        return mProdKindLevel;
    }

    public void setProdKindLevel(String prodKindLevel) {
        this.mProdKindLevel = prodKindLevel;
    }

    public String getSortType() {
        return mSortType;
    }

    public void setSortType(String sortType) {
        this.mSortType = sortType;
    }

    public String getFilters() {
        return mFilters;
    }

    public void setFilters(String filters) {
        this.mFilters = filters;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setTaskId(String taskId) {
        this.mTaskId = taskId;
    }

    /**
     * Empties the set but leaves it non-null, unlike removeAllFilterCondition, which sets it to
     * null.
     */
    public void clearBrands() {
        if (mBrands != null) {
            mBrands.clear();
        }
    }

    public Set<String> getBrands() {
        return mBrands;
    }

    /**
     * A null list leaves the current brands unchanged, and a non-null list replaces them.
     * Duplicates collapse, so ["a", "a", "b"] gives {"a", "b"}. Unlike addBrand, this keeps empty
     * strings from the list.
     */
    public void setBrands(List<String> brands) {
        if (brands != null) {
            if (mBrands == null) {
                mBrands = new HashSet<String>();
            } else {
                mBrands.clear();
            }
            mBrands.addAll(brands);
        }
    }
    
    /**
     * Null or empty brands are ignored, so adding "" never creates the set.
     */
    public void addBrand(String brand) {
        if (!TextUtils.isEmpty(brand)) {
            if (mBrands == null) {
                mBrands = new HashSet<String>();
            }
            mBrands.add(brand);
        }
    }
    
    /**
     * Does nothing when the set was never created or the brand is empty.
     */
    public void removeBrand(String brand) {
        if (!TextUtils.isEmpty(brand) && mBrands != null) {
            mBrands.remove(brand);
        }
    }

    /**
     * Resets only the filter part; keyword, sort, category and every other field keep their
     * values.
     */
    public void removeAllFilterCondition() {
        mBrands = null;
        mAttris = null;
        mMaxPrice = 0;
        mMinPrice = 0;
    }
    
    public void clearAttris() {
        if (mAttris != null) {
            mAttris.clear();
        }
    }

    public Set<String> getAttris() {
        return mAttris;
    }

    /**
     * Same rules as setBrands: a null list is a no-op, a non-null list replaces the contents,
     * duplicates collapse and empty strings are kept.
     */
    public void setAttris(List<String> attris) {
        if (attris != null) {
            if (mAttris == null) {
                mAttris = new HashSet<String>();
            } else {
                mAttris.clear();
            }
            mAttris.addAll(attris);
        }
    }
    
    /**
     * Null or empty values are skipped before the set would be created.
     */
    public void addAttri(String attri) {
        if (!TextUtils.isEmpty(attri)) {
            if (mAttris == null) {
                mAttris = new HashSet<String>();
            }
            mAttris.add(attri);
        }
    }
    
    public void removeAttri(String attri) {
        if (!TextUtils.isEmpty(attri) && mAttris != null) {
            mAttris.remove(attri);
        }
    }

    public String getCatName() {
        return mCatName;
    }

    public void setCatName(String catName) {
        mCatName = catName;
    }

    public String getSubBrand() {
        return mSubBrand;
    }

    public void setSubBrand(String subBrand) {
        mSubBrand = subBrand;
    }

    public double getMinPrice() {
        return mMinPrice;
    }
    
    public void setMinPrice(double minPrice) {
        this.mMinPrice = minPrice;
    }
    
    public double getMaxPrice() {
        return mMaxPrice;
    }
    
    public void setMaxPrice(double maxPrice) {
        this.mMaxPrice = maxPrice;
    }
    
    public String getKeyword() {
        return mKeyword;
    }
    
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }
    
    public int getSort() {
        return mSort;
    }
    
    public void setSort(int sort) {
        this.mSort = sort;
    }

    public int getType() {
        return mType;
    }
    
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Copies category code, keyword, price range, sort and type, then rebuilds attributes and
     * brands from the source. All other fields of this request stay as they were, and a null
     * source changes nothing.
     */
    public void setValues(M701Request request) {
        if (request != null) {
            setCateCode(request.getCateCode());
            setKeyword(request.getKeyword());
            setMaxPrice(request.getMaxPrice());
            setMinPrice(request.getMinPrice());
            setSort(request.getSort());
            setType(request.getType());
            // Clearing first makes the result match the source. If the source has no attribute
            // set, this request ends with an empty set, or stays null if it never had one. Copying
            // goes through addAttri, so empty strings in the source are dropped.
            clearAttris();
            if (request.getAttris() != null) {
                for (String attri : request.getAttris()) {
                    addAttri(attri);
                }
            }
            // Same clear-then-copy step for brands, again dropping empty strings through addBrand.
            clearBrands();
            if (request.getBrands() != null) {
                for (String brand : request.getBrands()) {
                    addBrand(brand);
                }
            }
        }
    }

    public String getPreOrderNo() {
        return mPreOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        mPreOrderNo = preOrderNo;
    }

    public String getPositionCode() {
        return mPositionCode;
    }

    public void setPositionCode(String positionCode) {
        this.mPositionCode = positionCode;
    }

    public String getObtainType() {
        return mObtainType;
    }

    public void setObtainType(String obtainType) {
        this.mObtainType = obtainType;
    }

    public String getCollect() {
        return mCollect;
    }

    public void setCollect(String collect) {
        this.mCollect = collect;
    }

    public String getProxiedStoreCustomerId() {
        return mProxiedStoreCustomerId;
    }

    public void setProxiedStoreCustomerId(String proxiedStoreCustomerId) {
        mProxiedStoreCustomerId = proxiedStoreCustomerId;
    }

    public String getDriverCustomerId() {
        return mDriverCustomerId;
    }

    public void setDriverCustomerId(String driverCustomerId) {
        mDriverCustomerId = driverCustomerId;
    }
}
