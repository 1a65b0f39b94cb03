/*
 * Describes one paged request for the coupons a user holds in a store, and the Gson models its
 * reply is parsed into. A caller fills a GetMyCouponRequestParam and passes it to the constructor.
 * getPostBody turns it into the JSON body, getUrl gives the fixed path, and getPojoType tells the
 * parser to read an RBResponseData wrapping a GetMyCouponPojo. That page holds
 * MyCouponListItemPojo entries, each with optional brand and product lists that the two rule-type
 * string helpers read.
 */
package net.zenvotro.component.protocol.selratec;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinGetMyCouponListProtocol extends WinProtocolRBBase<WinGetMyCouponListProtocol.GetMyCouponPojo>{
	
	/**
	 * One brand a coupon is limited to. The detail-string helper reads only mBrandName, and only
	 * from the first entry when the list has exactly one element.
	 */
	public static class MyCouponItemBrands implements Serializable {
		@Expose
		@SerializedName("companyCode")
		private String companyCode;
		public String getBrandCode() {
			return mBrandCode;
		}
		public String getBrandImg() {
			return mBrandImg;
		}
		public String getBrandName() {
			return mBrandName;
		}
		public String getCompanyCode() {
			return companyCode;
		}
		public String getCompanyName() {
			return companyName;
		}
		public String getCompanyLogo() {
			return companyLogo;
		}
		@Expose
		@SerializedName("companyName")
		private String companyName;
		@Expose
		@SerializedName("companyLogo")
		private String companyLogo;
		@Expose
		@SerializedName("brandCode")
		private String mBrandCode;
		@Expose
		@SerializedName("brandName")
		private String mBrandName;
		@Expose
		@SerializedName("brandImg")
		private String mBrandImg;
	}
	
	/**
	 * One product a coupon is limited to. Of these fields the detail-string helper reads only
	 * mSkuName, and only when the coupon's product list has exactly one entry. Money is a
	 * BigDecimal, so decimal amounts keep their exact digits.
	 */
	public static class MyCouponProducts implements Serializable {
		public int getAmount() {
			return amount;
		}
		public String getBrandCode() {
			return mBrandCode;
		}
		public String getBrandName() {
			return mBrandName;
		}
		public String getCategoryId() {
			return categoryId;
		}
		public String getCompanyCode() {
			return companyCode;
		}
		public String getProductCode() {
			return mProductCode;
		}
		public BigDecimal getSellMoney() {
			return mSellMoney;
		}
		public String getSkuAttributeOption() {
			return mSkuAttributeOption;
		}
		public String getSkuCode() {
			return mSkuCode;
		}
		public String getSkuImage() {
			return mSkuImage;
		}
		public String getSkuName() {
			return mSkuName;
		}
		@Expose
		@SerializedName("amount")
		private int amount;
		@Expose
		@SerializedName("categoryId")
		private String categoryId;
		@Expose
		@SerializedName("companyCode")
		private String companyCode;
		@Expose
		@SerializedName("sellMoney")
		private BigDecimal mSellMoney;
		@Expose
		@SerializedName("skuCode")
		private String mSkuCode;
		@Expose
		@SerializedName("skuName")
		private String mSkuName;
		@Expose
		@SerializedName("skuAttributeOption")
		private String mSkuAttributeOption;
		@Expose
		@SerializedName("productCode")
		private String mProductCode;
		@Expose
		@SerializedName("skuImage")
		private String mSkuImage;
		@Expose
		@SerializedName("brandCode")
		private String mBrandCode;
		@Expose
		@SerializedName("brandName")
		private String mBrandName;
	}
	
	public static class MyCouponListItemPojo implements Serializable{
		/**
		 * Rule types arrive as JSON strings, so they are compared as strings with
		 * TextUtils.equals. A null applyRuleType matches none of these constants.
		 */
		public static final String APPLY_RULE_TYPE_COMMON = "1";
		public static final String APPLY_RULE_TYPE_BRAND = "2";
		public static final String APPLY_RULE_TYPE_CATEGORY = "3";
		public static final String APPLY_RULE_TYPE_COMMONDITY = "4";
		/**
		 * Compared against the int expire field. A reply that omits expire leaves it at 0, which
		 * reads as expired.
		 */
		public static final int EXPIRED = 0;
		public static final int NOTEXPIRED = 1;
		public static final int REDUCED_TYPE_MONEY = 1;
		public static final int REDUCED_TYPE_DISCOUNT = 2;
		@Expose
		@SerializedName("endTime")
		private String endTime;
		@Expose
		@SerializedName("applyRuleType")
		private String applyRuleType;
		@Expose
		@SerializedName("pushCount")
		private int pushCount;
		@Expose
		@SerializedName("startTime")
		private String startTime;
		@Expose
		@SerializedName("logoUrl")
		private String logoUrl;
		@Expose
		@SerializedName("templeteId")
		private int templeteId;
		@Expose
		@SerializedName("cost")
		private BigDecimal cost;
		@Expose
		@SerializedName("discountedAmt")
		private BigDecimal discountedAmt;
		@Expose
		@SerializedName("storeId")
		private int storeId;
		@Expose
		@SerializedName("applyId")
		private int applyId;
		@Expose
		@SerializedName("maxAmt")
		private BigDecimal maxAmt;
		@Expose
		@SerializedName("expire")
		private int expire;
		/**
		 * Either list stays null when the reply omits it, so the detail-string helper checks for
		 * null before sizing it.
		 */
		@Expose
		@SerializedName("brands")
		private List<MyCouponItemBrands> brands;
		@Expose
		@SerializedName("products")
		private List<MyCouponProducts> products;
		@Expose
		@SerializedName("usedCount")
		private int usedCount;
		@Expose
		@SerializedName("totalCount")
		private int totalCount;
		/**
		 * The JSON keys reduceAmt and reduceType fill reducedAmt and reducedType. Parsing follows
		 * the key strings, not the field names.
		 */
		@Expose
		@SerializedName("reduceAmt")
		private BigDecimal reducedAmt;
		@Expose
		@SerializedName("reduceType")
		private int reducedType;//1表示减现   2表示打折
		@Expose
		@SerializedName("discounted")
		private BigDecimal discounted;
		@Expose
		@SerializedName("couponActivityId")
		private int couponActivityId;
		
		/**
		 * True only when expire equals 0. Any other value, such as 1 for NOTEXPIRED or an
		 * unexpected 5, counts as not expired.
		 */
		public boolean isExpired() {
			return expire == EXPIRED;
		}
		
		public String getLogoUrl() {
			return logoUrl;
		}
		public int getPushCount() {
			return pushCount;
		}
		public int getExpire() {
			return expire;
		}
		public int getApplyId() {
			return applyId;
		}
		public String getApplyRuleType() {
			return applyRuleType;
		}
		public List<MyCouponItemBrands> getBrands() {
			return brands;
		}
		public int getCouponActivityId() {
			return couponActivityId;
		}
		public int getTempleteId() {
			return templeteId;
		}
		public BigDecimal getCost() {
			return cost;
		}
		public BigDecimal getDiscounted() {
			return discounted;
		}
		public BigDecimal getDiscountedAmt() {
			return discountedAmt;
		}
		public String getEndTime() {
			return endTime;
		}
		public BigDecimal getMaxAmt() {
			return maxAmt;
		}
		public List<MyCouponProducts> getProducts() {
			return products;
		}
		public BigDecimal getReducedAmt() {
			return reducedAmt;
		}
		public int getReducedType() {
			return reducedType;
		}
		public String getStartTime() {
			return startTime;
		}
		public int getStoreId() {
			return storeId;
		}
		public int getTotalCount() {
			return totalCount;
		}
		public int getUsedCount() {
			return usedCount;
		}
		
		/**
		 * Maps the rule type to a fixed short label. A null or unknown type such as "5" gives the
		 * empty string.
		 */
		public String getApplyRuleTypeString() {
			if (TextUtils.equals(APPLY_RULE_TYPE_COMMON, applyRuleType)) {
				return "通用券";
			} else if (TextUtils.equals(APPLY_RULE_TYPE_BRAND, applyRuleType)) {
				return "品牌券";
			} else if (TextUtils.equals(APPLY_RULE_TYPE_CATEGORY, applyRuleType)){
				return "品类券";
			} else if (TextUtils.equals(APPLY_RULE_TYPE_COMMONDITY, applyRuleType)){
				return "商品券";
			} else {
				return "";
			}
		}
		
		/**
		 * Builds a longer scope description whose wording depends on the rule type and, for brand
		 * and product coupons, on the size of the matching list. For a brand coupon whose brands
		 * list has size 1 and brand name X, the result embeds X. With size 2 or more it returns a
		 * generic multi-brand text. With a null or empty list, control falls through to the empty
		 * string at the end. Category coupons never look at any list.
		 */
		public String getApplyRuleTypeDetailString() {
			if (TextUtils.equals(APPLY_RULE_TYPE_COMMON, applyRuleType)) {
				return "全场通用商品";
			} else if (TextUtils.equals(APPLY_RULE_TYPE_BRAND, applyRuleType)) {
				if (brands != null) {
					switch(brands.size()) {
						case 0:
							// An empty list gives no text: break leaves the switch, so control
							// reaches the final empty-string return.
							break;
						case 1:
							String brandname = brands.get(0).mBrandName;
							return "仅限" + brandname + "品牌商品使用";
						default:
							return "仅限部分品牌使用";
					}
				}
			} else if (TextUtils.equals(APPLY_RULE_TYPE_CATEGORY, applyRuleType)){
				return "仅限部分品类使用";
			} else if (TextUtils.equals(APPLY_RULE_TYPE_COMMONDITY, applyRuleType)){
				if (products != null) {
					switch(products.size()) {
						case 0:
							break;
						case 1:
							// Uses the SKU name, not the product code, of the only product.
							String productname = products.get(0).mSkuName;
							return "仅限" + productname + "商品使用";
						default:
							return "仅限部分商品使用";
					}
				}
			} 
			// Reached for unknown types and for brand or product coupons whose list is null or
			// empty.
			return "";
		}
	}
	
	/**
	 * One page of the reply: paging counters plus the coupon entries read from the JSON key data.
	 */
	public static class GetMyCouponPojo implements Serializable {
		public List<MyCouponListItemPojo> getDataList() {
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
		@Expose
		@SerializedName("data")
		private List<MyCouponListItemPojo> mDataList;
	}
	
	/**
	 * The caller writes these public fields directly before building the protocol. getParams reads
	 * them afresh on each call.
	 */
	public static class GetMyCouponRequestParam {
		public JsonObject getParams() {
			JsonObject params = new JsonObject();
			params.addProperty("pageNo", pageNo);
			params.addProperty("pageSize", pageSize);
			// orderBy is left out of the body when null or empty. pageNo and pageSize are always
			// sent, as 0 if never set.
			if (!TextUtils.isEmpty(orderBy)) {
				params.addProperty("orderBy", orderBy);
			}
			return params;
		}
		public int pageNo;
		public int pageSize;
		public String orderBy;
	}
	
	/**
	 * Must be non-null, because getPostBody calls getParams on it without a check.
	 */
	private GetMyCouponRequestParam mParams;
	public WinGetMyCouponListProtocol(GetMyCouponRequestParam params) {
		mParams = params;
	}
	
	@Override
	protected String getUrl() {
		return "/api-promotion/coupon/5047/v1/getCouponInStoreGetedAndUsedPage";
	}

	@Override
	protected JsonObject getPostBody() {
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
		// The anonymous TypeToken subclass keeps the full generic type
		// RBResponseData<GetMyCouponPojo> at run time, which a plain class literal would lose to
		// erasure.
		Type type = new TypeToken<RBResponseData<GetMyCouponPojo>>() {}.getType();
		return type;
	}
}
