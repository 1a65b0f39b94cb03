/*
 * Holds one page of records read by Gson: the page number, page size, total pages and total rows
 * that describe the paging, plus the "data" array of RecordInfo entries. Each RecordInfo keeps a
 * record's amounts, dates, statuses and identifiers mostly as raw strings; only the callback
 * status and the flow direction type are parsed as ints. Getters return stored values directly, so
 * callers see whatever Gson filled in, including nulls and zeros for absent keys.
 */
package net.zenvotro.component.protocol.selratec.p6xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordResponse {

    /**
     * Paging ints default to 0 when their keys are absent, so a page number of 0 can mean the key
     * was missing.
     */
    @Expose
    @SerializedName("pageNo")
    private int mPageNo;

    @Expose
    @SerializedName("pageSize")
    private int mPageSize;

    @Expose
    @SerializedName("totalPages")
    private int mTotalPages;

    @Expose
    @SerializedName("totalRows")
    private int mTotalRows;

    /**
     * Null when the "data" key is absent.
     */
    @Expose
    @SerializedName("data")
    private List<RecordInfo> mList;

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public void setTotalPages(int totalPages) {
        mTotalPages = totalPages;
    }

    public int getTotalRows() {
        return mTotalRows;
    }

    public void setTotalRows(int totalRows) {
        mTotalRows = totalRows;
    }

    /**
     * Returns the stored list itself rather than a copy, unlike the bank and withdrawal models, so
     * changes made by a caller alter this response.
     */
    public List<RecordInfo> getList() {
        return mList;
    }

    public void setList(List<RecordInfo> list) {
        mList = list;
    }

    /**
     * This is a non-static inner class, so code that builds one directly needs an enclosing
     * RecordResponse instance.
     */
    public class RecordInfo {

        @Expose
        @SerializedName("auditDesc")
        private String mAuditDesc;
        /**
         * Audit status is a string while the callback status below is an int, so comparisons must
         * use the matching type.
         */
        @Expose
        @SerializedName("auditStatus")
        private String mAuditStatus;
        /**
         * All money fields here are strings, so arithmetic requires parsing by the caller, and an
         * absent key leaves null.
         */
        @Expose
        @SerializedName("cmmsAmt")
        private String mCmmsAmt;

        /**
         * Dates such as created, updated and transactionDate stay as unparsed strings in whatever
         * format the server sends.
         */
        @Expose
        @SerializedName("created")
        private String mCreated;

        @Expose
        @SerializedName("errorMessage")
        private String mCallbackReason;

        /**
         * An int, so an absent key leaves 0, which cannot be told apart from a 0 the server sent.
         */
        @Expose
        @SerializedName("callbackStatus")
        private int mCallbackStatus;


        @Expose
        @SerializedName("createdByName")
        private String mCreatedByName;

        @Expose
        @SerializedName("flowDirectionName")
        private String mFlowDirectionName;


        /**
         * Gson parses this as an int, so a non-numeric value in the JSON fails deserialization of
         * the whole response.
         */
        @Expose
        @SerializedName("flowDirectionType")
        private int mFlowDirectionType;


        @Expose
        @SerializedName("paymentAccount")
        private String mPaymentAccount;


        /**
         * Kept as a string here, whereas the M6108Response rate is a double, so the two are not
         * directly interchangeable.
         */
        @Expose
        @SerializedName("rate")
        private String mRate;


        @Expose
        @SerializedName("realFee")
        private String mRealFee;


        @Expose
        @SerializedName("totalFee")
        private String mTotalFee;


        /**
         * Withdrawal and order numbers are strings, so leading zeros and long values survive
         * unchanged.
         */
        @Expose
        @SerializedName("withdrawalsNo")
        private String mWithdrawalsNo;


        @Expose
        @SerializedName("updated")
        private String mUpdated;


        @Expose
        @SerializedName("transactionDate")
        private String mTransactionDate;


        /**
         * A string status, unlike the int callback status, so compare it as text.
         */
        @Expose
        @SerializedName("status")
        private String mStatus;


        @Expose
        @SerializedName("realCmmsAmt")
        private String mRealCmmsAmt;


        @Expose
        @SerializedName("money")
        private String mMoney;


        @Expose
        @SerializedName("orderNo")
        private String mOrderNo;

        /**
         * The setters below replace fields outright and do no checks.
         */
        public String getAuditDesc() {
            return mAuditDesc;
        }

        public void setAuditDesc(String auditDesc) {
            mAuditDesc = auditDesc;
        }

        public String getAuditStatus() {
            return mAuditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            mAuditStatus = auditStatus;
        }

        public String getCmmsAmt() {
            return mCmmsAmt;
        }

        public void setCmmsAmt(String cmmsAmt) {
            mCmmsAmt = cmmsAmt;
        }

        public String getCreated() {
            return mCreated;
        }

        public void setCreated(String created) {
            mCreated = created;
        }

        public String getCallbackReason() {
            return mCallbackReason;
        }

        public void setCallbackReason(String callbackReason) {
            mCallbackReason = callbackReason;
        }

        public int getCallbackStatus() {
            return mCallbackStatus;
        }

        public void setCallbackStatus(int callbackStatus) {
            mCallbackStatus = callbackStatus;
        }

        public String getCreatedByName() {
            return mCreatedByName;
        }

        public void setCreatedByName(String createdByName) {
            mCreatedByName = createdByName;
        }

        public String getFlowDirectionName() {
            return mFlowDirectionName;
        }

        public void setFlowDirectionName(String flowDirectionName) {
            mFlowDirectionName = flowDirectionName;
        }

        public int getFlowDirectionType() {
            return mFlowDirectionType;
        }

        public void setFlowDirectionType(int flowDirectionType) {
            mFlowDirectionType = flowDirectionType;
        }

        public String getPaymentAccount() {
            return mPaymentAccount;
        }

        public void setPaymentAccount(String paymentAccount) {
            mPaymentAccount = paymentAccount;
        }

        public String getRate() {
            return mRate;
        }

        public void setRate(String rate) {
            mRate = rate;
        }

        public String getRealFee() {
            return mRealFee;
        }

        public void setRealFee(String realFee) {
            mRealFee = realFee;
        }

        public String getTotalFee() {
            return mTotalFee;
        }

        public void setTotalFee(String totalFee) {
            mTotalFee = totalFee;
        }

        public String getWithdrawalsNo() {
            return mWithdrawalsNo;
        }

        public void setWithdrawalsNo(String withdrawalsNo) {
            mWithdrawalsNo = withdrawalsNo;
        }

        public String getUpdated() {
            return mUpdated;
        }

        public void setUpdated(String updated) {
            mUpdated = updated;
        }

        public String getTransactionDate() {
            return mTransactionDate;
        }

        public void setTransactionDate(String transactionDate) {
            mTransactionDate = transactionDate;
        }

        public String getStatus() {
            return mStatus;
        }

        public void setStatus(String status) {
            mStatus = status;
        }

        public String getRealCmmsAmt() {
            return mRealCmmsAmt;
        }

        public void setRealCmmsAmt(String realCmmsAmt) {
            mRealCmmsAmt = realCmmsAmt;
        }

        public String getMoney() {
            return mMoney;
        }

        public void setMoney(String money) {
            mMoney = money;
        }

        public String getOrderNo() {
            return mOrderNo;
        }

        public void setOrderNo(String orderNo) {
            mOrderNo = orderNo;
        }
    }
}
