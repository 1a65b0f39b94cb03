/*
 * Pairs a product detail String with a long product id that reads 0 until set; the detail
 * accessors keep the m prefix in their names.
 */
package net.zenvotro.component.protocol.selratec.p10xx.model;

public class M1052Request {

    /**
     * 商品详情
     */
    private String mProdDetail;

    /**
     * 商品ID
     */
    private long mProdId;

    /**
     * 商品详情
     */
    public String getmProdDetail() {
        return mProdDetail;
    }

    /**
     * 商品详情
     */
    public void setmProdDetail(String prodDetail) {
        this.mProdDetail = prodDetail;
    }

    /**
     * 商品ID
     */
    public long getProdId() {
        return mProdId;
    }

    /**
     * 商品ID
     */
    public void setProdId(long prodId) {
        this.mProdId = prodId;
    }

}
