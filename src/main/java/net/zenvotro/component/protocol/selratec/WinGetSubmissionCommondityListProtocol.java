/*
 * Pages through the products a store has submitted for review. A caller fills the public fields of
 * CommondityListRequestParams, and the constructor keeps that object. getPostBody turns it into
 * the JSON body each time it is asked. The reply is parsed as RBResponseData wrapping
 * CommondityListPojo, whose data list holds one CommondityPojo per submitted product, each with
 * its review status.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinGetSubmissionCommondityListProtocol extends WinProtocolRBBase<WinGetSubmissionCommondityListProtocol.CommondityListPojo>{

	public static class CommondityListRequestParams {		
		/**
		 * Every field is always added, even when unset: ints go in as 0 and null strings as JSON
		 * null. The coupon list request differs here, since it drops an empty orderBy.
		 */
		public JsonObject getParams() {
			JsonObject params = new JsonObject();
			params.addProperty("pageNo", pageNo);	
			params.addProperty("pageSize", pageSize);
			params.addProperty("storeId", storeId);
			params.addProperty("prodImage1", prodImage1);
			params.addProperty("prodImage2", prodImage2);
			params.addProperty("prodImage3", prodImage3);
			params.addProperty("prodInfoText", prodInfoText);
			params.addProperty("prodInfoVoice", prodInfoVoice);
			return params;
		}
		public int pageNo;
		public int pageSize;	
		public int storeId;
		public String prodImage1;
		public String prodImage2;
		public String prodImage3;
		public String prodInfoText;
		public String prodInfoVoice;	
	}

	public static class CommondityPojo implements Serializable
	{
		/**
		 * Review states are not numbered in name order. A failed review is 1 and a passed one is
		 * 2, so a reply with prodStatus 2 means passed, and 3 means added.
		 */
		public static final int PRODSTATUS_WAITTING_VERIFY = 0;
		public static final int PRODSTATUS_PASSTHROUGH = 2;
		public static final int PRODSTATUS_PASSFAILED = 1;
		public static final int PRODSTATUS_ADDED = 3;

		public String getAuditRemark() {
			return mAuditRemark;
		}
		public int getId() {
			return mId;
		}
		public String getProdCode() {
			return mProdCode;
		}
		public String getProdImage1() {
			return mProdImage1;
		}
		public String getProdName() {
			return mProdName;
		}
		/**
		 * Compare the result against the PRODSTATUS constants above. A missing prodStatus key
		 * leaves 0, which equals PRODSTATUS_WAITTING_VERIFY.
		 */
		public int getProdStatus() {
			return mProdStatus;
		}
		public String getProdInfoText() {
			return mProdInfoText;
		}

		public String getSkuCode() {
			return mSkuCode;
		}
		
		public int getStoreId() {
			return mStoreId;
		}

		public String getSkuImage() {
			return mSkuImage;
		}

		public String getSkuAttributeOption() {
			return mSkuAttributeOption;
		}

		//skuImage
		@Expose
		@SerializedName("skuImage")
		private String mSkuImage;
		//skuAttributeOption
		@Expose
		@SerializedName("skuAttributeOption")
		private String mSkuAttributeOption;
		//storeId
		@Expose
		@SerializedName("storeId")
		private int mStoreId;
		//skuCode
		@Expose
		@SerializedName("skuCode")
		private String mSkuCode;
		//prodInfoText
		@Expose
		@SerializedName("prodInfoText")
		private String mProdInfoText;
		//prodStatus
		@Expose
		@SerializedName("prodStatus")
		private int mProdStatus;
		//prodName
		@Expose
		@SerializedName("prodName")
		private String mProdName;
		//prodImage1
		@Expose
		@SerializedName("prodImage1")
		private String mProdImage1;
		//prodCode
		@Expose
		@SerializedName("prodCode")
		private String mProdCode;
		//id
		@Expose
		@SerializedName("id")
		private int mId;
		//auditRemark
		@Expose
		@SerializedName("auditRemark")
		private String mAuditRemark;
	}

	/**
	 * Has the same paging shape as the coupon page: counters plus the entries under the JSON key
	 * data. The list stays null if that key is absent.
	 */
	public static class CommondityListPojo implements Serializable {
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
		public List<CommondityPojo> getDataList() {
			return mDataList;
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
		private List<CommondityPojo> mDataList;
	}

	/**
	 * Must be non-null, because getPostBody calls getParams on it without a check.
	 */
	private CommondityListRequestParams mParams;

	public WinGetSubmissionCommondityListProtocol(CommondityListRequestParams params) {
		mParams = params;
	}

	@Override
	protected String getUrl() {
		return "/api-store/storeProductManage/1015/v1/findStoreSubmitProductList";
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
		// Keeps the full generic type RBResponseData<CommondityListPojo> at run time for the
		// parser.
		Type type = new TypeToken<RBResponseData<CommondityListPojo>>() {}.getType();
		return type;
	}
}
