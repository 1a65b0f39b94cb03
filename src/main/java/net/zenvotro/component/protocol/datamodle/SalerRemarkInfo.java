/*
 * Reads a dealer id and a remark from the "dealerid" and "remark" keys of a JSON object, leaving
 * either field null when its key is absent.
 */
package net.zenvotro.component.protocol.datamodle;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SalerRemarkInfo {
	private static final String TAG = SalerRemarkInfo.class.getSimpleName();
	private String mDealerId;
	private String mRemark;

	/**
	 * Malformed JSON text is logged rather than thrown, so the object is still built, with both
	 * fields null.
	 */
	public SalerRemarkInfo(String json) {
		try {
			JSONObject jobj = new JSONObject(json);
			if (jobj.has("dealerid")) {
				this.mDealerId = jobj.getString("dealerid");
			}
			if (jobj.has("remark")) {
				this.mRemark = jobj.getString("remark");
			}
		} catch (JSONException ex) {
			WinLog.e(ex);
		}
	}

	public String getDealerId() {
		return mDealerId;
	}

	public void setDealerId(String dealerid) {
		this.mDealerId = dealerid;
	}

	public String getRemark() {
		return mRemark;
	}

	public void setRemark(String remark) {
		this.mRemark = remark;
	}
}
