/*
 * Gson-mapped page of products plus a transfer id. It also keeps two in-memory settings: whether
 * the products may be cancelled, and the current page number, which starts at 0.
 */
package net.zenvotro.component.protocol.winretailcod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdList {

    @Expose
    @SerializedName("list")
    private List<Prod> mProdList;

    @Expose
    @SerializedName("transferId")
    private long mTransferId;

    private boolean mCancelAble = true;

    private int mCurrentPage = 0;

    public void setCancelAble( boolean cancelAble) {
        this.mCancelAble = cancelAble;
    }

    /**
     * Each call pushes mCancelAble onto every product. When the flag is false, every product is
     * also marked checked; when it is true, existing check states are left alone. Call
     * setCancelAble before this getter, since products already returned keep the old flag until it
     * runs again.
     */
    public List<Prod> getProdList() {
        if (mProdList != null) {
            for(Prod p : mProdList) {
                p.setCancelAble(mCancelAble);
                if (!mCancelAble) {
                    p.setCheckState(true);
                }
            }
        }
        return mProdList;
    }
    
    public void setProdList(List<Prod> prodList) {
        this.mProdList = prodList;
    }
    
    public int getCurrentPage() {
        return mCurrentPage;
    }
    
    public void setCurrentPage( int currentPage) {
        mCurrentPage = currentPage;
    }

	public long getTransferId() {
		return mTransferId;
	}
}
