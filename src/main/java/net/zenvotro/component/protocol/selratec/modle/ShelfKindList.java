/*
 * Holds the filter data and product page for a shelf query parsed by Gson: a list of categories,
 * each carrying its brands, a ProdData page of products, and a search SKU code string. Categories
 * and brands also carry local state that is never parsed: a product count per category and a check
 * flag per brand.
 */
package net.zenvotro.component.protocol.selratec.modle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShelfKindList {
    /**
     * 查询条件列表
     */
    @SerializedName("categorys")
    @Expose
    private List<Category> mCategories;

    /**
     * 查询商品分页
     */
    @SerializedName("products")
    @Expose
    private ProdData mProdData;
    @SerializedName("searchSkuCode")
    @Expose
    private String mSearchSkuCode;


    public List<Category> getCategories() {
        return mCategories;
    }
    public ProdData getProdData() {
        return mProdData;
    }

    /**
     * An inner class rather than a static nested one, so creating an instance with new in Java
     * code needs an enclosing ShelfKindList.
     */
    public class Category {
        /**
         * Not annotated and not mapped from JSON; it starts at 0 and changes only through
         * setProdNum.
         */
        private int mProdNum;

        public List<Brand> getBrands() {
            return mBrands;
        }

        @SerializedName("categoryCode")
        @Expose
        private String mCategoryCode;
        @SerializedName("categoryName")
        @Expose
        private String mCategoryName;
        @SerializedName("brands")
        @Expose
        private List<Brand> mBrands;
        public String getCategoryCode() {
            return mCategoryCode;
        }

        public String getCategoryName() {
            return mCategoryName;
        }
        public void setProdNum(int prodNum) {
            this.mProdNum = prodNum;
        }

        public int getProdNum() {
            return mProdNum;
        }
    }
    public class Brand {

        @SerializedName("brandCode")
        @Expose
        private String mBrandCode;
        @SerializedName("brandName")
        @Expose
        private String mBrandName;
        @SerializedName("brandImg")
        @Expose
        private String mBrandImg;
        /**
         * Local selection flag for the brand, false until setCheckState is called.
         */
        private boolean mCheckState;
        public void setCheckState(boolean checkState) {
            this.mCheckState = checkState;
        }

        public boolean isCheckState() {
            return mCheckState;
        }
        public String getBrandName() {
            return mBrandName;
        }

        public String getBrandCode() {
            return mBrandCode;
        }

    }
}
