/*
 * Builds the JSON body for request 701, a paged product-list query, from an M701Request plus a
 * page number and page size. Callers either pass all three to the full constructor or use the
 * context-only constructor and then the setters. Both paths set PID to 701 in the single-argument
 * constructor. getRequestInfo reads the fields each time it runs, so the setters can be called
 * again between requests to fetch another page. onResult does nothing and getProtocalType returns
 * 1.
 */
package net.zenvotro.component.protocol.p7xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p7xx.model.M701Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:701 商品列表
 */
public class WinProtocol701 extends WinProtocolBase {

	private M701Request mRequest;
	private int mPageNo;
	private int mPageSize;
	
	/**
	 * Delegates to the context-only constructor first so PID is set in one place, then stores the
	 * query and paging values.
	 */
	public WinProtocol701(Context context, M701Request request, int pageNo, int pageSize) {
		this(context);
		mRequest = request;
		mPageNo = pageNo;
		mPageSize = pageSize;
	}

	public WinProtocol701(Context context) {
		super(context);
		
		PID = 701;
	}


    /**
     * Nothing is cached, so changing the page here and calling getRequestInfo again sends the same
     * filters with a new pageNo.
     */
    public void setPageNo(int pageNo) {
		mPageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		mPageSize = pageSize;
	}

	public void setRequest(M701Request request) {
		mRequest = request;
	}

	@Override
	public String getRequestInfo() {
		JSONObject request = new JSONObject();

		// mRequest must be non-null by now. Only JSONException is caught, so a null request ends
		// in a NullPointerException rather than an empty body.
		try {
		
			// Paging values are sent as strings, not JSON numbers: page 2 and size 20 become "2"
			// and "20".
			request.put("pageNo", Integer.toString(mPageNo));
			request.put("pageSize", Integer.toString(mPageSize));
			
			// catCode, brand, attribute, keyword, userid and dealerId are always present, with ""
			// when the value is empty. Every key from obtainType onward is sent only when
			// non-empty.
			if (!TextUtils.isEmpty(mRequest.getCateCode())) {
				request.put("catCode", mRequest.getCateCode());
			} else {
				request.put("catCode", "");
			}
			
			// Brand codes are joined with underscores, so ["b1","b2"] gives "b1_b2". An empty list
			// leaves the buffer empty and sends "", and a null list also sends "".
			if (mRequest.getBrands() != null) {
				StringBuffer sb = new StringBuffer();
				for (String brand : mRequest.getBrands()) {
					sb.append(brand).append("_");
				}
				// The loop appends a separator after every item, so the last character is dropped
				// to remove the trailing one. The length check covers the empty case, where charAt
				// would throw.
				if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '_') {
					sb.deleteCharAt(sb.length() - 1);
				}
				request.put("brand", sb.toString());
			} else {
				request.put("brand", "");
			}

			// Joined the same way as brands, so ["x","y","z"] becomes "x_y_z".
			if (mRequest.getAttris() != null) {
				StringBuffer sb = new StringBuffer();
				for (String attri : mRequest.getAttris()) {
					sb.append(attri).append("_");
				}
				if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '_') {
					sb.deleteCharAt(sb.length() - 1);
				}
				request.put("attribute", sb.toString());
			} else {
				request.put("attribute", "");
			}

			// Prices go through Double.toString, so 0 is sent as "0.0" and 12.5 as "12.5".
			request.put("minPrice", Double.toString(mRequest.getMinPrice()));
			request.put("maxPrice", Double.toString(mRequest.getMaxPrice()));

			if (!TextUtils.isEmpty(mRequest.getKeyword())) {
				request.put("keyword", mRequest.getKeyword());
			} else {
				request.put("keyword", "");
			}

			// type and sort are ints sent as decimal strings.
			request.put("type", Integer.toString(mRequest.getType()));
			request.put("sort", Integer.toString(mRequest.getSort()));

			if (!TextUtils.isEmpty(mRequest.getUserid())) {
				request.put("userid", mRequest.getUserid());
			} else {
				request.put("userid", "");
			}

			if(!TextUtils.isEmpty(mRequest.getDealerId())) {
				request.put("dealerId", mRequest.getDealerId());
			} else {
				request.put("dealerId", "");
			}
			
			if (!TextUtils.isEmpty(mRequest.getObtainType())) {
				request.put("obtainType", mRequest.getObtainType());
			}

			if (!TextUtils.isEmpty(mRequest.getPositionCode())) {
				request.put("positionCode", mRequest.getPositionCode());
			}

			if (!TextUtils.isEmpty(mRequest.getSubBrand())) {
				request.put("subBrand", mRequest.getSubBrand());
			}

			if (!TextUtils.isEmpty(mRequest.getCatName())) {
				request.put("catName", mRequest.getCatName());
			}

			if (!TextUtils.isEmpty(mRequest.getCollect())) {
				request.put("collect", mRequest.getCollect());
			}

			if (!TextUtils.isEmpty(mRequest.getReqType())) {
				request.put("reqType", mRequest.getReqType());
			}

			if (!TextUtils.isEmpty(mRequest.getByBandOrCat())) {
				request.put("byBandOrCat", mRequest.getByBandOrCat());
			}

			if (!TextUtils.isEmpty(mRequest.getBrandName())) {
				request.put("brandName", mRequest.getBrandName());
			}

			if (!TextUtils.isEmpty(mRequest.getBrandCode())) {
				request.put("brandCode", mRequest.getBrandCode());
			}

			if (!TextUtils.isEmpty(mRequest.getProdLevel())) {
				request.put("prodLevel", mRequest.getProdLevel());
			}

			if (!TextUtils.isEmpty(mRequest.getProdKindId())) {
				request.put("prodKindId", mRequest.getProdKindId());
			}

			if (!TextUtils.isEmpty(mRequest.getProdKindLevel())) {
				request.put("prodKindLevel", mRequest.getProdKindLevel());
			}
			//增加sortType参数
			if (!TextUtils.isEmpty(mRequest.getSortType())) {
				request.put("sortType", mRequest.getSortType());
			}

			if (!TextUtils.isEmpty(mRequest.getFilters())) {
				request.put("filters", mRequest.getFilters());
			}
			if (!TextUtils.isEmpty(mRequest.getProxiedStoreCustomerId())) {
				request.put("proxiedStoreCustomerId", mRequest.getProxiedStoreCustomerId());
			}
			if (!TextUtils.isEmpty(mRequest.getPreOrderNo())) {
				request.put("preOrderNo", mRequest.getPreOrderNo());
			}
			if (!TextUtils.isEmpty(mRequest.getTaskId())) {
				request.put("taskId", mRequest.getTaskId());
			}

			if (!TextUtils.isEmpty(mRequest.getDriverCustomerId())) {
				request.put("driverCustomerId", mRequest.getDriverCustomerId());
			}

		} catch (JSONException e) {
			// A failed put is only logged, and the partly filled object is still returned below.
			WinLog.e(e);
		}
		
		return request.toString();
	}

	@Override
	public void onResult(int type, Response resp, String uri) {
		
	}

	@Override
	public int getProtocalType() {

		 return 1;

	}
}
