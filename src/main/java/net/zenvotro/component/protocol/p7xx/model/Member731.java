package net.zenvotro.component.protocol.p7xx.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The dealer or the saler of a 731 order: id, name and phone.
 */
public class Member731 implements Parcelable {

    public String id;
    public String name;
    public String mobile;

    public Member731(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        mobile = json.optString("mobile");
    }

    protected Member731(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Member731> CREATOR = new Creator<Member731>() {
        @Override
        public Member731 createFromParcel(Parcel in) {
            return new Member731(in);
        }

        @Override
        public Member731[] newArray(int size) {
            return new Member731[size];
        }
    };
}
