/*
 * Defines a POST request for a paged list of store persons. The JSON body comes from
 * StorePersionInfoRequestParam. The reply's data is parsed as a StorePersonPojo: paging counters
 * plus a list of persons, each with name, mobile and id.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

public class WinStorePersonQueryInfoProtocol extends WinProtocolRBBase<WinStorePersonQueryInfoProtocol.StorePersonPojo> {

    /**
     * Must be non-null when the body is built, since getPostBody dereferences it.
     */
    private StorePersionInfoRequestParam mParams;

    public WinStorePersonQueryInfoProtocol(StorePersionInfoRequestParam requestParam) {
        this.mParams = requestParam;
    }

    @Override
    protected String getUrl() {
        return "/api-store/person/4001/v1/findStorePersonSimpleInfos";
    }

    @Override
    protected byte getProtocolType() {
        // Request type constant inherited from WinProtocolRBBase, selecting a JSON body rather
        // than a query map.
        return TYPE_POST;
    }

    @Override
    protected JsonObject getPostBody() {
        // The body is rebuilt from the param fields on each call, so edits made before sending are
        // included.
        return mParams.getParams();
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime so Gson can parse
        // data as a StorePersonPojo and not as a raw map.
        return new TypeToken<RBResponseData<StorePersonPojo>>() {
        }.getType();
    }

    public static class StorePersonPojo implements Serializable {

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
         * The JSON key "data" inside the payload holds the row list; it stays null if the key is
         * absent.
         */
        @Expose
        @SerializedName("data")
        private List<StorePersionListPojo> mDataList;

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

        public List<StorePersionListPojo> getDataList() {
            return mDataList;
        }
    }

    public static class StorePersionListPojo implements Serializable {

        @Expose
        @SerializedName("realName")
        private String mRealName;

        @Expose
        @SerializedName("mobile")
        private String mMobile;

        @Expose
        @SerializedName("personId")
        private String mPersonId;

        public String getMobile() {
            return mMobile;
        }

        public String getPersonId() {
            return mPersonId;
        }

        public String getRealName() {
            return mRealName;
        }
    }

    public static class StorePersionInfoRequestParam {

        public int personType;

        public int pageNo;

        public int pageSize;

        /**
         * Unset ints are sent as 0. Example: pageNo=1, pageSize=20, personType=2 gives
         * {"pageNo":1,"pageSize":20,"personType":2}.
         */
        public JsonObject getParams() {
            JsonObject object = new JsonObject();
            object.addProperty("pageNo", pageNo);
            object.addProperty("pageSize", pageSize);
            object.addProperty("personType",personType);
            return object;
        }

    }
}
