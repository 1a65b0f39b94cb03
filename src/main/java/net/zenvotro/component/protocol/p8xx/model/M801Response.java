package net.zenvotro.component.protocol.p8xx.model;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.p7xx.model.ProductItem;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 801 reply: a page of dealers, each with its products. Text that does not parse gives no
 * dealers.
 */
public class M801Response {

    private List<Dealer> mDealers = new ArrayList<Dealer>();

    public M801Response(String json) {
        try {
            JSONArray dealers = new JSONObject(json).optJSONArray("dealers");
            if (dealers != null) {
                for (int i = 0; i < dealers.length(); i++) {
                    mDealers.add(new Dealer(dealers.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    public List<Dealer> getDealers() {
        return mDealers;
    }

    /**
     * A dealer of the page: id, name, picture and products; the first one of the first page
     * shows the tip.
     */
    public static class Dealer {
        private String mDealerId;
        private String mDealerName;
        private String mHeadPic;
        private List<ProductItem> mProducts = new ArrayList<ProductItem>();
        private boolean mShowTip;

        public Dealer(JSONObject json) throws JSONException {
            mDealerId = json.optString("dealerId");
            mDealerName = json.optString("dealerName");
            mHeadPic = json.optString("headPic");
            JSONArray products = json.optJSONArray("products");
            if (products != null) {
                for (int i = 0; i < products.length(); i++) {
                    mProducts.add(new ProductItem(products.getJSONObject(i)));
                }
            }
        }

        public String getDealerId() {
            return mDealerId;
        }

        public String getDealerName() {
            return mDealerName;
        }

        public String getHeadPic() {
            return mHeadPic;
        }

        public List<ProductItem> getProducts() {
            return mProducts;
        }

        public boolean isShowTip() {
            return mShowTip;
        }

        public void setShowTip(boolean showTip) {
            mShowTip = showTip;
        }
    }
}
