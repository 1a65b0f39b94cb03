package net.zenvotro.winbase.p;

import android.os.Parcel;
import android.os.Parcelable;

/** A coupon of a video's detail; carried in VideoDetailPojo's parcel, no field is read. */
public class CouponsDetailPojo implements Parcelable {

    public CouponsDetailPojo() {
    }

    protected CouponsDetailPojo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CouponsDetailPojo> CREATOR = new Creator<CouponsDetailPojo>() {
        @Override
        public CouponsDetailPojo createFromParcel(Parcel source) {
            return new CouponsDetailPojo(source);
        }

        @Override
        public CouponsDetailPojo[] newArray(int size) {
            return new CouponsDetailPojo[size];
        }
    };
}
