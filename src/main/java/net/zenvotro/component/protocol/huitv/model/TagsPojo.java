/*
 * Holds one tag as Gson maps it from JSON, as found in the list TabTagPojo carries, and makes it
 * Parcelable so tags can be put into an Intent or Bundle. writeToParcel writes the nine String
 * fields in a fixed order, and CREATOR rebuilds a tag through the Parcel constructor, which must
 * read them back in that same order. The public no-argument constructor leaves every field null
 * for code that builds tags by hand.
 */
package net.zenvotro.component.protocol.huitv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagsPojo implements Parcelable {

    @Expose
    @SerializedName("id")
    private String mId;
    @Expose
    @SerializedName("tagName")
    private String mTagName;
    @Expose
    @SerializedName("tagDesc")
    private String mTagDesc;
    /**
     * Order and deleted state arrive as text. Parse tagOrder before comparing numerically, since
     * as strings "10" sorts before "9".
     */
    @Expose
    @SerializedName("tagOrder")
    private String mTagOrder;
    @Expose
    @SerializedName("deleted")
    private String mDeleted;
    @Expose
    @SerializedName("createdBy")
    private String mCreatedBy;
    @Expose
    @SerializedName("created")
    private String mCreated;
    @Expose
    @SerializedName("updatedBy")
    private String mUpdatedBy;
    @Expose
    @SerializedName("updated")
    private String mUpdated;

    /**
     * Reads nine strings in the order writeToParcel writes them. Because every field is a String,
     * a swapped pair would not fail; it would silently exchange values, for example putting
     * tagName into tagDesc.
     */
    protected TagsPojo(Parcel in) {
        mId = in.readString();
        mTagName = in.readString();
        mTagDesc = in.readString();
        mTagOrder = in.readString();
        mDeleted = in.readString();
        mCreatedBy = in.readString();
        mCreated = in.readString();
        mUpdatedBy = in.readString();
        mUpdated = in.readString();
    }

    /**
     * Needed alongside the Parcel constructor, because declaring that constructor removes the
     * implicit no-argument one.
     */
    public TagsPojo() {}

    public static final Creator<TagsPojo> CREATOR = new Creator<TagsPojo>() {
        @Override
        public TagsPojo createFromParcel(Parcel in) {
            return new TagsPojo(in);
        }

        @Override
        public TagsPojo[] newArray(int size) {
            return new TagsPojo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null; no field is given a default.
        dest.writeString(mId);
        dest.writeString(mTagName);
        dest.writeString(mTagDesc);
        dest.writeString(mTagOrder);
        dest.writeString(mDeleted);
        dest.writeString(mCreatedBy);
        dest.writeString(mCreated);
        dest.writeString(mUpdatedBy);
        dest.writeString(mUpdated);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(String tagName) {
        this.mTagName = tagName;
    }

    public String getTagDesc() {
        return mTagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.mTagDesc = tagDesc;
    }

    public String getTagOrder() {
        return mTagOrder;
    }

    public void setTagOrder(String tagOrder) {
        this.mTagOrder = tagOrder;
    }

    public String getDeleted() {
        return mDeleted;
    }

    public void setDeleted(String deleted) {
        this.mDeleted = deleted;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.mCreatedBy = createdBy;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        this.mCreated = created;
    }

    public String getUpdatedBy() {
        return mUpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.mUpdatedBy = updatedBy;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdated(String updated) {
        this.mUpdated = updated;
    }
}
