package net.zenvotro.component.protocol.p7xx.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One product line of a 731 order: name, picture, quantity and unit price as the server sends them.
 */
public class Product731 implements Parcelable {

    public String name;
    public String img;
    public String num;
    public String price;

    /** A null entry of the products array gives an empty line. */
    public Product731(JSONObject json) {
        if (json != null) {
            name = json.optString("name");
            img = json.optString("img");
            num = json.optString("num");
            price = json.optString("price");
        }
    }

    protected Product731(Parcel in) {
        name = in.readString();
        img = in.readString();
        num = in.readString();
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(num);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Product731> CREATOR = new Creator<Product731>() {
        @Override
        public Product731 createFromParcel(Parcel in) {
            return new Product731(in);
        }

        @Override
        public Product731[] newArray(int size) {
            return new Product731[size];
        }
    };
}
