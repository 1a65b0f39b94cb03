/*
 * Holds the JSON "data" array of withdrawal entries. Each entry adapts itself to the WeelIml
 * interface, so the list can be handed out as WeelIml items in a fresh copy on each call.
 */
package net.zenvotro.component.protocol.selratec.p6xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.widget.WeelIml;

public class M6107Response {

    @Expose
    @SerializedName("data")
    private List<WithDrawInfo> mWithDrawList;

    /**
     * Throws NullPointerException from addAll if "data" was absent; the copy is shallow, so the
     * entries themselves are shared.
     */
    public List<WeelIml> getWithDrawList() {
        List<WeelIml> tempList = new ArrayList<>();
        tempList.addAll(mWithDrawList);
        return tempList;
    }

    public void setWithDrawList(List<WithDrawInfo> withDrawList) {
        mWithDrawList = withDrawList;
    }

    /**
     * This is a non-static inner class, so code that builds one directly needs an enclosing
     * M6107Response instance.
     */
    public class WithDrawInfo implements WeelIml{

        @Expose
        @SerializedName("type")
        private int mType;
        @Expose
        @SerializedName("remarks")
        private String mRemarks;
        @Expose
        @SerializedName("status")
        private int mStatus;

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public String getRemarks() {
            return mRemarks;
        }

        public void setRemarks(String remarks) {
            mRemarks = remarks;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            mStatus = status;
        }

        @Override
        public String getId() {
            // Turns the int type into its decimal text; for example, type 2 gives "2".
            return mType + "";
        }

        @Override
        public String getName() {
            return getRemarks();
        }

        @Override
        public boolean isIsSelected() {
            // Selection is not stored: this always reports false, and setIsSelected discards its
            // argument.
            return false;
        }

        @Override
        public void setIsSelected(boolean isSelected) {

        }
    }
}
