/*
 * Share settings that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel and the Parcel constructor move six strings in one fixed order: appid,
 * pageUrl, secret, storeName, miniProgramCodeUrl, storeShortName. Only store name, short name and
 * mini program code URL have getters.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareContentVo  implements Parcelable{
    @Expose
    @SerializedName("appid")
    private String mAppid;

    @Expose
    @SerializedName("pageUrl")
    private String mPageUrl;

    @Expose
    @SerializedName("storeName")
    private String mStoreName;


    @Expose
    @SerializedName("storeShortName")
    private String storeShortName;

    @Expose
    @SerializedName("secret")
    private String mSecret;

    @Expose
    @SerializedName("miniProgramCodeUrl")
    private String mMiniProgramCodeUrl;

    /**
     * Must read in exactly the order writeToParcel writes; a Parcel stores the strings without
     * names, so swapping two lines would swap their values. Secret comes before store name here,
     * not in declaration order.
     */
    protected ShareContentVo(Parcel in) {
        mAppid = in.readString();
        mPageUrl = in.readString();
        mSecret = in.readString();
        mStoreName = in.readString();
        mMiniProgramCodeUrl = in.readString();
        storeShortName = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<ShareContentVo> CREATOR = new Creator<ShareContentVo>() {
        @Override
        public ShareContentVo createFromParcel(Parcel in) {
            return new ShareContentVo(in);
        }

        @Override
        public ShareContentVo[] newArray(int size) {
            return new ShareContentVo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppid);
        dest.writeString(mPageUrl);
        dest.writeString(mSecret);
        dest.writeString(mStoreName);
        dest.writeString(mMiniProgramCodeUrl);
        dest.writeString(storeShortName);
    }

    public String getStoreName() {
        return mStoreName;
    }

    public String getStoreShortName() {
        return storeShortName;
    }

    public String getMiniProgramCodeUrl() {
        return mMiniProgramCodeUrl;
    }
}
