/*
 * Fetches one page of a store's own products, filtered and sorted by the fields of
 * GetMyCommondityRequestParam. getPostBody turns that param object into the JSON body. The reply
 * is parsed through the TypeToken into GetMyCommondityPojo, which holds paging counts and a list
 * of MyCommondityPojo. Each MyCommondityPojo describes one product, exposes it through the
 * ISkuItem interface, and holds a list of Products entries with per-item price, commission and
 * inventory. Products.toJsonObject writes an entry back to JSON and leaves out prices and ids that
 * are unset.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinGetMyCommondityProtocol extends WinProtocolRBBase<WinGetMyCommondityProtocol.GetMyCommondityPojo> {

    /**
     * Request filters, read fresh on each getPostBody call.
     */
    private GetMyCommondityRequestParam mParams;

    public WinGetMyCommondityProtocol(GetMyCommondityRequestParam params) {
        mParams = params;
    }

    @Override
    protected String getUrl() {
        return "/api-store/storeProductManage/1028/v1/myStoreProdManage";
    }

    @Override
    protected JsonObject getPostBody() {
        // A null param object passed to the constructor fails here with NullPointerException.
        return mParams.getParams();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return new HashMap<String, String>();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can fill the
        // envelope's payload as GetMyCommondityPojo.
        return new TypeToken<RBResponseData<GetMyCommondityPojo>>() {
        }.getType();
    }

    /**
     * One product row of the reply, with each field bound by Gson through its SerializedName key.
     * The sell price is kept as the raw string and converted to BigDecimal only on request.
     */
    public static class MyCommondityPojo implements Serializable, ISkuItem {


        /**
         * 商品详情
         */
        @Expose
        @SerializedName("prodDetail")
        private String mProdDetail;
        /**
         * Per-item entries for this product; null when the reply omits the key.
         */
        @Expose
        @SerializedName("storeProductItemList")
        private List<Products> mStoreProductItemList;
        /**
         * 过期时间
         */
        @Expose
        @SerializedName("expirationDate")
        private String mExpirationDate;

        @Expose
        @SerializedName("skuImage")
        private String mSkuImage;
        @Expose
        @SerializedName("skuName")
        private String mSkuName;

        @Expose
        @SerializedName("id")
        private int mId;
        @Expose
        @SerializedName("prodCode")
        private String mProdCode;
        @Expose
        @SerializedName("prodStatus")
        private int mProdStatus;
        @Expose
        @SerializedName("putawayTime")
        private String mPutawayTime;
        @Expose
        @SerializedName("recommend")
        private int mRecommend;
        /**
         * Kept as a string so that both setSellMoney and setSellBigMoney write here, and
         * getSellMoneyBigDecimal parses it back.
         */
        @Expose
        @SerializedName("sellMoney")
        private String mSellMoney;
        @Expose
        @SerializedName("skuAttributeOption")
        private String mSkuAttributeOption;
        @Expose
        @SerializedName("skuCode")
        private String mSkuCode;
        @Expose
        @SerializedName("storeId")
        private int mStoreId;

        /**
         * Carries no Gson annotations, unlike the fields above; it is filled through setPriceTip
         * and read by getPriceTip.
         */
        private BigDecimal mCommission;

        @Override
        public List<Products> getStoreProductItemList() {
            return mStoreProductItemList;
        }

        @Override
        public void setStoreProductItemList(List<Products> storeProductItemList) {
            mStoreProductItemList = storeProductItemList;
        }

        @Override
        public String getProdDetail() {
            return mProdDetail;
        }

        @Override
        public void setProdDetail(String prodDetail) {
            mProdDetail = prodDetail;
        }

        /**
         * The product row carries no category, so this interface method always returns null.
         */
        @Override
        public String getCategoryId() {
            return null;
        }

        /**
         * The interface's price tip is stored as this product's commission.
         */
        @Override
        public void setPriceTip(BigDecimal commission) {
            this.mCommission = commission;
        }

        @Override
        public BigDecimal getPriceTip() {
            return mCommission;
        }
        /**
         * Keeps the decimal's string form, e.g. new BigDecimal("12.50") is stored as "12.50"; a
         * null argument throws NullPointerException.
         */
        @Override
        public void setSellBigMoney(BigDecimal sellMoney) {
            this.mSellMoney = sellMoney.toString();
        }

        @Override
        public String getExpirationDate() {
            return mExpirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            mExpirationDate = expirationDate;
        }

        @Override
        public String getSkuImage() {
            return mSkuImage;
        }

        public String getSkuName() {
            return mSkuName;
        }

        public int getId() {
            return mId;
        }

        public String getProdCode() {
            return mProdCode;
        }

        public int getProdStatus() {
            return mProdStatus;
        }

        public String getPutawayTime() {
            return mPutawayTime;
        }

        public int getRecommend() {
            return mRecommend;
        }

        @Override
        public String getSellMoney() {
            return mSellMoney;
        }

        /**
         * Parses the stored string on every call, so a null sellMoney throws NullPointerException
         * and a non-numeric one throws NumberFormatException.
         */
        @Override
        public BigDecimal getSellMoneyBigDecimal() {
            BigDecimal sellBigMoney = new BigDecimal(mSellMoney);
            return sellBigMoney;
        }

        @Override
        public void setSellMoney(String sellMoney) {
            this.mSellMoney = sellMoney;
        }

        @Override
        public String getSkuAttributeOption() {
            return mSkuAttributeOption;
        }

        /**
         * Returns the SKU name, as the row has no separate product name field.
         */
        @Override
        public String getProdName() {
            return mSkuName;
        }

        @Override
        public String getSkuCode() {
            return mSkuCode;
        }

        public int getStoreId() {
            return mStoreId;
        }


        public void setSkuImage(String skuImage) {
            mSkuImage = skuImage;
        }

        public void setSkuName(String skuName) {
            mSkuName = skuName;
        }

        public void setRecommend(int recommend) {
            mRecommend = recommend;
        }

        public void setSkuAttributeOption(String skuAttributeOption) {
            mSkuAttributeOption = skuAttributeOption;
        }

        /**
         * One per-item entry of a product, with its own sell price and commission. The mIsAdd flag
         * has no SerializedName and toJsonObject never writes it, so it stays local to the object.
         */
        public static class Products implements Serializable {

            private boolean mIsAdd;

            public boolean getIsAdd() {
                return mIsAdd;
            }

            public void setIsAdd(boolean isAdd) {
                this.mIsAdd = isAdd;
            }

            @Expose
            @SerializedName("commission")
            private BigDecimal mCommission;
            @Expose
            @SerializedName("id")
            private int mId;
            @Expose
            @SerializedName("inventory")
            private int mInventory;
            @Expose
            @SerializedName("itemStatus")
            private int mItemStatus;
            @Expose
            @SerializedName("productManagerId")
            private int mProductManagerId;
            @Expose
            @SerializedName("productionDate")
            private String mProductionDate;
            /**
             * Unlike the product row's string sellMoney, the item price is a BigDecimal read
             * directly from the JSON number.
             */
            @Expose
            @SerializedName("sellMoney")
            private BigDecimal mSellMoney;

            public BigDecimal getCommission() {
                return mCommission;
            }

            public void setCommission(BigDecimal commission) {
                this.mCommission = commission;
            }

            public int getId() {
                return mId;
            }

            public void setId(int id) {
                this.mId = id;
            }

            public int getInventory() {
                return mInventory;
            }

            public void setInventory(int inventory) {
                this.mInventory = inventory;
            }

            public int getItemStatus() {
                return mItemStatus;
            }

            public void setItemStatus(int itemStatus) {
                this.mItemStatus = itemStatus;
            }


            public int getProductManagerId() {
                return mProductManagerId;
            }

            public void setProductManagerId(int prodctManagerId) {
                this.mProductManagerId = prodctManagerId;
            }

            public String getProductionDate() {
                return mProductionDate;
            }

            public void setProductionDate(String productionDate) {
                this.mProductionDate = productionDate;
            }

            public BigDecimal getSellMoney() {
                return mSellMoney;
            }

            public void setSellMoney(BigDecimal sellMoney) {
                this.mSellMoney = sellMoney;
            }

            /**
             * Builds JSON for this entry: sellMoney and commission only when above zero,
             * productionDate always, and id only when non-zero. For sellMoney 0, commission 1.5,
             * productionDate null and id 0, the result has commission 1.5 and productionDate as
             * JSON null, and nothing else.
             */
            public JsonObject toJsonObject() {
                JsonObject jo = new JsonObject();
                // compareTo ignores scale, so a price of 0.00 counts as zero here, where equals
                // against new BigDecimal(0) would not match.
                if (mSellMoney != null && mSellMoney.compareTo(new BigDecimal(0)) > 0) {
                    jo.addProperty("sellMoney", mSellMoney);
                }
                if (mCommission != null && mCommission.compareTo(new BigDecimal(0)) > 0) {
                    jo.addProperty("commission", mCommission);
                }
                jo.addProperty("productionDate", mProductionDate);
                // An id of 0 is read as no id and left out of the JSON.
                if (mId != 0) {
                    jo.addProperty("id", mId);
                }
                return jo;
            }
        }
    }

    /**
     * Paging envelope of the reply: page number and size, total pages and rows, and the rows of
     * the requested page.
     */
    public static class GetMyCommondityPojo implements Serializable {


        @Expose
        @SerializedName("pageNo")
        private int mPageNo;
        @Expose
        @SerializedName("pageSize")
        private int mPageSize;
        @Expose
        @SerializedName("totalPages")
        private int mTotalPages;
        @Expose
        @SerializedName("totalRows")
        private int mTotalRows;

        /**
         * Rows of this page; null when the reply omits the data key.
         */
        @Expose
        @SerializedName("data")
        private List<MyCommondityPojo> mDataList;

        public List<MyCommondityPojo> getDataList() {
            return mDataList;
        }

        public int getPageNo() {
            return mPageNo;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public int getTotalPages() {
            return mTotalPages;
        }

        public int getTotalRows() {
            return mTotalRows;
        }
    }

    /**
     * Query filters and paging sent as the post body. The constants give the values for
     * prodStatus, recommend, descAsc, orderBy and priceStatus.
     */
    public static class GetMyCommondityRequestParam {
        public static final int PRODSTATUS_OFFTHESHELF = 0;
        public static final int PRODSTATUS_ONTHESHELF = 1;
        public static final int PRODSTATUS_DELETEFROMTHESHELF = 2;
        public static final int RECOMMEND_NO = 0;
        public static final int RECOMMEND_YES = 1;
        public static final int RECOMMEND_ALL = 2;

        public static final int ASC = 0;
        public static final int DESC = 1;

        public static final int ORDERBY_CREATETIME = 0;
        public static final int ORDERBY_PRICE = 1;
        public static final int ORDERBY_SALESVOLUME = 2;

        public static final int PRICESTATUS_PRICE_UNSETTED = 0;
        public static final int PRICESTATUS_PRICE_SETTED = 1;
        public static final int PRICESTATUS_PRICE_ALL = 2;
        /**
         * 升序还是降序ASC 正序 DESC 逆序
         */
        public int descAsc;
        /**
         * 排序属性
         */
        public int orderBy;

        /**
         * 页数
         */
        public int pageNo;
        /**
         * 每页显示多少条记录
         */
        public int pageSize;
        /**
         * 价格设置情况，0-未设置，1-已设置，2-全部
         */
        public int priceStatus;
        /**
         * 商品编码
         */
        public String prodCode;
        /**
         * 商品id
         */
        public String prodId;
        /**
         * 商品状态：0-已下架、1-已上架、2-已删除
         */
        public List<Integer> prodStatus;
        /**
         * 是否推荐商品0：不是；1：是 2：全部
         */
        public int recommend;
        /**
         * 商品条码
         */
        public String skuCode;
        /**
         * 门店ID
         */
        public int storeId;

        /**
         * 更新记录日期
         */

        public String updated;

        /**
         * 更新人id
         */
        public int updateBy;
        /**
         * 更新人name
         */
        public String updateByName;

        /**
         * Writes every field, so unset ints go out as 0 and unset strings as JSON null rather than
         * being left out. For example, descAsc DESC, orderBy ORDERBY_PRICE and prodStatus [0, 1]
         * send descAsc 1, orderBy 1 and prodStatus [0,1]. That asks for off-shelf and on-shelf
         * products sorted by price in reverse order.
         */
        public JsonObject getParams() {
            JsonObject jo = new JsonObject();
            jo.addProperty("descAsc", descAsc);
            jo.addProperty("orderBy", orderBy);
            jo.addProperty("pageNo", pageNo);
            jo.addProperty("pageSize", pageSize);
            jo.addProperty("priceStatus", priceStatus);
            jo.addProperty("prodCode", prodCode);
            jo.addProperty("prodId", prodId);
            jo.addProperty("recommend", recommend);
            jo.addProperty("skuCode", skuCode);
            jo.addProperty("storeId", storeId);
            jo.addProperty("updated", updated);
            jo.addProperty("updateBy", updateBy);
            jo.addProperty("updateByName", updateByName);

            JsonArray jsonArray = new JsonArray();
            // prodStatus must be non-null; an empty list sends an empty array.
            for (int i = 0; i < prodStatus.size(); ++i) {
                jsonArray.add(prodStatus.get(i));
            }
            jo.add("prodStatus", jsonArray);

            return jo;
        }
    }
}
