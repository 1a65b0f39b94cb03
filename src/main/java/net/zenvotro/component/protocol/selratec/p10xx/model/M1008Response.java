package net.zenvotro.component.protocol.selratec.p10xx.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login result filled by Gson. It holds the session token, the customer id, the NetEase account id
 * and token, the store account and the role code.
 */
public class M1008Response {

    /**
     * Token
     */
    @SerializedName("token")
    @Expose
    private String mToken;
    /**
     * 用户ID
     */
    @SerializedName("customerId")
    @Expose
    private long mUserId;

    /**
     * 网易云信ID
     */
    @SerializedName("neteaseAccid")
    @Expose
    private String mNeteaseAccid;

    /**
     * 网易云信token
     */
    @SerializedName("neteaseToken")
    @Expose
    private String mNeteaseToken;
    /**
     * 门店账号
     */
    @SerializedName("storeMobile")
    @Expose
    private String mStoreMobile;

    /**
     * 角色代码
     */
    @SerializedName("personRole")
    @Expose
    private String mPersonRole;

    /**
     * The account's password hash, kept in the user record for getUserInfo and syncUserAccount
     */
    @SerializedName("password")
    @Expose
    private String mPassword;


    /**
     * Get token string.
     *
     * @return the string
     */
    public String getToken() {
        return mToken;
    }

    /**
     * Sets token.
     *
     * @param token the token
     */
    public void setToken(String token) {
        this.mToken = token;
    }

    /**
     * Gets user id.
     *
     * @return the user id
     */
    public long getUserId() {
        // customerId is read as a long, and a missing key leaves 0. A value that is not a whole
        // number in long range makes Gson fail the whole response.
        return mUserId;
    }

    /**
     * Sets user id.
     *
     * @param userId the user id
     */
    public void setUserId(long userId) {
        this.mUserId = userId;
    }

    /**
     * Gets neteaseAccid.
     *
     * @return the neteaseAccid
     */
    public String getNeteaseAccid() {
        return mNeteaseAccid;
    }

    /**
     * Sets neteaseAccid.
     *
     * @param neteaseAccid the neteaseAccid
     */
    public void setNeteaseAccid(String neteaseAccid) {
        this.mNeteaseAccid = neteaseAccid;
    }

    /**
     * Gets neteaseToken
     *
     * @return the neteaseToken
     */
    public String getNeteaseToken() {
        return mNeteaseToken;
    }

    /**
     * Sets neteaseToken
     *
     * @param neteaseToken the neteaseToken
     */
    public void setNeteaseToken(String neteaseToken) {
        this.mNeteaseToken = neteaseToken;
    }

    /**
     * Gets storeMobile
     *
     * @return the storeMobile
     */
    public String getStoreMobile() {
        // storeMobile has no setter, so only Gson fills it.
        return mStoreMobile;
    }
    /**
     * Gets personRole
     *
     * @return the personRole
     */
    public String getPersonRole() {
        // personRole is a free String. This class defines no set of valid codes.
        return mPersonRole;
    }

    /**
     * Sets personRole
     *
     * @param personRole the personRole
     */
    public void setPersonRole(String personRole) {
        this.mPersonRole = personRole;
    }

    /**
     * Gets password
     *
     * @return the password hash
     */
    public String getPassword() {
        return mPassword;
    }
}
