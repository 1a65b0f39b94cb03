/*
 * Gson model of one dependency app, holding a type flag, tip text, package name and download URL,
 * each read from the JSON key in its @SerializedName.
 */
package net.zenvotro.rely.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelyAppItem {
	
 	/**
 	 * Intended values for mType; nothing in this class checks it.
 	 */
 	public final static int TYPE_FORCE = 1;
 	public final static int TYPE_FORCE_NOT = 0;
 	
 	@Expose
 	@SerializedName("type")
 	private int mType;
 	
 	@Expose
 	@SerializedName("tip")
 	private String mTip;
 	
 	@Expose
 	@SerializedName("relyPackage")
 	private String mRelyPackage;
 	
 	@Expose
 	@SerializedName("url")
 	private String mUrl;

	public void setTip(String tip) {
		mTip = tip;
	}

	public void setUrl(String url) {
		mUrl = url;
	}
 	
	public String getUrl() {
		return mUrl;
	}
	
	public int getType() {
		return mType;
	}
	
	public String getTip() {
		return mTip;
	}
	
	public String getRelyPackage() {
		return mRelyPackage;
	}
}
