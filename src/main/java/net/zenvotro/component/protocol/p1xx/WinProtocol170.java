/*
 * Builds the JSON request body for protocol 170, which adds, updates or deletes an employee record
 * taken from an M171Response. The record's fields and the operation code are always sent. The
 * operation then decides which id goes with them: an add sends an "insteadcustomerid", any other
 * code sends the record's own id as "customerid".
 */
package net.zenvotro.component.protocol.p1xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.datamodle.M171Response;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class WinProtocol170 extends WinProtocolBase {

	/**
	 * Operation codes. getRequestInfo sends the value as a decimal string under "operflag", for
	 * example OPT_UPD becomes "2".
	 */
	public static final int OPT_ADD = 1;
	public static final int OPT_UPD = 2;
	public static final int OPT_DEL = 3;
	private M171Response mEmployer;
	private String mUserId;
	private int mOpt;

	public WinProtocol170(Context context, M171Response employer, String userId, int opt) {
		super(context);
		PID = 170;
		mEmployer = employer;
		mUserId = userId;
		mOpt = opt;
	}
	
	@Override
	public String getRequestInfo() {
		JSONObject protoObj = new JSONObject();
		try {
			// putOpt skips a null value, so empty fields of the employee are left out. A null
			// mEmployer throws here, and the catch below then returns "{}".
			protoObj.putOpt("address", mEmployer.getAddress());
			protoObj.putOpt("identity", mEmployer.getIdentity());
			protoObj.putOpt("mobile", mEmployer.getMobile());
			protoObj.putOpt("nickname", mEmployer.getNickname());
			protoObj.putOpt("operflag", Integer.toString(mOpt));
			protoObj.putOpt("address", mEmployer.getAddress());
			protoObj.putOpt("firstName", mEmployer.getFirstName());
			protoObj.putOpt("middleName", mEmployer.getMiddleName());
			protoObj.putOpt("lastName", mEmployer.getLastName());
			protoObj.putOpt("canEditPrice",mEmployer.getEditGoodsPrice());
			protoObj.putOpt("canEditQuantity",mEmployer.getEditGoodsNum());


			// Only OPT_ADD takes this branch. It falls back to WinBase.getCustomerId() when
			// mUserId is null or "". OPT_UPD, OPT_DEL and any other value send the employee's id
			// instead.
			if (mOpt == OPT_ADD) {
				protoObj.putOpt("insteadcustomerid", TextUtils.isEmpty(mUserId) ? WinBase.getCustomerId() : mUserId);
			} else {
				protoObj.putOpt("customerid", mEmployer.getId());
			}
		} catch (Exception e) {
			WinLog.e(e);
		}
		
		return protoObj.toString();
	}

	@Override
	public void onResult(int action, Response response, String customerId) {
		
	}

	@Override
	public int getProtocalType() {
		return 1;
	}

}
