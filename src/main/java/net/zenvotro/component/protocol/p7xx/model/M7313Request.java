/*
 * Carries request values: a user id, paging ints, a pre-order number, a mobile and a status
 * string; none of them are validated.
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M7313Request {
	    private String mUserId;
	    /**
	     * Both paging ints start at 0 when unset and no range is enforced here.
	     */
	    private int mCurrentPageNo;
	    private int mPageSize;
	    private String mPreOrderNo;
	    private String mSrMobile;
	    /**
	     * Kept as a string; with no setter call it stays null.
	     */
	    private String mStatus;
	    
	    
		public String getUserId() {
			return mUserId;
		}
		public void setUserId(String mUserId) {
			this.mUserId = mUserId;
		}
		
		public int getCurrentPageNo() {
			return mCurrentPageNo;
		}
		public void setCurrentPageNo(int mCurrentPageNo) {
			this.mCurrentPageNo = mCurrentPageNo;
		}
		public int getPageSize() {
			return mPageSize;
		}
		public void setPageSize(int mPageSize) {
			this.mPageSize = mPageSize;
		}
		public String getPreOrderNo() {
			return mPreOrderNo;
		}
		public void setPreOrderNo(String mPreOrderNo) {
			this.mPreOrderNo = mPreOrderNo;
		}
		public String getSrMobile() {
			return mSrMobile;
		}
		public void setSrMobile(String mSrMobile) {
			this.mSrMobile = mSrMobile;
		}
		public void setStatus(String mStatus) {
			this.mStatus = mStatus;
		}
		public String getStatus() {
			return mStatus;
		}
		

}
