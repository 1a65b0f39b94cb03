/*
 * Base for the newer request classes. A subclass supplies the path, the request kind, a query map,
 * a JSON body and the response type, and sendRequest dispatches on getProtocolType to the matching
 * helper call against mServer. Every delivered reply goes through one sub-code check: 1 goes to
 * onSuccessful; the token-failure code broadcasts a local MSG_LOGOUT intent and then calls
 * onFailure; any other code calls onFailure. onDone follows the outcome and the callback is then
 * cleared. So setCallback must be called before each sendRequest, and one instance serves one
 * request at a time.
 */
package net.zenvotro.component.protocol.newprotocol;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.IRequestApi;
import net.zenvotro.winbase.libadapter.newframe.IRequestCallback;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.libadapter.newframe.WinParserHelper;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * 新框架通用协议
 */

public abstract class WinNProtocolBase<T> {

    /**
     * Sub-code treated as success; any other sub-code in a delivered reply becomes onFailure.
     */
    public static final int SUBCODE_OK = 1;
    /**
     * Sub-code for a rejected token; it triggers the logout broadcast before onFailure.
     */
    public static final int SUBCODE_FAIL_TOKEN = 100006;


    /**
     * Values returned by getProtocolType and switched on in sendRequest. A value outside 1 to 5
     * sends nothing and fires no callback.
     */
    protected static final byte TYPE_GET = 1;
    protected static final byte TYPE_POST = 2;
    protected static final byte TYPE_PUT = 3;
    protected static final byte TYPE_DELETE = 4;
    protected static final byte TYPE_POST_IMG = 5;

    /**
     * Base URL passed to every helper call. WinServiceAddressProtocolBase sets it in its
     * constructor.
     */
    protected String mServer;

    /**
     * Set by setCallback and nulled after onDone, so it belongs to a single request.
     */
    private IProtocolCallback<T> mCallback;

    /**
     * Maps field names to file bytes; only upload reads it.
     */
    private HashMap<String, byte[]> mUploadFile;

    /**
     * Type the helper parses the reply into. Subclasses override it so the data matches T; without
     * an override the data is parsed as a String.
     */
    protected Type getPojoType() {
        return new TypeToken<ResponseData<String>>(){}.getType();
    }

    public void setCallback(IProtocolCallback<T> callback) {
        this.mCallback = callback;
    }

    public void setUploadFile(HashMap<String, byte[]> uploadFile) {
        this.mUploadFile = uploadFile;
    }


    /**
     * Calls getProtocolType once and calls at most one transport method.
     */
    public void sendRequest() {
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
            case TYPE_POST_IMG:
                upload();
                break;
        }
    }

    /**
     * Sends getParameter as the query map. It is protected, unlike the other transports, so a
     * subclass can override it.
     */
    protected void doGet() {
        IRequestApi iRequestApi = WinParserHelper.getWinParserHelper();
        iRequestApi.asyGet(mServer, getUrl(), getParameter(), getPojoType(), new IRequestCallback<T>() {
            @Override
            public void onSuccessful(ResponseData<T> model) {
                WinLog.t(model);
                // A delivered reply arrives here, and the server's sub-code decides the outcome.
                // For example, 100006 broadcasts the logout and fails, while 1 succeeds.
                switch (model.getSubCode()) {
                    case SUBCODE_OK:
                        mCallback.onSuccessful(model);
                        break;
                    case SUBCODE_FAIL_TOKEN:
                        // LocalBroadcastManager delivers only to receivers registered in this app
                        // process.
                        LocalBroadcastManager.getInstance(WinBase.getApplicationContext())
                                .sendBroadcast(new Intent("MSG_LOGOUT"));
                        mCallback.onFailure(model);
                        break;
                    default:
                        mCallback.onFailure(model);
                        break;
                }
                // onDone runs after either outcome, and then the callback is dropped.
                mCallback.onDone();
                mCallback = null;
            }

            @Override
            public void onFailure(ResponseData model) {
                WinLog.t(model);
                mCallback.onFailure(model);
                mCallback.onDone();
                mCallback = null;
            }
        });
    }

    /**
     * Same flow as doGet, but it sends getPostBody as a JSON body instead of query parameters.
     */
    private void doPost() {
        WinParserHelper.getWinParserHelper().asyPost(mServer,
                getUrl(),
                getPostBody(),
                getPojoType(),
                new IRequestCallback<T>() {
                    @Override
                    public void onSuccessful(ResponseData<T> model) {
                        WinLog.t(model);
                        switch (model.getSubCode()) {
                            case SUBCODE_OK:
                                mCallback.onSuccessful(model);
                                break;
                            case SUBCODE_FAIL_TOKEN:
                                LocalBroadcastManager.getInstance(WinBase.getApplicationContext())
                                        .sendBroadcast(new Intent("MSG_LOGOUT"));
                                mCallback.onFailure(model);
                                break;
                            default:
                                mCallback.onFailure(model);
                                break;
                        }
                        mCallback.onDone();
                        mCallback = null;
                    }

                    @Override
                    public void onFailure(ResponseData model) {
                        WinLog.t(model);
                        mCallback.onFailure(model);
                        mCallback.onDone();
                        mCallback = null;
                    }
                });
    }


    private void doPut() {

    }

    private void doDelete() {

    }

    /**
     * Sends mUploadFile as a multipart form with the same sub-code routing. It uses a raw
     * IRequestCallback and does not log the reply.
     */
    private void upload() {
        WinParserHelper.getWinParserHelper().upLoadFormImage(mServer,
                getUrl(),
                getPojoType(),
                mUploadFile,
                new IRequestCallback() {
                    @Override
                    public void onSuccessful(ResponseData model) {
                        switch (model.getSubCode()) {
                            case SUBCODE_OK:
                                mCallback.onSuccessful(model);
                                break;
                            case SUBCODE_FAIL_TOKEN:
                                LocalBroadcastManager.getInstance(WinBase.getApplicationContext())
                                        .sendBroadcast(new Intent("MSG_LOGOUT"));
                                mCallback.onFailure(model);
                                break;
                            default:
                                mCallback.onFailure(model);
                                break;
                        }
                        mCallback.onDone();
                        mCallback = null;
                    }

                    @Override
                    public void onFailure(ResponseData model) {
                        mCallback.onFailure(model);
                        mCallback.onDone();
                        mCallback = null;
                    }
                });
    }


    /**
     * Path handed to the helper together with mServer.
     */
    protected abstract String getUrl();

    /**
     * Query map; only doGet reads it.
     */
    protected abstract HashMap<String, String> getParameter();

    /**
     * Chooses the transport in sendRequest.
     */
    protected abstract byte getProtocolType();

    /**
     * JSON body; only doPost reads it.
     */
    protected abstract JsonObject getPostBody();
}
