/*
 * Abstract template for one REST call through the IRBRequestApi returned by WinRBParserHelper. A
 * subclass supplies the request type, URL, query map or JSON body and the Type used to parse the
 * reply. sendRequest routes GET, POST and image-upload types to a method that starts the request.
 * Each response handler, given a response, sends code 0 to onSuccessful and any other code or a
 * transport failure to onFailure, then calls onDone and drops the callback. setCallback must be
 * called before sendRequest.
 */
package net.zenvotro.component.protocol.selratec;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.IRBRequestApi;
import net.zenvotro.winbase.libadapter.rbnetwork.IRBRequestCallback;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.libadapter.rbnetwork.WinRBParserHelper;
import net.zenvotro.winbase.winlog.WinLog;

public abstract class WinRBProtocolBase<T> {

    /**
     * Code a parsed reply must carry to reach onSuccessful; every other code, even in a successful
     * transport callback, goes to onFailure.
     */
    public static final int CODE_OK = 0;

    /**
     * Failure code that makes tokenUnEnable broadcast a logout intent and skip logging.
     */
    public static final int CODE_FAIL_TOKEN = 1002;

    /**
     * Get请求
     */
    protected static final byte TYPE_GET = 0x1;

    /**
     * Post请求
     */
    protected static final byte TYPE_POST = 0x2;

    /**
     * Put请求
     */
    protected static final byte TYPE_PUT = 0x3;

    /**
     * Delete请求
     */
    protected static final byte TYPE_DELETE = 0x4;

    /**
     * 上传请求
     */
    protected static final byte TYPE_POST_IMGS = 0x5;

    /**
     * Passed as the server argument to every request; no assignment appears here, so a subclass or
     * caller must set it before sendRequest.
     */
    protected String mServer;

    /**
     * Single-use listener: each handler sets it to null after onDone, so a second sendRequest
     * needs a fresh setCallback first.
     */
    private IRBProtocolCallback<T> mCallback;

    /**
     * Default parse type, so the data field is read as a String; subclasses override it with their
     * own TypeToken to get typed data.
     */
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<String>>() {
        }.getType();
    }

    /**
     * 获取请求的方式
     * @return 方式
     */
    protected abstract byte getProtocolType();

    /**
     * 获取API地址
     * @return 地址
     */
    protected abstract String getUrl();

    /**
     * 设置Get的方式参数
     */
    protected abstract HashMap<String, String> getParameter();

    /**
     * 设置Post的方式参数
     */
    protected abstract JsonObject getPostBody();

    /**
     * 设置回调接口对象
     *
     * @param callback 接口
     */
    public void setCallback(IRBProtocolCallback<T> callback) {
        mCallback = callback;
    }

    /**
     * 发送请求
     */
    public void sendRequest() {
        // The type is read on every call, so a subclass may change it between requests.
        switch (getProtocolType()) {
            case TYPE_GET:
                doGet();
                break;
            case TYPE_POST:
                doPost();
                break;
            case TYPE_PUT:
                doPut();
                break;
            case TYPE_DELETE:
                doDelete();
                break;
            case TYPE_POST_IMGS:
                doPostImgs();
                break;
            // An unknown type starts no request, so the callback is never invoked.
            default:
                break;
        }
    }

    /**
     * Default null; an upload subclass overrides it to supply the files handed to upLoadImage.
     */
    protected Map<String, byte[]> getUploadFileMap() {
        return null;
    }

    private void doPostImgs() {
        IRBRequestApi api = WinRBParserHelper.getWinParserHelper();
        // The URL, parse type and file map are fetched at send time, not at construction.
        api.upLoadImage(mServer, getUrl(), getPojoType(), getUploadFileMap(), new IRBRequestCallback<T>() {
            @Override
            public void onSuccessful(RBResponseData<T> response) {
                WinLog.t(response);
                // Example: a reply with code 1002 arriving here goes to onFailure without the
                // logout broadcast, because only the failure handlers call tokenUnEnable.
                switch (response.getCode()) {
                    case CODE_OK:
                        mCallback.onSuccessful(response);
                        break;
                    default:
                        mCallback.onFailure(response);
                        break;
                }
                // onDone follows onSuccessful or onFailure, so listeners can do cleanup in one
                // place.
                mCallback.onDone();
                mCallback = null;
            }

            @Override
            public void onFailure(RBResponseData response) {
                // Token failures are not logged, but they still reach onFailure after the
                // broadcast.
                if (!tokenUnEnable(response)) {
                    WinLog.t(response);
                }
                mCallback.onFailure(response);
                mCallback.onDone();
                mCallback = null;
            }
        });
    }

    /**
     * Protected, unlike the other senders, so a subclass may override how GET requests are sent.
     */
    protected void doGet() {
        IRBRequestApi api = WinRBParserHelper.getWinParserHelper();
        api.asyGet(mServer, getUrl(), getParameter(), getPojoType(), new IRBRequestCallback<T>() {
            @Override
            public void onSuccessful(RBResponseData<T> response) {
                WinLog.t(response);
                switch (response.getCode()) {
                    case CODE_OK:
                        mCallback.onSuccessful(response);
                        break;
                    default:
                        mCallback.onFailure(response);
                        break;
                }
                mCallback.onDone();
                mCallback = null;
            }

            @Override
            public void onFailure(RBResponseData response) {
                if (!tokenUnEnable(response)) {
                    WinLog.t(response);
                }
                mCallback.onFailure(response);
                mCallback.onDone();
                mCallback = null;
            }
        });
    }

    private void doPost() {
        IRBRequestApi api = WinRBParserHelper.getWinParserHelper();
        api.asyPost(mServer, getUrl(), getPostBody(), getPojoType(), new IRBRequestCallback<T>() {
            @Override
            public void onSuccessful(RBResponseData<T> response) {
                WinLog.t(response);
                switch (response.getCode()) {
                    case CODE_OK:
                        mCallback.onSuccessful(response);
                        break;
                    default:
                        mCallback.onFailure(response);
                        break;
                }
                mCallback.onDone();
                mCallback = null;
            }

            @Override
            public void onFailure(RBResponseData response) {
                // A null response is ignored here, so the callback receives neither onFailure nor
                // onDone.
                if (response != null) {
                    if (!tokenUnEnable(response)) {
                        WinLog.t(response);
                    }
                    mCallback.onFailure(response);
                    mCallback.onDone();
                    mCallback = null;
                }
            }
        });
    }

    /**
     * Returns true only for CODE_FAIL_TOKEN and, as a side effect, sends the broadcast; the caller
     * uses the result only to decide whether to log.
     */
    private boolean tokenUnEnable(RBResponseData response) {
        boolean result = false;
        if (CODE_FAIL_TOKEN == response.getCode()) {
            result = true;
            // Local broadcast stays inside the app process; any receiver registered for the action
            // string "MSG_LOGOUT" handles the logout.
            LocalBroadcastManager.getInstance(WinBase.getApplicationContext()).sendBroadcast(new Intent("MSG_LOGOUT"));
        }
        return result;
    }

    private void doPut() {

    }

    private void doDelete() {

    }

}
