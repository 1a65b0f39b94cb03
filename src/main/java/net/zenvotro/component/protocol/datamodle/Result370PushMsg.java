/*
 * Parses a paged push-message response from JSON text in its constructor. It reads the current
 * page, total count, total pages, unread count, a message id, and a list of items, each built from
 * one array element. Absent keys leave their field at the Java default of 0 or null. A
 * JSONException is logged and stops parsing at that point.
 */
package net.zenvotro.component.protocol.datamodle;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Result370PushMsg {

	private static final String TAG = Result370PushMsg.class.getSimpleName();

	private static final String CURRENT_PAGE = "curpage";
	private static final String TOTAL_COUNT = "totalcount";
	private static final String TOTAL_PAGE = "totalpage";
	private static final String ITEMS = "items";
	private static final String UNREADCOUNT = "unreadcount";
	private static final String MSGID = "msgid";

	private int curPage;
	private int totalPage;
	private int totalCount;
	private int mUnreadCount;
	private String msgid;
	private List<Item370PushMsg> items;

	public Result370PushMsg(String jsonTxt) {
		try {
			final JSONObject json = new JSONObject(jsonTxt);

			if (json.has(CURRENT_PAGE)) {
				// Values are read as text and then parsed, so "3" and 3 both give 3. A non-numeric
				// value throws NumberFormatException out of the constructor, because only
				// JSONException is caught.
				this.curPage = Integer.parseInt(json.getString(CURRENT_PAGE));
			}

			if (json.has(TOTAL_COUNT)) {
				this.totalCount = Integer.parseInt(json.getString(TOTAL_COUNT));
			}

			if (json.has(TOTAL_PAGE)) {
				this.totalPage = Integer.parseInt(json.getString(TOTAL_PAGE));
			}

			if (json.has(UNREADCOUNT)) {
				// getInt also accepts a numeric string such as "5". Anything else raises a
				// JSONException and ends parsing.
				setUnreadCount(json.getInt(UNREADCOUNT));
			}

			if (json.has(MSGID)) {
				this.msgid = json.optString(MSGID);
			}

			if (json.has(ITEMS)) {
				// The list exists before the array is fetched, so if "items" is not an array the
				// object is left with an empty list. When the key is absent, getItems returns
				// null.
				this.items = new ArrayList<Item370PushMsg>();

				final JSONArray array = json.getJSONArray(ITEMS);
				for (int i = 0; i < array.length(); i++) {
					// The text form of each element is handed to Item370PushMsg to parse.
					items.add(new Item370PushMsg(array.getString(i)));
				}
			}
		} catch (JSONException ex) {
			WinLog.e(ex);
		}
	}

	public int getCurPage() {
		return curPage;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getUnreadCount() {
		return mUnreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.mUnreadCount = unreadCount;
	}

	public List<Item370PushMsg> getItems() {
		return items;
	}

	public void setItems(List<Item370PushMsg> items) {
		this.items = items;
	}
}
