/*
 * Maps a flat JSON object of profile fields (id, avatar, identity, mobile, nickname, address, tag,
 * name parts and two edit permissions) to strings and back. The JSON constructor and toJson use
 * the same key constants, so an object written by toJson reads back into equal field values. Being
 * Serializable, it can be passed as an Intent extra or saved without going through JSON.
 */
package net.zenvotro.component.protocol.datamodle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class M171Response implements Serializable {
    private static final String S_ID = "customerid";
    private static final String S_HEAD_PIC = "headpic";
    private static final String S_IDENTITY = "identity";
    private static final String S_MOBILE = "mobile";
    private static final String S_NICKNAME = "nickname";
    private static final String S_ADDRESS = "address";
    //标签
    private static final String S_TAG = "tag";
    //姓名
    private static final String S_FIRST_NAME = "firstName";
    private static final String S_MIDDLE_NAME = "middleName";
    private static final String S_LAST_NAME = "lastName";
    //是否可以修改商品价格
    private static final String S_EDIT_PRICE = "canEditPrice";
    //是否可以修改商品数量
    private static final String S_EDIT_NUM = "canEditQuantity";

    /**
     * Public values for the canEditPrice and canEditQuantity flags. Nothing in this class compares
     * against them, so callers match them with getEditGoodsPrice and getEditGoodsNum.
     */
    public static final String EDIT_ALLOWED = "1";
    public static final String EDIT_NOT_ALLOWED  = "0";

    private String mId;
    private String mHeadPic;
    private String mIdentity;
    private String mMobile;
    private String mNickname;
    private String mAddress;

    private String mTag;
    private String mFirstName;
    private String mMiddleName;
    private String mLastName;

    /**
     * Raw canEditPrice value, kept as a string rather than a boolean.
     */
    private String  mEditGoodsPrice;
    private String mEditGoodsNum;



    /**
     * Leaves every field null; toJson on such an object yields an empty JSON object.
     */
    public M171Response() {

    }

    /**
     * optString returns "" for a missing key, so after this constructor no field is ever null. For
     * example, a JSON object with only mobile gives "" for all eleven other fields.
     */
    public M171Response(JSONObject json){
        mId = json.optString(S_ID);
        mHeadPic = json.optString(S_HEAD_PIC);
        mIdentity = json.optString(S_IDENTITY);
        mMobile = json.optString(S_MOBILE);
        mNickname = json.optString(S_NICKNAME);
        mAddress = json.optString(S_ADDRESS);

        mTag = json.optString(S_TAG);
        mFirstName = json.optString(S_FIRST_NAME);
        mMiddleName = json.optString(S_MIDDLE_NAME);
        mLastName = json.optString(S_LAST_NAME);
        mEditGoodsPrice = json.optString(S_EDIT_PRICE);
        mEditGoodsNum = json.optString(S_EDIT_NUM);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public void setHeadPic(String headPic) {
        mHeadPic = headPic;
    }

    public String getIdentity() {
        return mIdentity;
    }

    public void setIdentity(String identity) {
        mIdentity = identity;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public void setMiddleName(String middleName) {
        this.mMiddleName = middleName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public String getEditGoodsPrice() {
        return mEditGoodsPrice;
    }

    public void setEditGoodsPrice(String goodsPrice) {
        this.mEditGoodsPrice = goodsPrice;
    }

    public String getEditGoodsNum() {
        return mEditGoodsNum;
    }

    public void setEditGoodsNum(String goodsNum) {
        this.mEditGoodsNum = goodsNum;
    }
    /**
     * Both putOpt and put(name, null) leave the key out, so only non-null fields appear. The first
     * six use putOpt and the last six use put, but on this fresh object the effect is the same.
     * Empty strings are kept as "" entries.
     */
    public JSONObject toJson() throws JSONException{
        JSONObject json = new JSONObject();

        json.putOpt(S_ID, mId);
        json.putOpt(S_ADDRESS, mAddress);
        json.putOpt(S_HEAD_PIC, mHeadPic);
        json.putOpt(S_IDENTITY, mIdentity);
        json.putOpt(S_MOBILE, mMobile);
        json.putOpt(S_NICKNAME, mNickname);

        json.put(S_TAG, mTag);
        json.put(S_FIRST_NAME, mFirstName);
        json.put(S_MIDDLE_NAME, mMiddleName);
        json.put(S_LAST_NAME, mLastName);
        json.put(S_EDIT_PRICE, mEditGoodsPrice);
        json.put(S_EDIT_NUM, mEditGoodsNum);
        return json;
    }
}
