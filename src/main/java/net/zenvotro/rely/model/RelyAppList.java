/*
 * Gson wrapper for the "relyAppList" array; the getter returns null when that key is absent.
 */
package net.zenvotro.rely.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelyAppList {
	@Expose
	@SerializedName("relyAppList")
 	private List<RelyAppItem> mRelyAppItems;

	public List<RelyAppItem> getRelyAppItems() {
		return mRelyAppItems;
	}
}
