/*
 * Holds one page of a product list parsed by Gson: the ProdItem entries under the data key and the
 * paging counters totalRows, pageNo, totalPages and pageSize. The sample reads pageNo 0 and
 * totalPages 1 for 2 rows at pageSize 15. A missing data key leaves the list null rather than
 * empty.
 */
package net.zenvotro.component.protocol.selratec.modle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdData {


    /**
     * data : [{"productName":"测试2","skuName":"测试2","skuMoney":2000.00,
     * "skuVipMoney":200.25,"skuImage":"aaasaaaa","skuCode":"333333","prodCode":"333333","isRecommend":1,
     * "recommendInfo":"测试2001","skuNum":156,"skuId":25,"skuStatus":1},{"productName":"测试2","skuName":"测试添加sku",
     * "skuMoney":2048.00,"skuVipMoney":503.00,"skuImage":"aaasaaaa","skuCode":"3333331","prodCode":"333333",
     * "isRecommend":1,"recommendInfo":"测试2001","skuNum":142,"skuId":49,"skuStatus":2}]
     * totalRows : 2
     * pageNo : 0
     * totalPages : 1
     * pageSize : 15
     */
    @SerializedName("data")
    @Expose
    private List<ProdItem> mProdItemList;
    @SerializedName("totalRows")
    @Expose
    private int mTotalRows;
    @SerializedName("pageNo")
    @Expose
    private int mPageNo;
    @SerializedName("totalPages")
    @Expose
    private int mTotalPages;
    @SerializedName("pageSize")
    @Expose
    private int mPageSize;

    public List<ProdItem> getProdItemList() {
        return mProdItemList;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public int getTotalRows() {
        return mTotalRows;
    }

    /**
     * The only setter, letting a caller change the stored page number after parsing; the other
     * counters stay as the server sent them.
     */
    public void setPageNo(int pageNo) {
        this.mPageNo = pageNo;
    }
}
