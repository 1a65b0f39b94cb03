// Stand-in for ShareSDK (cn.sharesdk.framework, Mob's vendor repository, not served by a registry here).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * One share target. Subclasses send the content to the real client (the WeChat open SDK, the SMS
 * app) and report the outcome to the PlatformActionListener.
 */
public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context mContext;
    private final HashMap<String, String> mDevInfo;
    private PlatformActionListener mListener;
    private boolean mSSODisabled;

    protected Platform(Context context, HashMap<String, String> devInfo) {
        mContext = context;
        mDevInfo = devInfo != null ? devInfo : new HashMap<String, String>();
    }

    public abstract String getName();

    /**
     * Whether the platform's client app is on the device.
     */
    public abstract boolean isClientValid();

    protected abstract void doShare(ShareParams params);

    public Context getContext() {
        return mContext;
    }

    /**
     * A value from the platform's entry in assets/ShareSDK.xml (e.g. "AppId"), or null.
     */
    public String getDevinfo(String key) {
        return mDevInfo.get(key);
    }

    /**
     * The stand-in keeps no authorization: an authorization answer would reach the app's own
     * WXEntryActivity, which the app does not have.
     */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        // No authorization is ever held (see isAuthValid), so there is nothing to drop.
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    /**
     * true: authorize through the web page instead of the client app.
     */
    public void SSOSetting(boolean disable) {
        mSSODisabled = disable;
    }

    protected boolean isSSODisabled() {
        return mSSODisabled;
    }

    /**
     * Fetches the user's profile after authorizing. Platforms without one report an error.
     */
    public void showUser(String account) {
        notifyError(ACTION_USER_INFOR, new UnsupportedOperationException(getName() + " has no user profile"));
    }

    public void share(ShareParams params) {
        doShare(params);
    }

    protected void notifyComplete(int action, HashMap<String, Object> res) {
        if (mListener != null) {
            mListener.onComplete(this, action, res);
        }
    }

    protected void notifyError(int action, Throwable t) {
        if (mListener != null) {
            mListener.onError(this, action, t);
        }
    }

    /**
     * The content of one share, keyed as ShareSDK keys it ("text", "title", "url", ...).
     */
    public static class ShareParams {
        private final HashMap<String, Object> mParams;

        public ShareParams() {
            this(new HashMap<String, Object>());
        }

        public ShareParams(HashMap<String, Object> params) {
            mParams = new HashMap<>(params);
        }

        public String getString(String key) {
            Object v = mParams.get(key);
            return v == null ? null : String.valueOf(v);
        }

        public void set(String key, Object value) {
            mParams.put(key, value);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public String getText() {
            return getString("text");
        }

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public String getTitle() {
            return getString("title");
        }

        public String getUrl() {
            return getString("url");
        }

        public String getImagePath() {
            return getString("imagePath");
        }
    }
}
