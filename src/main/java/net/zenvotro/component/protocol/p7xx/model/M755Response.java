/*
 * Models a JSON response that Gson fills with a list of brands, each holding an id, name, code,
 * image url, tips and a list of sub-brand names. Each brand presents its name and code through
 * IKindLeverOne and ICheck. On request it turns the sub-brand names into KindLevelTwo items, one
 * item per name in list order.
 */
package net.zenvotro.component.protocol.p7xx.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.p3xx.model.KindLevelTwo;
import net.zenvotro.winbase.impl.ICheck;
import net.zenvotro.winbase.impl.IKindLeverOne;
import net.zenvotro.winbase.impl.IKindLeverTwo;
import net.zenvotro.winbase.utils.UtilsCollections;

public class M755Response {
	@SerializedName("brandList")
	private List<BrandList> mBrandList;

	public List<BrandList> getBrandList() {
		return mBrandList;
	}

	public static class BrandList implements IKindLeverOne, ICheck{
		@SerializedName("brandId")
		private String mBrandId;
		@SerializedName("brandName")
		private String mBrandName;
		@SerializedName("brandCode")
		private String mBrandCode;
		@SerializedName("brandImgUrl")
		private String mBrandImgUrl;
		@SerializedName("tips")
		private String mTips;
		@SerializedName("sonBrandList")
		private List<String> mSonBrandList;
		@SerializedName("totalrecords")
		private String mTotalrecords;
		@SerializedName("sort")
		private String mSort;

		private boolean mCheckState;
		private List<ICheck> mSonChecks;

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

		public String getTips() {
			return mTips;
		}


		public void setBrandCode(String brandCode) {
			mBrandCode = brandCode;
		}

		public void setBrandName(String brandName) {
			mBrandName = brandName;
		}



		/**
		 * Builds the list lazily and caches it so check states set on its items survive later
		 * calls; the cache is reused only when non-empty, so a brand with no sub-brands gets a new
		 * empty list on each call.
		 */
		public List<ICheck> getSonCheck() {
			if (mSonChecks != null && !UtilsCollections.isEmpty(mSonChecks)) {
				return mSonChecks;
			}
			mSonChecks = new ArrayList<>();
			if(mSonBrandList!=null)
				for(String ss:mSonBrandList)
				{
					KindLevelTwo kt=new KindLevelTwo();
					kt.setItemName(ss);
					mSonChecks.add(kt);

				}
			return mSonChecks;
		}

		public boolean isCheckState() {
			return mCheckState;
		}

		@Override
		public List<IKindLeverTwo> getKindLeverTwo() {

			// Returns null, not an empty list, when the sub-brand list is empty, unlike
			// getSonCheck; otherwise it builds new items on each call, so names ["A","B"] give two
			// fresh KindLevelTwo items that share no state with the cached ones.
			if (UtilsCollections.isEmpty(mSonBrandList)) {
				return null;
			}
			List<IKindLeverTwo> kindLeverTwos = new ArrayList<>();
			if(mSonBrandList!=null)
				for(String ss:mSonBrandList)
				{
					KindLevelTwo kt=new KindLevelTwo();
					kt.setItemName(ss);
					kindLeverTwos.add(kt);

				}
			return kindLeverTwos;
		}

		@Override
		public String getLeverName() {
			return mBrandName;
		}

		@Override
		public String getLeverCode() {
			return mBrandCode;
		}

		@Override
		public String getName() {
			return mBrandName;
		}

		@Override
		public String getCode() {
			return mBrandCode;
		}

		@Override
		public boolean getCheckState() {
			return mCheckState;
		}

		@Override
		public void setCheckState(boolean bo) {
			mCheckState = bo;
		}
	}

}
