/*
 * Carries order counts and a display status for an order list, and can be passed between Android
 * components as a Parcelable. The JSON constructor keeps the counts as strings and maps the
 * numeric "status" code to one of the string constants. Which code maps to which constant depends
 * on Project.isPst(). The Parcel constructor and writeToParcel must handle the three fields in the
 * same order.
 */
package net.zenvotro.component.protocol.p7xx.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import net.zenvotro.winbase.Project;

import org.json.JSONObject;

public class M731OrderCountResponse  implements Parcelable{
    public M731OrderCountResponse(JSONObject json) {
        orderNewCount = json.optString("cntnew");
        orderTotalCount = json.optString("cnt");
        String status = json.optString("status");
        // An empty or missing status leaves orderStatus null.
        if (!TextUtils.isEmpty(status)) {
            // A status that is not a whole number makes parseInt throw a NumberFormatException,
            // which is not caught here.
            int sta = Integer.parseInt(status);
            // Under Pst, codes 0, 1 and 2 mean unchecked, checked and finished. Codes 12, 81 and
            // 82 map the same way in both branches.
            if(Project.isPst()) {
                if (sta == 2) {
                    orderStatus = SHOW_ORDER_STATUS_FINISHED;
                } else if (sta == 1) {
                    orderStatus = SHOW_ORDER_STATUS_CHECKED;
                } else if (sta == 0) {
                    orderStatus = SHOW_ORDER_STATUS_UNCHECKED;
                }else if(sta==12){
                    orderStatus = SHOW_ORDER_STATUS_SR_FOR_ORDER;
                }else if(sta==81){
                    orderStatus= SHOW_ORDER_STATUS_TO_PRINT;
                }else if(sta==82){
                    orderStatus = SHOW_ORDER_STATUS_PEND_PAYMENT;
                }else if(sta==0){
                    orderStatus = ORDER_ALL;
                }
            }else {
                // Outside Pst the codes are 1, 6 and 7. For example, "6" gives
                // SHOW_ORDER_STATUS_CHECKED here, but under Pst it matches no branch and
                // orderStatus stays null. Outside Pst, 0 gives ORDER_ALL.
                if (sta == 7) {
                    orderStatus = SHOW_ORDER_STATUS_FINISHED;
                } else if (sta == 6) {
                    orderStatus = SHOW_ORDER_STATUS_CHECKED;
                } else if (sta == 1) {
                    orderStatus = SHOW_ORDER_STATUS_UNCHECKED;
                }else if(sta==12){
                    orderStatus = SHOW_ORDER_STATUS_SR_FOR_ORDER;
                }else if(sta==81){
                    orderStatus= SHOW_ORDER_STATUS_TO_PRINT;
                }else if(sta==82){
                    orderStatus = SHOW_ORDER_STATUS_PEND_PAYMENT;
                }else if(sta==0){
                    orderStatus = ORDER_ALL;
                }
            }
        }
    }

    /**
     * Display keys that the constructor stores in orderStatus.
     */
    public static final String ORDER_ALL = "order_all";
    public static final String SHOW_ORDER_STATUS_UNCHECKED = "order_check";
    public static final String SHOW_ORDER_STATUS_PEND_PAYMENT = "order_pend_payment";
    public static final String SHOW_ORDER_STATUS_SR_FOR_ORDER = "order_sr_fororder";
    public static final String SHOW_ORDER_STATUS_TO_PRINT = "order_to_print";
    public static final String SHOW_ORDER_STATUS_CHECKED = "order_checked";
    public static final String SHOW_ORDER_STATUS_FINISHED = "order_finish";

    public String orderTotalCount;
    public String orderNewCount;
    public String orderStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is new count, total count, then status; the Parcel constructor reads in the
     * same order, so changing one without the other shifts the values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNewCount);
        dest.writeString(orderTotalCount);
        dest.writeString(orderStatus);
    }

    public M731OrderCountResponse(Parcel parcel){
        orderNewCount = parcel.readString();
        orderTotalCount = parcel.readString();
        orderStatus = parcel.readString();
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<M731OrderCountResponse> CREATOR = new Creator<M731OrderCountResponse>(){

        @Override
        public M731OrderCountResponse createFromParcel(Parcel source) {
            return new M731OrderCountResponse(source);
        }

        @Override
        public M731OrderCountResponse[] newArray(int size) {
            return new M731OrderCountResponse[size];
        }
    };
}
