/*
 * Presenter for editing a product's rich-text details. dealEditData turns the editor's items into
 * a JSON array of text and image entries, enforcing limits of 500 text characters and 10 images.
 * saveProdEdtails and getProdEdtails send that content to WinProtocol1052 or read it through
 * WinProtocol1053, both built from an M1052Request. uploadImage sends image bytes through
 * StoreManagementModel and hands the returned list to the view.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinSubmisstionUploadCommondityImgsProtocol;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1052;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1053;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1052Request;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1053Response;
import net.zenvotro.component.widget.richtexteditor.EditData;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IProdDetailsImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.storemanagement.StoreManagementModel;

public class ProductDetailsPresenter extends WRPBasePresenter{

    private IProdDetailsImpl mProdEdtails;
    private StoreManagementModel mModel;
    /**
     * Set only by the two-argument constructor; dealEditData reads its toast strings through it,
     * so any limit branch needs this field set.
     */
    private WinStatBaseActivity mActicity;
    /**
     * Both counters are reset at the start of every dealEditData call and hold that call's totals
     * afterwards.
     */
    private int mTextNum = 0;
    private int mImageNum =0;

    public ProductDetailsPresenter(IProdDetailsImpl impl) {
        super(impl);
        mProdEdtails = impl;
        mModel = new StoreManagementModel();
    }

    public ProductDetailsPresenter(WinStatBaseActivity activity, IProdDetailsImpl impl){
        super(impl);
        mProdEdtails = impl;
        mModel = new StoreManagementModel();
        mActicity = activity;
    }

    /**
     * Builds one JSON object per item that has text or an image path, counting text length and
     * images on the way, then checks the limits. Example: items "abc", an image path and an empty
     * item give mTextNum 3 and mImageNum 1, and return a two-object array string.
     */
    public String dealEditData(List<EditData> list){
        JSONArray jsonArray = new JSONArray();
        mImageNum = 0;
        mTextNum = 0;
        for (EditData itemData : list) {
            JSONObject tmpjson = new JSONObject();
            // When an item has both text and an image path, only the text is kept and the image is
            // ignored.
            if (!TextUtils.isEmpty(itemData.getInputStr())) {
                tmpjson.put("text", itemData.getInputStr());
                tmpjson.put("imgUrl", "");
                mTextNum += itemData.getInputStr().length();
            } else if (!TextUtils.isEmpty(itemData.getImagePath())) {
                tmpjson.put("text", "");
                tmpjson.put("imgUrl", itemData.getImagePath());
                mImageNum++;
            }else {
                // Items with neither text nor an image path add nothing and are not counted.
                continue;
            }
            jsonArray.add(tmpjson);
        }

        // The text limit is checked before the image limit, so 501 characters with 11 images shows
        // only the text toast. Any over-limit case returns "".
        if (mTextNum>500){
            mProdEdtails.showToast(mActicity.getString(R.string.rb_prod_detail_more_text));
            return "";
        }else if (mImageNum>10){
            mProdEdtails.showToast(mActicity.getString(R.string.rb_prod_detail_more_photo));
            return "";
        }else if (mTextNum<0&&mImageNum<0){
            mProdEdtails.showToast(mActicity.getString(R.string.rb_prod_no_detail));
            return "";
        }else if (mTextNum==0&&mImageNum==0){
            return "";
        }else {
            return jsonArray.toString();
        }

    }

    //保存商品详情
    public void saveProdEdtails(M1052Request request){
        // Sends the request through WinProtocol1052; success calls saveProdSuccess and failure
        // shows the server message.
        WinProtocol1052 winProtocol1052 = new WinProtocol1052(request);
        winProtocol1052.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData rbResponseData) {
                mProdEdtails.saveProdSuccess();
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mProdEdtails.showErrorMsg(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        winProtocol1052.sendRequest();
    }
    //获取商品详情
    public void getProdEdtails(M1052Request request){
        // Reads details with the same request type used for saving, and passes the response's
        // prodDetail to getProdSuccess.
        WinProtocol1053 winProtocol1053 = new WinProtocol1053(request);
        winProtocol1053.setCallback(getWRP(new IRBProtocolCallback<M1053Response>() {
            @Override
            public void onSuccessful(RBResponseData<M1053Response> rbResponseData) {
                if (rbResponseData!=null) {
                    mProdEdtails.getProdSuccess(rbResponseData.getData().getProdDetail());
                }
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mProdEdtails.showErrorMsg(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
        winProtocol1053.sendRequest();
    }

    /**
     * The map of byte arrays goes to StoreManagementModel.uploadMyCommidityImgs. On success the
     * returned data list is handed to uplodeImageSuccess.
     */
    public void uploadImage(HashMap<String, byte[]> map){
        mModel.uploadMyCommidityImgs(map, getWRP(new IRBProtocolCallback<WinSubmisstionUploadCommondityImgsProtocol.CommondityImgsListPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinSubmisstionUploadCommondityImgsProtocol.CommondityImgsListPojo> rbResponseData) {
                mProdEdtails.uplodeImageSuccess(rbResponseData.getData().getDataList());
            }

            @Override
            public void onFailure(RBResponseData rbResponseData) {
                mProdEdtails.showErrorMsg(rbResponseData.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }
        }));
    }
}
