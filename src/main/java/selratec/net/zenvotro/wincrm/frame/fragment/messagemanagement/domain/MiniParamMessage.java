/*
 * Gson-mapped set of string fields for a shared mini program or web page message: web page URL,
 * user name, path, description, title, transaction and store id. No logic beyond getters and
 * setters, and any key missing from the JSON leaves its field null.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MiniParamMessage {

    /**
     * Gson matches the "webPageUrl" key, not the accessor spelling getWebpageUrl.
     */
    @Expose
    @SerializedName("webPageUrl")
    private String mWebPageUrl;
    @Expose
    @SerializedName("userName")
    private String mUserName;
    @Expose
    @SerializedName("path")
    private String mPath;
    @Expose
    @SerializedName("description")
    private String mDescription;
    @Expose
    @SerializedName("title")
    private String mTitle;
    @Expose
    @SerializedName("transaction")
    private String mTransaction;
    /**
     * Kept as a String; Gson's string handling also accepts a JSON number here, so 123 arrives as
     * "123".
     */
    @Expose
    @SerializedName("storeId")
    private String mStoreId;

    public String getWebpageUrl() {
        return mWebPageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.mWebPageUrl = webpageUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getTransaction() {
        return mTransaction;
    }

    public void setTransaction(String transaction) {
        this.mTransaction = transaction;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String storeId) {
        this.mStoreId = storeId;
    }
}
