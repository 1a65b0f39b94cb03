/*
 * Wraps the mall's server protocols and the share helper behind static and instance methods. Each
 * request method fills a request model, builds the matching WinProtocol object, attaches a
 * callback and sends it. The static wrappers give the caller the raw Response. The instance
 * methods parse the JSON reply into response models, report through IMallCallback onSucc or
 * onFail, and then detach their handler from the protocol. The share overloads all end in
 * getShareParam, which copies only non-empty values into a ShareParam for WinShareSDKHelper.
 * getDealers uses the mLoading field so that one manager instance runs only one dealer lookup at a
 * time.
 */
package net.zenvotro.wincrm.frame.mall.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.common.MallLocalizeUtil;
import net.zenvotro.component.libadapter.winshare.WinShareSDKHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.datamodle.M152Request;
import net.zenvotro.component.protocol.datamodle.ProdReq;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.protocol.newprotocol.WinUploadCommondityImgsProtocol;
import net.zenvotro.component.protocol.p1xx.WinProtocol106;
import net.zenvotro.component.protocol.p1xx.WinProtocol111;
import net.zenvotro.component.protocol.p1xx.WinProtocol152;
import net.zenvotro.component.protocol.p1xx.model.g133.M111Request;
import net.zenvotro.component.protocol.p2xx.WinProtocol202;
import net.zenvotro.component.protocol.p6xx.WinProtocol665;
import net.zenvotro.component.protocol.p6xx.model.M665Request;
import net.zenvotro.component.protocol.p7xx.WinProtocol1314;
import net.zenvotro.component.protocol.p7xx.WinProtocol701;
import net.zenvotro.component.protocol.p7xx.WinProtocol702;
import net.zenvotro.component.protocol.p7xx.WinProtocol704;
import net.zenvotro.component.protocol.p7xx.WinProtocol709;
import net.zenvotro.component.protocol.p7xx.WinProtocol731;
import net.zenvotro.component.protocol.p7xx.WinProtocol741;
import net.zenvotro.component.protocol.p7xx.WinProtocol762;
import net.zenvotro.component.protocol.p7xx.model.M1314Request;
import net.zenvotro.component.protocol.p7xx.model.M1314Response;
import net.zenvotro.component.protocol.p7xx.model.M701Request;
import net.zenvotro.component.protocol.p7xx.model.M701Response;
import net.zenvotro.component.protocol.p7xx.model.M702Response;
import net.zenvotro.component.protocol.p7xx.model.M704Request;
import net.zenvotro.component.protocol.p7xx.model.M709Request;
import net.zenvotro.component.protocol.p7xx.model.M731OrderCountResponse;
import net.zenvotro.component.protocol.p7xx.model.M731Request;
import net.zenvotro.component.protocol.p7xx.model.M731Response;
import net.zenvotro.component.protocol.p7xx.model.M741Request;
import net.zenvotro.component.protocol.p7xx.model.M762Request;
import net.zenvotro.component.protocol.p8xx.WinProtocol801;
import net.zenvotro.component.protocol.p8xx.model.M801Request;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareParam;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareResultListenerType;
import net.zenvotro.winbase.libadapter.winsharesdk.WinShareResultListener;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.utils.UtilsTask;
import net.zenvotro.winbase.winif.IMallCallback;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.ecommerce.activity.DealerPickerFragment;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;
import net.zenvotro.wingui.winactivity.WinWeakReferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class MallManager extends WinWeakReferenceHelper {

    /**
     * Passes null for platform and image path, so getShareParam leaves both unset, and the share
     * result is only logged by the seven-argument overload.
     */
    public static void share(Context context, String title, String txt, String imgUrl, String url) {
        share(context, title, txt, imgUrl, url, null, null);
    }

    /**
     * Builds the same ShareParam as the seven-argument overload, but the caller's listener gets
     * the share result instead of the logging one.
     */
    public static void share(Context context, String title, String txt, String imgUrl, String url, String platform, String imagePath, WinShareResultListener mWinShareResultListener){
        ShareParam mShareParam = getShareParam(context, title, txt, imgUrl, url, platform, imagePath);
        WinShareSDKHelper.startShare(context, mShareParam, mWinShareResultListener);
    }

    public static void share(Context context, String title, String txt, String imgUrl, String url, String platform, String imagePath) {
        ShareParam mShareParam = getShareParam(context, title, txt, imgUrl, url, platform, imagePath);
        WinShareSDKHelper.startShare(context, mShareParam,
                new WinShareResultListener() {

                    @Override
                    public void onResults(String plateForm, ShareResultListenerType state) {
                        // The result state is only logged, so callers of this overload cannot
                        // react to success or cancellation.
                        WinLog.t(state);
                    }
                });
    }

    public static void share(Context context, String txt, String imgUrl) {
        // The download url string resource becomes the shared link, and the null title makes
        // getShareParam fall back to app_name.
        String url = context.getString(R.string.aiyingshi_download_url);
        share(context, null, txt, imgUrl, url);
    }

    /**
     * Each field is set only when its input is non-empty, so no setter gets null or "". Example:
     * title null and txt "Hi" give the app name as title, "Hi" as share text and "<app name> Hi"
     * as moments text.
     */
    private static ShareParam getShareParam(Context context, String title, String txt, String imgUrl, String url, String platform, String imagePath) {
        ShareParam mShareParam = new ShareParam();

        // The fallback must come before the txt block, because the moments text joins title and
        // txt and would otherwise start with "null" or a bare space.
        if (TextUtils.isEmpty(title))
            title = context.getString(R.string.app_name);

        if (!TextUtils.isEmpty(txt)) {
            mShareParam.setShareText(txt);
            mShareParam.setWechatMomentsText(title + " " + txt);
        }
        if (!TextUtils.isEmpty(title)) {
            mShareParam.setTitle(title);
            mShareParam.setWechatMomentsTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            // The one url fills both the link and the title link.
            mShareParam.setUrl(url);
            mShareParam.setmTitleUrl(url);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            mShareParam.setImageUrl(imgUrl);
        }
        if(!TextUtils.isEmpty(platform)) {
            mShareParam.setPlatform(platform);
        }
        if(!TextUtils.isEmpty(imagePath)) {
            mShareParam.setImagePath(imagePath);
        }
        return mShareParam;
    }

    /**
     * A thin wrapper: nothing is parsed and the callback is never removed, so the caller handles
     * the raw Response and the protocol's lifetime.
     */
    public static void getOrdersBy731(Context context, M731Request m731Request, IOnResultCallback onResultCallback) {
        WinProtocol731 sProtocol = new WinProtocol731(context, m731Request);
        sProtocol.setCallback(onResultCallback);
        sProtocol.sendRequest(true);
    }

    /**
     * Same thin pattern as getOrdersBy731, for protocol 762.
     */
    public static void getProtocol762(Context context, M762Request m762Request, IOnResultCallback onResultCallback) {
        WinProtocol762 sProtocol762 = new WinProtocol762(context, m762Request);
        sProtocol762.setCallback(onResultCallback);
        sProtocol762.sendRequest(true);
    }

    /**
     * Same thin pattern for protocol 665.
     */
    public static void getProtocol665(Context context, M665Request m665Request, IOnResultCallback onResultCallback) {
        WinProtocol665 sProtocol665 = new WinProtocol665(context, m665Request);
        sProtocol665.setCallback(onResultCallback);
        sProtocol665.sendRequest(true);
    }

    /**
     * Guards getDealers against overlapping calls. It is set when a lookup starts and cleared at
     * the end of every branch of that lookup's foreground runnable.
     */
    private boolean mLoading = false;

    /**
     * Queries orders through protocol 741 by order number, activity, customer and status. The
     * reply is parsed into the same M731Response models the 731 queries use.
     */
    public void getOrders(Context context, String orderNo, String activityId, String customerId, String status, final IMallCallback<List<M731Response>> callback) {
        M741Request m741Request = new M741Request();
        m741Request.setOrderNo(orderNo);
        m741Request.setActivityId(activityId);
        m741Request.setCustomerId(customerId);
        m741Request.setStatus(status);
        final WinProtocol741 sProtocol = new WinProtocol741(context, m741Request);
        // The handler goes through the inherited getWRP before it is registered, and it calls
        // removeStrongReference on itself as soon as it runs.
        sProtocol.setCallback(getWRP(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int error, Response response, String errorStr) {
                removeStrongReference(this);
                if (response.mError == 0) {
                    // modelList stays null when "results" is missing or empty and is reset to null
                    // on a parse error. Example: {"results":[]} gives onSucc(null, content), so
                    // callers must accept a null list on success.
                    List<M731Response> modelList = null;
                    try {
                        JSONObject object = new JSONObject(response.mContent);
                        JSONArray results = object.optJSONArray("results");
                        if (results != null && results.length() > 0) {
                            modelList = new ArrayList<M731Response>();
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject resultObj = results.optJSONObject(i);
                                M731Response model = new M731Response(resultObj);
                                modelList.add(model);
                            }
                        }
                    } catch (JSONException e) {
                        WinLog.e(e);
                        modelList = null;
                    }
                    // The raw reply is passed as the second argument, so callers can read fields
                    // the model does not keep.
                    callback.onSucc(modelList, response.mContent);
                } else {
                    callback.onFail(response.mError, errorStr, response.mContent);
                }

                // Detached only after the caller has been told, so the protocol keeps no reference
                // to this handler afterwards.
                sProtocol.removeCallback();
            }
        }));
        sProtocol.sendRequest(true);
    }

    /**
     * Paged order query. pageNo and pageSize go to the server unchanged, and orderNos is sent as
     * the order id.
     */
    public void getOrders(Context context, String userId, int status, int pageNo, int pageSize, String orderNos, final IMallCallback<List<M731Response>> callback) {
        M731Request request = new M731Request();
        request.setUserId(userId);
        request.setStatus(status);
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setOrderId(orderNos);
        final WinProtocol731 sProtocol = new WinProtocol731(context, request);
        sProtocol.setCallback(getWRP(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int error, Response response, String errorStr) {
                removeStrongReference(this);
                if (response.mError == 0) {
                    List<M731Response> modelList = null;
                    try {
                        JSONObject object = new JSONObject(response.mContent);
                        JSONArray results = object.optJSONArray("results");
                        if (results != null && results.length() > 0) {
                            modelList = new ArrayList<M731Response>();
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject resultObj = results.optJSONObject(i);
                                M731Response model = new M731Response(resultObj);
                                modelList.add(model);
                            }
                        }
                    } catch (JSONException e) {
                        WinLog.e(e);
                        modelList = null;
                    }
                    callback.onSucc(modelList, response.mContent);
                } else {
                    callback.onFail(response.mError, errorStr, response.mContent);
                }

                sProtocol.removeCallback();
            }
        }));
        sProtocol.sendRequest(true);
    }

    /**
     * Same paged query with a start and end date added to the request.
     */
    public void getOrders(Context context, String userId, int status, int pageNo, int pageSize, String orderNos, String startDate, String endDate, final IMallCallback<List<M731Response>> callback) {
        M731Request request = new M731Request();
        request.setUserId(userId);
        request.setStatus(status);
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setOrderId(orderNos);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        final WinProtocol731 sProtocol = new WinProtocol731(context, request);
        sProtocol.setCallback(getWRP(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int error, Response response, String errorStr) {
                removeStrongReference(this);
                if (response.mError == 0) {
                    List<M731Response> modelList = null;
                    try {
                        JSONObject object = new JSONObject(response.mContent);
                        JSONArray results = object.optJSONArray("results");
                        if (results != null && results.length() > 0) {
                            modelList = new ArrayList<M731Response>();
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject resultObj = results.optJSONObject(i);
                                M731Response model = new M731Response(resultObj);
                                modelList.add(model);
                            }
                        }
                    } catch (JSONException e) {
                        WinLog.e(e);
                        modelList = null;
                    }
                    callback.onSucc(modelList, response.mContent);
                } else {
                    callback.onFail(response.mError, errorStr, response.mContent);
                }

                sProtocol.removeCallback();
            }
        }));
        sProtocol.sendRequest(true);
    }

    /**
     * Same dated query, also filtered by salerId.
     */
    public void getOrdersByShop(Context context, String userId, int status, int pageNo, int pageSize, String orderNos, String startDate, String endDate, String salerId, final IMallCallback<List<M731Response>> callback) {
        M731Request request = new M731Request();
        request.setUserId(userId);
        request.setStatus(status);
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setOrderId(orderNos);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setSalerId(salerId);
        final WinProtocol731 sProtocol = new WinProtocol731(context, request);
        sProtocol.setCallback(getWRP(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int error, Response response, String errorStr) {
                removeStrongReference(this);
                if (response.mError == 0) {
                    List<M731Response> modelList = null;
                    try {
                        JSONObject object = new JSONObject(response.mContent);
                        JSONArray results = object.optJSONArray("results");
                        if (results != null && results.length() > 0) {
                            modelList = new ArrayList<M731Response>();
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject resultObj = results.optJSONObject(i);
                                M731Response model = new M731Response(resultObj);
                                modelList.add(model);
                            }
                        }
                    } catch (JSONException e) {
                        WinLog.e(e);
                        modelList = null;
                    }
                    callback.onSucc(modelList, response.mContent);
                } else {
                    callback.onFail(response.mError, errorStr, response.mContent);
                }

                sProtocol.removeCallback();
            }
        }));
        sProtocol.sendRequest(true);
    }

    public void getOrderCount(Context context, String userId, int isTotal, IMallCallback<List<M731OrderCountResponse>> callback) {
        // Delegates with a null dealerType, which the request gets as is.
        this.getOrderCount(context, userId, isTotal, null, callback);
    }

    /**
     * Returns per-status counts rather than orders when isTotal is set. Unlike the order queries,
     * this handler is registered directly without getWRP.
     */
    public void getOrderCount(final Context context, String userId, int isTotal, String dealerType, final IMallCallback<List<M731OrderCountResponse>> callback) {
        M731Request request = new M731Request();
        request.setUserId(userId);
        request.setIsTotal(isTotal);
        request.setDealerType(dealerType);
        final WinProtocol731 sProtocol = new WinProtocol731(context, request);
        sProtocol.setCallback(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int error, Response response, String errorStr) {
                removeStrongReference(this);
                if (response != null) {
                    if (response.mError == 0) {
                        List<M731OrderCountResponse> modelList = null;
                        try {
                            JSONObject object = new JSONObject(response.mContent);
                            // Counts come from the "subtotal" array, not "results".
                            JSONArray results = object.optJSONArray("subtotal");
                            if (results != null && results.length() > 0) {
                                modelList = new ArrayList<M731OrderCountResponse>();
                                for (int i = 0; i < results.length(); i++) {
                                    JSONObject resultObj = results.optJSONObject(i);
                                    M731OrderCountResponse model = new M731OrderCountResponse(resultObj);
                                    modelList.add(model);
                                }
                            }
                        } catch (Exception e) {
                            WinLog.e(e);
                            modelList = null;
                        }
                        callback.onSucc(modelList, response.mContent);
                        WinLog.t();
                    } else {
                        callback.onFail(response.mError, errorStr, response.mContent);
                        WinLog.t();
                    }
                } else {
                    // With no Response at all, the error code is -1 and the third argument is the
                    // localized fail string instead of server content.
                    callback.onFail(-1, errorStr, context.getString(R.string.fail));
                    WinLog.t();
                }

                sProtocol.removeCallback();
            }
        });
        sProtocol.sendRequest(true);
    }

    /**
     * Loads one page of products through protocol 701. pageNo is stored on the model so that page
     * handlers know which page arrived.
     */
    public void getProducts(Context context, M701Request request, final int pageNo, final int pageSize, final IMallCallback<M701Response> callback) {
        final WinProtocol701 sProtocol = new WinProtocol701(context, request, pageNo, pageSize);
        sProtocol.setCallback(getWRP(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int error, Response response, String errorStr) {
                removeStrongReference(this);
                M701Response model = null;
                if (response.mError == 0) {
                    try {
                        model = new M701Response(new JSONObject(response.mContent));
                        // Example: pageNo 2 with valid JSON gives a model whose page number is 2.
                        model.setPageNo(pageNo);
                    } catch (JSONException exception) {
                        WinLog.e(exception);
                    }
                    // A reply the server reports as successful but that fails to parse reaches
                    // onFail with code 0 and a null message, so callers cannot rely on a non-zero
                    // code for failures.
                    if (model == null) {
                        callback.onFail(0, null, response.mContent);
                    } else {
                        // On success the raw content is not passed on; the model is the only
                        // result.
                        callback.onSucc(model, null);
                    }
                } else {
                    callback.onFail(response.mError, errorStr, response.mContent);
                }

                sProtocol.removeCallback();
            }
        }));
        sProtocol.sendRequest(true);
    }

    /**
     * Cache first: the callback is answered at once from MallLocalizeUtil's stored copy for
     * catCode, then again when the server replies, so onSucc can fire twice. With nothing cached,
     * the first call is onSucc(null, null).
     */
    public static void getProductCategory(final Context context, final String catCode, int catLevel,
            final IMallCallback<List<M702Response>> callback) {
        String result = MallLocalizeUtil.get702(catCode);
        fireGetProdCategory(result, callback);
        final WinProtocol702 sP702 = new WinProtocol702(context, catCode, catLevel);
        sP702.setCallback(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int error, Response response,
                    String errorStr) {
                if (response.mError == 0) {
                    fireGetProdCategory(response.mContent, callback);
                    // Only a non-empty reply is stored, so an empty body never replaces a cached
                    // category list.
                    if (!TextUtils.isEmpty(response.mContent)) {
                        MallLocalizeUtil.store702(catCode, response.mContent);
                    }
                } else {
                    // A server failure comes after the cached answer was already delivered, and it
                    // carries null content.
                    callback.onFail(response.mError, errorStr, null);
                }

                sP702.removeCallback();
            }
        });
        sP702.sendRequest(true);
    }

    /**
     * Always ends in onSucc, even for empty or malformed input, in which case the list is null.
     * The key "productCategroys" must match the server exactly as spelled here.
     */
    private static void fireGetProdCategory(String answer,
            IMallCallback<List<M702Response>> callback) {
        List<M702Response> list = null;
        if (!TextUtils.isEmpty(answer)) {
            try {
                JSONObject json = new JSONObject(answer);
                if (json.has("productCategroys")) {
                    JSONArray arr = json.getJSONArray("productCategroys");
                    int len = arr.length();
                    if (len > 0) {
                        // The list is created before the loop, so if a later entry is not an
                        // object, getJSONObject throws and the entries already added are
                        // delivered. Example: if the third entry is bad, a two-item list arrives.
                        list = new ArrayList<M702Response>();
                        for (int i = 0; i < len; i++) {
                            M702Response M702 = new M702Response(arr.getJSONObject(i));
                            list.add(M702);
                        }
                    }
                }
            } catch (JSONException e) {
                WinLog.e(e);
            }
        }
        callback.onSucc(list, null);
    }

    /**
     * Builds an add-to-cart request. technique becomes a decimal string (3 gives "3"), isShow and
     * carType are fixed at "1" and "2", and the customer id is the current user's id.
     */
    public static M704Request initM704Request(Context context, int technique, List<ProdReq> prodInfos) {
        M704Request m704Request = new M704Request();
        m704Request.setOpType("" + technique);
        m704Request.setIsShow("1");
        m704Request.setCarType("2");
        IWinUserInfo info = null;
        IWinUserManager userMgr = null;
        // The user manager is looked up twice; either a missing manager or missing user info leads
        // to an empty customer id.
        if (WinUserManagerHelper.getUserManager(context) != null) {
            userMgr = WinUserManagerHelper.getUserManager(context);
        }
        if (userMgr != null) {
            info = userMgr.getUserInfo();
        }
        if (info != null) {
            m704Request.setCustId(info.getId());
        } else {
            m704Request.setCustId("");
        }
        m704Request.setProdInfos(prodInfos);
        return m704Request;
    }

    /**
     * dealerType is "1" only for the retail-saler project and empty otherwise. The request is sent
     * as POST.
     */
    public void prod2ShoppingCart(final Context context, final M704Request reqs, final IMallCallback<Integer> callback) {
        String dealerType = "";
        if (Project.isWinretailsaler()) {
            dealerType = "1";
        }
        final WinProtocol704 sWp = new WinProtocol704(context, reqs, dealerType);
        sWp.setCallback(getWRP(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int error, Response response, String errorStr) {
                removeStrongReference(this);
                if (response.mError == 0) {
                    // onSucc gets the request's carType as an int, for example 2 for requests
                    // built by initM704Request. A non-numeric carType would throw
                    // NumberFormatException here.
                    callback.onSucc(Integer.parseInt(reqs.getCarType()), response.mContent);
                } else {
                    callback.onFail(response.mError, errorStr, response.mContent);
                }
                sWp.removeCallback();
            }
        }));
        sWp.sendPostRequest(true);
    }

    /**
     * Returns the protocol so the caller keeps hold of it. The raw Response goes to the caller's
     * callback.
     */
    public static WinProtocol111 getMallAddressList(Context context, String cusId, String pass, IOnResultCallback call) {
        WinProtocol111 protocol111 = new WinProtocol111(context, cusId, pass);
        protocol111.setCallback(call);
        protocol111.sendPostRequest(true);
        return protocol111;
    }

    /**
     * Same address list query, adding the proxied store and driver customer ids through an
     * M111Request.
     */
    public static WinProtocol111 getMallAddressList(Context context, String cusId, String salerId,
            String driverId, String pass, IOnResultCallback call) {
        M111Request mRequest = new M111Request();
        mRequest.setmCustomId(cusId);
        mRequest.setmPassword(pass);
        mRequest.setProxiedStoreCustomerId(salerId);
        mRequest.setDriverCustomerId(driverId);
        WinProtocol111 protocol111 = new WinProtocol111(context, mRequest);
        protocol111.setCallback(call);
        protocol111.sendPostRequest(true);
        return protocol111;
    }

    /**
     * Thin wrapper that posts an address change through protocol 152 with the caller's callback.
     */
    public static void managerAddress(Context context, M152Request m152Request, IOnResultCallback call) {
        WinProtocol152 wp152 = new WinProtocol152(context, m152Request);
        wp152.setCallback(call);
        wp152.sendPostRequest(true);
    }

    /**
     * Like initM704Request, but the op type is fixed at "1" and the customer id is given by the
     * caller. It uses sendRequest, not sendPostRequest, and gives the caller the raw Response.
     */
    public static void updateProdInfoAmount(Context context, String cusId, List<ProdReq> prodReqs, IOnResultCallback callback) {
        M704Request m704Request = new M704Request();
        m704Request.setOpType("1");
        m704Request.setIsShow("1");
        m704Request.setCarType("2");
        m704Request.setCustId(cusId);
        m704Request.setProdInfos(prodReqs);
        String dealerType = "";
        if (Project.isWinretailsaler()) {
            dealerType = "1";
        }
        WinProtocol704 wp = new WinProtocol704(context, m704Request, dealerType);
        wp.setCallback(callback);
        wp.sendRequest(true);
    }

    /**
     * Submits an order for payment through protocol 709. On success the data argument is always 0,
     * and the reply body is in the second argument.
     */
    public void submitMallOrder709Pay(final Context context, M709Request req,
            final IMallCallback<Integer> callback) {
        final WinProtocol709 sProtocol709 = new WinProtocol709(context, req);
        sProtocol709.setCallback(getWRP(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int error, Response response, String errorStr) {
                removeStrongReference(this);
                if (response.mError == 0) {
                    callback.onSucc(0, response.mContent);
                } else {
                    callback.onFail(response.mError, errorStr, response.mContent);
                }
                sProtocol709.removeCallback();
            }
        }));
        sProtocol709.sendRequest(true);
    }

    /**
     * Thin wrapper for the dealer product list.
     */
    public static void getDealerProdList(Context context, M801Request request, IOnResultCallback call) {
        WinProtocol801 winProtocol801 = new WinProtocol801(context, request);
        winProtocol801.setCallback(call);
        winProtocol801.sendRequest(true);
    }

    /**
     * Thin wrapper passing the auth code, area and serialized cart products to protocol 106.
     */
    public static void prodClearingList(Context context, String authCode, String area, String cardProdRequestStr, IOnResultCallback call) {
        WinProtocol106 wp = new WinProtocol106(context, authCode, area, cardProdRequestStr);
        wp.setCallback(call);
        wp.sendRequest(true);
    }

    public static String getAllCheckProdNo() {
        StringBuilder sb = new StringBuilder();
        String prodno = sb.toString();
        if (!TextUtils.isEmpty(prodno)) {
            prodno = prodno.substring(0, prodno.length() - 1);
        }
        return prodno;
    }

    public static void delCheckShopping() {

    }

    /**
     * While an earlier lookup is still loading, the call does nothing and calls no callback, so
     * callers must not wait for an answer in that case. Results are handled on the foreground
     * through UtilsTask.fore, because this path may start an activity and hide a dialog.
     */
    public void getDealers(String userId, String prodId, String activityId, final Activity activity, final IMallCallback<Integer> callback) {
        if (!mLoading) {
            mLoading = true;
            M1314Request sRequest = new M1314Request();
            sRequest.setUserId(userId);
            sRequest.setProdId(prodId);
            sRequest.setActivityId(activityId);
            WinProtocol1314 protocol = new WinProtocol1314(activity, sRequest);
            protocol.setCallback(getWRP(new IOnResultCallback() {

                @Override
                public void onProtocolResult(int errorId, final Response response, String errerinfo) {
                    removeStrongReference(this);
                    UtilsTask.fore(new Runnable() {

                        @Override
                        public void run() {
                            // A missing Response is reported with code -1 and null content; a
                            // server error passes its own code and content.
                            if (response == null || response.mError != 0) {
                                if (callback != null) {
                                    callback.onFail(response == null ? -1 : response.mError, null,
                                            response == null ? null : response.mContent);
                                }
                            } else {
                                List<M1314Response> modelList = null;
                                try {
                                    JSONArray array = new JSONObject(response.mContent).optJSONArray("dealerList");
                                    if(array != null && array.length() > 0) {
                                        modelList = new ArrayList<M1314Response>();
                                        for(int i = 0; i < array.length(); i++) {
                                            M1314Response dealer = new M1314Response(array.optJSONObject(i));
                                            modelList.add(dealer);
                                        }
                                    }
                                } catch (Exception ex) {
                                    if (callback != null) {
                                        callback.onFail(response.mError, null, response.mContent);
                                    }
                                    mLoading = false;
                                    return;
                                }

                                if (modelList != null && !modelList.isEmpty()) {
                                    // several dealers: let the user pick one
                                    if (modelList.size() > 1) {
                                        // The dealer list goes to DealerPickerFragment under
                                        // "shopping_cart_dealer_list" with request code 1, and the
                                        // callback is not called on this path. The raw ArrayList
                                        // cast holds because modelList was created as an
                                        // ArrayList.
                                        Intent intent = new Intent(activity, DealerPickerFragment.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelableArrayList("shopping_cart_dealer_list", (ArrayList) modelList);
                                        intent.putExtras(bundle);
                                        NaviEngine.doJumpForwardWithResult(activity, intent, 1);
                                        ((IActivityProgressDialog) activity).hideProgressDialog();
                                    } else {
                                        if (callback != null) {
                                            // Exactly one dealer: onSucc gets the error code,
                                            // which is 0 here, as its data.
                                            callback.onSucc(response.mError, response.mContent);
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        // An empty or missing "dealerList" is reported as onFail
                                        // with code 0.
                                        callback.onFail(response.mError, null, response.mContent);
                                    }
                                }
                            }
                            // Cleared on every path that does not return early, so a later
                            // getDealers call can run.
                            mLoading = false;
                        }
                    });
                }
            }));
            protocol.sendRequest(true);
        }

    }

    /**
     * Uses the IProtocolCallback interface and takes no Context; the file map goes to the upload
     * protocol without any checks.
     */
    public static void upLoadImg(HashMap<String, byte[]> uploadFile, IProtocolCallback callback ) {
        WinUploadCommondityImgsProtocol protocol = new WinUploadCommondityImgsProtocol();
        protocol.setCallback(callback);
        protocol.setUploadFile(uploadFile);
        protocol.sendRequest();
    }

    public static void requetst202Protocol(String userId, IOnResultCallback onResultCallback) {
        // Uses the application context, so it can be called without an Activity.
        WinProtocol202 winprotocol202 = new WinProtocol202(WinBase.getApplicationContext(), userId);
        winprotocol202.setCallback(onResultCallback);
        winprotocol202.sendRequest(true);
    }

}
