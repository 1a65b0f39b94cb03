/*
 * Gson target for the 12004 reply, matching ResponseData<M12004Response> in WinProtocol12004: the
 * pstList array becomes DealerPstInfo entries, each holding an id, a name and a mobile string.
 */
package net.zenvotro.component.protocol.p12xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class M12004Response {
    @Expose
    @SerializedName("pstList")
    private List<DealerPstInfo> mPstList;

    /**
     * Returns the stored list, which is null when pstList is absent.
     */
    public List<DealerPstInfo> getPstList() {
        return mPstList;
    }

    public void setPstList(List<DealerPstInfo> pstList) {
        this.mPstList = pstList;
    }


    /**
     * One element of pstList; a field stays null when its key is missing from that element.
     */
    public static class DealerPstInfo {
        @Expose
        @SerializedName("pstId")
        private String mPstId;

        @Expose
        @SerializedName("pstName")
        private String mPstName;

        @Expose
        @SerializedName("pstMobile")
        private String mPstMobile;

        public String getPstMobile() {
            return mPstMobile;
        }

        public void setPstMobile(String pstMobile) {
            this.mPstMobile = pstMobile;
        }

        public String getPstName() {
            return mPstName;
        }

        public void setPstName(String pstName) {
            this.mPstName = pstName;
        }

        public String getPstId() {
            return mPstId;
        }

        public void setPstId(String pstId) {
            this.mPstId = pstId;
        }
    }
}
