/*
 * Presenter for viewing and updating store settings. checkUpdateUserInfo validates the form fields
 * in order with toasts. getStoreInfo loads the store's business info through WinProtocol1004 and
 * passes it to the view. setUpdateStoreInfo sends an M1025Request, and on success saveUserInfo
 * merges the returned IM credentials into the saved user record. The view reference is cleared in
 * onDestroy.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1004;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1025;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1025Request;
import net.zenvotro.component.protocol.selratec.p10xx.model.StoreBusinessInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsUserAccountMatcher;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.ISettingStore;

public class SettingStoreInfoPresenter extends WRPBasePresenter {

    private ISettingStore mSetting;

    public SettingStoreInfoPresenter(ISettingStore set) {
        super(set);
        mSetting = set;
    }

    @Override
    public void onDestroy() {
        mSetting = null;
        super.onDestroy();
    }

    /**
     * Checks store name, user name, phone emptiness and then phone format, stopping at the first
     * failure and showing its toast. Only when all four pass does it return true.
     */
    public boolean checkUpdateUserInfo(Context context,String storeName,String userName, String phone){
        boolean result = false;
        if (TextUtils.isEmpty(storeName)){
            WinToast.show(context,context.getString(R.string.set_store_name_empty));
        } else if (TextUtils.isEmpty(userName)){
            WinToast.show(context, context.getString(R.string.set_store_user_name_empty));
        } else if (TextUtils.isEmpty(phone)){
            WinToast.show(context, context.getString(R.string.set_store_phone_empty));
        } else if (!UtilsUserAccountMatcher.isPhoneNum(phone)) {
            WinToast.show(context, context.getString(R.string.register_mobile_num_err));
            return false;
        } else {
            result = true;
            return result;
        }
        return result;
    }


    /**
     * Passes the data object to showStoreInfo along with its payType and pickupType.
     */
    public void getStoreInfo(){
        WinProtocol1004 sProtocol1004 = new WinProtocol1004();
        sProtocol1004.setCallback(getWRP(new IRBProtocolCallback<StoreBusinessInfo>() {
            @Override
            public void onSuccessful(RBResponseData<StoreBusinessInfo> rbResponseData) {
                mSetting.showStoreInfo(rbResponseData.getData(), rbResponseData.getData().getPayType(), rbResponseData.getData().getPickupType());
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mSetting.showErrorMessage(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        sProtocol1004.sendRequest();
    }


    //更新保存用户信息
    public void setUpdateStoreInfo(Context context, M1025Request request){
        // On success, non-null data is converted with toString and merged into the saved user
        // record before upDataSuccess. upDataSuccess is called whether or not data arrived.
        WinProtocol1025 sProtocol1025 = new WinProtocol1025(request);
        sProtocol1025.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData rbResponseData) {
                if (rbResponseData.getData() != null) {
                    saveUserInfo(context, rbResponseData.getData().toString());

                }
                mSetting.upDataSuccess();
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mSetting.showErrorMessage(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        sProtocol1025.sendRequest();
    }

    /**
     * Parses the response text with org.json and reads the stored array, starting from a new
     * object when nothing is stored. Example: stored [{"customerId":5,"imuser":"a"}] and data
     * {"neteaseAccid":"b"} save [{"customerId":5,"imuser":"b"}]. Only element 0 of the stored
     * array is rewritten, so any later elements are not kept.
     */
    private void saveUserInfo(Context ctx, String data) {
        try {
            JSONObject json = new JSONObject(data);
            // Only neteaseAccid and neteaseToken are copied, as imuser and impwd, into the stored
            // record, so its other fields (customerId, mobile, personRole) stay.
            String stored = WinUserManagerHelper.getUserManager(ctx).restore(ctx);
            JsonObject userObject = TextUtils.isEmpty(stored) ? new JsonObject()
                    : new JsonParser().parse(stored).getAsJsonArray().get(0).getAsJsonObject();
            if (json.has("neteaseAccid")) {
                userObject.addProperty("imuser", json.getString("neteaseAccid"));
            }
            if (json.has("neteaseToken")) {
                userObject.addProperty("impwd", json.getString("neteaseToken"));
            }
            JsonArray array = new JsonArray();
            array.add(userObject);
            WinUserManagerHelper.getUserManager(ctx).save(ctx, array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
