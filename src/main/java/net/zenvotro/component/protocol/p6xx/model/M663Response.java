/*
 * Parses a JSON string into a list of PayTypesInfo entries from the payTypes array plus a type
 * string. Any JSONException is logged, not thrown.
 */
package net.zenvotro.component.protocol.p6xx.model;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.datamodle.PayTypesInfo;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M663Response{


	private List<PayTypesInfo> mPayTypesInfos;
	private String mType;


	public M663Response(String data) {
		try {
			JSONObject json = new JSONObject(data);

			JSONArray jsonArray = json.optJSONArray("payTypes");

			// When payTypes is absent or not an array, the list stays null rather than empty, so
			// callers must check for null.
			if (jsonArray != null) {
				mPayTypesInfos = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {

					PayTypesInfo p = new PayTypesInfo();
					p.instance(jsonArray.getString(i));
					mPayTypesInfos.add(p);
				}

			}

			// optString gives an empty string when type is missing. If parsing failed earlier,
			// this line is skipped and mType stays null.
			mType = json.optString("type");

		} catch (JSONException e) {
			WinLog.e(e);
		}

	}

	public List<PayTypesInfo> getPayTypesInfos() {
		return mPayTypesInfos;
	}

	public void setPayTypesInfos(List<PayTypesInfo> payTypesInfos) {
		this.mPayTypesInfos = payTypesInfos;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}
}
