/*
 * Carries request values: a user id, a page number and page size for paging, and a pre-order
 * number and a mobile; none of them are checked here.
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M7311Request {
	    private String mUserId;
	    /**
	     * Both paging ints start at 0 when unset, and no range is enforced, so the caller decides
	     * whether pages count from 0 or 1.
	     */
	    private int mCurrentPageNo;
	    private int mPageSize;
	    private String mPreOrderNo;
	    private String mSrMobile;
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
		

}
