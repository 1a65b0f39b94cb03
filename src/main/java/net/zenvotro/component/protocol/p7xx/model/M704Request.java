/*
 * Builds the body of a 704 request: customer, location and filter strings plus a list of ProdReq
 * entries. The list-taking constructor turns each ProdInfo into a ProdReq, copying ids and
 * quantity and filling two fixed flags. The no-argument constructor leaves the list null for
 * callers to fill through setProdInfos or the public prodInfos field.
 */
package net.zenvotro.component.protocol.p7xx.model;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.datamodle.ProdInfo;
import net.zenvotro.component.protocol.datamodle.ProdReq;
import net.zenvotro.winbase.utils.UtilsCollections;

public class M704Request {
    private String mCustId;
    private String mOpType;
    private String mIsShow;
    private String mCarType;
    private String mLat;
    private String mLon;
    private String mProxiedStoreCustomerId;
    private String mDriverCustomerId;
    private String mFilterDealerId;
    private String mPreOrderNo;
    private String mTaskId;
    /**
     * Public, and also reached through getProdInfos/setProdInfos; all of these share this one
     * reference and none takes a copy.
     */
    public List<ProdReq> prodInfos;

    public M704Request() {
    }

    public M704Request(List<ProdInfo> prodDetails) {
        // When UtilsCollections.isEmpty reports the input empty, prodInfos stays null rather than
        // becoming an empty list.
        if (!UtilsCollections.isEmpty(prodDetails)) {
            List<ProdReq> reqs = new ArrayList<ProdReq>();
            for (ProdInfo prodDetail : prodDetails) {
                ProdReq prodReq = new ProdReq();
                // Null input entries are skipped, so the result can be shorter than the input:
                // three items with one null give two ProdReq entries.
                if (prodDetail != null) {

                    prodReq.setProdId(prodDetail.getProdId());
                    // Source and target names differ here: the brand code becomes brandId, and the
                    // deal id becomes ownerId two lines down.
                    prodReq.setBrandId(prodDetail.getBrandCode());
                    prodReq.setCarId(prodDetail.getCarId());
                    prodReq.setOwnerId(prodDetail.getDealId());
                    // Every converted entry gets prodType "1" and isChoose "0", whatever the input
                    // item holds.
                    prodReq.setProdType("1");
                    prodReq.setProdCode(prodDetail.getProdCode());
                    // Concatenating with "" turns the quantity into its string form, so a quantity
                    // of 3 becomes "3".
                    prodReq.setProdNum("" + prodDetail.getProdNum());
                    prodReq.setIsChoose("0");
                    prodReq.setRealDealerId(prodDetail.getRealDealerId());
                    prodReq.setSonProd(prodDetail.getSonProd());
                    prodReq.setPromotionActivityProdId(prodDetail.getPromotionActivityProdId());

                    reqs.add(prodReq);
                }
            }

            setProdInfos(reqs);
        }

    }

    public String getIsShow() {
        return mIsShow;
    }

    public void setIsShow(String isShow) {
        this.mIsShow = isShow;
    }

    public String getCarType() {
        return mCarType;
    }

    public void setCarType(String carType) {
        this.mCarType = carType;
    }

    public String getOpType() {
        return mOpType;
    }

    public void setOpType(String opType) {
        this.mOpType = opType;
    }

    public String getCustId() {
        return mCustId;
    }

    public void setCustId(String custId) {
        this.mCustId = custId;
    }

    public List<ProdReq> getProdInfos() {
        return prodInfos;
    }

    public void setProdInfos(List<ProdReq> prodInfos) {
        this.prodInfos = prodInfos;
    }

    /**
     * These accessor names keep the m prefix, so callers use getmLat/setmLat and getmLon/setmLon.
     */
    public String getmLat() {
        return mLat;
    }

    public void setmLat(String mLat) {
        this.mLat = mLat;
    }

    public String getmLon() {
        return mLon;
    }

    public void setmLon(String mLon) {
        this.mLon = mLon;
    }

    public String getProxiedStoreCustomerId() {
        return mProxiedStoreCustomerId;
    }

    public void setProxiedStoreCustomerId(String mProxiedStoreCustomerId) {
        this.mProxiedStoreCustomerId = mProxiedStoreCustomerId;
    }

    public String getFilterDealerId() {
        return mFilterDealerId;
    }

    public void setFilterDealerId(String filterDealerId) {
        mFilterDealerId = filterDealerId;
    }

    public String getPreOrderNo() {
        return mPreOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        mPreOrderNo = preOrderNo;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    public String getDriverCustomerId() {
        return mDriverCustomerId;
    }

    public void setDriverCustomerId(String driverCustomerId) {
        mDriverCustomerId = driverCustomerId;
    }
}
