/*
 * Builds a response from a JSONObject by copying each element of the dealerList array into a
 * Dealer and each element of the coupons array into an M714ResultItem, keeping array order.
 * Missing string keys become empty strings and missing numbers become 0. The no-argument
 * constructor leaves both lists empty.
 */
package net.zenvotro.component.protocol.p7xx.model;

import android.text.TextUtils;

import java.util.ArrayList;

import net.zenvotro.winbase.libadapter.winkeep.Dealer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M754Response extends M7xxBaseResponse{
	private ArrayList<Dealer> mDealerList = new ArrayList<Dealer>();
	private ArrayList<M714ResultItem> mCoupons = new ArrayList<M714ResultItem>();
	
	public M754Response() {
    }
    
    public M754Response(final JSONObject jsonObject) throws JSONException {
    	this.mDealerList.clear();
    	this.mCoupons.clear();
        	// getJSONArray throws a JSONException when dealerList is present but not an array, and
        	// getJSONObject does the same for an element that is not an object, so one bad entry
        	// fails the whole constructor.
        	if (jsonObject.has("dealerList")) {
            JSONArray jsonArray = jsonObject.getJSONArray("dealerList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Dealer di = new Dealer();
                

    			di.dealerId = obj.optString("dealerId", "");
    			di.name = obj.optString("name", "");
    			di.address = obj.optString("address", "");
    			di.contact = obj.optString("contact", "");
    			di.number = obj.optString("number", "");
    			di.distance = obj.optString("distance", "");
				di.dealertips = obj.optString("dealertips", "");
    			// Coordinates are set only when the key has a non-empty value: for "latitude":
    			// "31.2" getDouble yields 31.2, an empty or absent value leaves lat at Dealer's
    			// default, and non-numeric text throws JSONException.
    			if (!TextUtils.isEmpty(obj.optString("latitude", ""))) {
    				di.lat = obj.getDouble("latitude");
    			}
    			if (!TextUtils.isEmpty(obj.optString("longitude", ""))) {
    				di.lon = obj.getDouble("longitude");
    			}
    			di.afterSaleService = obj.optString("afterSaleService", "");
    			di.qualitySafe = obj.optString("qualitySafe", "");
    			di.deliveryTime = obj.optString("deliveryTime", "");
				di.headPic = obj.optString("headPic", "");
				di.extraInfo = obj.optString("extraInfo", "");
				di.dealerSourceType = obj.optString("dealerSourceType");
                this.mDealerList.add(di);
            }
        }

        if (jsonObject.has("coupons")) {
            // Unlike dealerList, optJSONArray returns null for a non-array value and the loop
            // condition then skips it, so a malformed coupons key is ignored rather than thrown.
            JSONArray jsonArray = jsonObject.optJSONArray("coupons");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                M714ResultItem m714ri = new M714ResultItem();

                m714ri.bonusTypeStr = obj.optString("bonusTypeStr", "");
                m714ri.couponType = obj.optString("couponType", "");
                m714ri.discount = obj.optString("discount", "");
                m714ri.giftDesc = obj.optString("giftDesc", "");
                m714ri.gradeDiscountedAmt = obj.optDouble("gradeDiscountedAmt", 0);
                m714ri.memo = obj.optString("memo", "");
                m714ri.moreGrade = obj.optInt("moreGrade", 0);
                m714ri.ruleCode = obj.optString("ruleCode", "");
                m714ri.scoreStr = obj.optString("scoreStr", "");
                m714ri.title = obj.optString("title", "");

                this.mCoupons.add(m714ri);
            }
        }
    }
    
    /**
     * Both getters return the internal lists, so changes made by a caller are seen by every other
     * holder of this response.
     */
    public ArrayList<Dealer> getDealerList() {
    	return mDealerList;
    }

    public ArrayList<M714ResultItem> getCoupons() {
    	return mCoupons;
    }
}
