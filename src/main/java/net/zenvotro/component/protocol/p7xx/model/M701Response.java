package net.zenvotro.component.protocol.p7xx.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the 701 product list: the products, how many there are in all, and which page
 * this is (set by the caller from its request).
 */
public class M701Response {

    private List<ProductItem> mProducts = new ArrayList<ProductItem>();
    private int mTotal;
    private int mPageNo;

    public M701Response(JSONObject json) throws JSONException {
        mTotal = json.optInt("total");
        JSONArray products = json.optJSONArray("products");
        if (products != null) {
            for (int i = 0; i < products.length(); i++) {
                mProducts.add(new ProductItem(products.getJSONObject(i)));
            }
        }
    }

    public List<ProductItem> getProducts() {
        return mProducts;
    }

    public int getTotal() {
        return mTotal;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }
}
