/*
 * Models a JSON response that Gson fills through the SerializedName keys: a list of first-level
 * classes, each with an id, a name and a nested list of second-level entries. Both levels expose
 * their id and name through the IKindLeverOne and IKindLeverTwo methods, so code written against
 * those interfaces can walk the two levels. First-level entries also carry a check flag through
 * ICheck.
 */
package net.zenvotro.component.protocol.p7xx.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.impl.ICheck;
import net.zenvotro.winbase.impl.IKindLeverOne;
import net.zenvotro.winbase.impl.IKindLeverTwo;

public class M753Response {
	@SerializedName("prodClassList")
	private List<ProdClassList> mProdClassList;
	/**
	 * Returns the parsed list as is, so it is null when the JSON had no prodClassList key.
	 */
	public List<ProdClassList> getProdClassList() {
		return mProdClassList;
	}

	class ProdClassList implements IKindLeverOne,ICheck{
		@SerializedName("prodClassId")
		private String mProdClassId;
		@SerializedName("prodClassName")
		private String mProdClassName;
		@SerializedName("prodSecondClassList")
		private List<ProdSecondClassList> mProdSecondClassList;
		private boolean mCheckState;

		@Override
		public List<IKindLeverTwo> getKindLeverTwo() {
			// A new list is built on each call because a List of ProdSecondClassList cannot be
			// returned as a List of IKindLeverTwo; a missing nested list yields an empty list,
			// never null.
			List<IKindLeverTwo> secondClassLists = new ArrayList<>();
			if (mProdSecondClassList != null) {
				secondClassLists.addAll(mProdSecondClassList);
			}
			return secondClassLists;
		}

		@Override
		public String getLeverName() {
			return mProdClassName;
		}

		@Override
		public String getLeverCode() {
			return mProdClassId;
		}

		@Override
		public String getName() {
			return mProdClassName;
		}

		@Override
		public String getCode() {
			return mProdClassId;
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

	class ProdSecondClassList implements IKindLeverTwo{
		@SerializedName("prodSecondClassId")
		private String mProdSecondClassId;
		@SerializedName("prodSecondClassName")
		private String mProdSecondClassName;

		@Override
		public String getLeverName() {
			return mProdSecondClassName;
		}

		@Override
		public String getLeverCode() {
			return mProdSecondClassId;
		}
	}
}
