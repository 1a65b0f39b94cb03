package net.zenvotro.component.resmgr.object;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.winlog.WinLog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a resource node and its children: from the stored tree when the cache may be used and the
 * node and its children are stored, else from the server (GET &lt;SERVICE_ADDRESS&gt;/resource?treecode=&amp;children=1,
 * answering {"code":0,"data":[node, children...]}), storing what it gets. The result reaches the
 * callback on the main thread. Only a loader allowed to may load the root node.
 */
public class ResourceLoader {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_ROOT_NOT_ALLOWED = -2;

    public interface IResourceDownloaderCallback {
        void onResourceDownloadFinish(int errcode, ResourceObject result);
    }

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final OkHttpClient sClient = new OkHttpClient();
    private final Context mContext;
    private final String mTreeCode;
    private final String mPTreeCode;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCanLoadRoot;
    private IResourceDownloaderCallback mCallback;
    private volatile int mState = STATE_IDLE;

    public ResourceLoader(Context context, String treeCode, String pTreeCode) {
        mContext = context;
        mTreeCode = treeCode;
        mPTreeCode = pTreeCode;
    }

    public void setCanLoadRoot(boolean canLoadRoot) {
        mCanLoadRoot = canLoadRoot;
    }

    public void setCallback(IResourceDownloaderCallback callback) {
        mCallback = callback;
    }

    public void removeCallback() {
        mCallback = null;
    }

    public int getLoadingState() {
        return mState;
    }

    public void loadResourceObject() {
        load(true);
    }

    public void loadResourceObjectWithoutCache() {
        load(false);
    }

    private void load(final boolean useCache) {
        if (!mCanLoadRoot && TextUtils.equals(mTreeCode, ResourceObjBase.getRootTreeCode())) {
            finish(ERROR_ROOT_NOT_ALLOWED, null);
            return;
        }
        mState = STATE_LOADING;
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ResourceObject cached = useCache ? ResourceObject.find(mTreeCode) : null;
                // A node stored only as another node's child has its children not stored yet.
                if (cached != null && ResourceObject.getChildsNood(mTreeCode).size() == cached.getChildCount()) {
                    finish(0, cached);
                } else {
                    fetch();
                }
            }
        });
    }

    private void fetch() {
        try {
            String base = NaviHelper.getInstance(mContext).getBaseUrl(BaseUrlType.SERVICE_ADDRESS);
            String url = base.replaceAll("/+$", "") + "/resource?treecode=" + URLEncoder.encode(mTreeCode, "UTF-8")
                    + "&children=1";
            Response response = sClient.newCall(new Request.Builder().url(url).get().build()).execute();
            try {
                JSONObject json = new JSONObject(response.body().string());
                int code = json.optInt("code", ERROR_NETWORK);
                JSONArray nodes = json.optJSONArray("data");
                if (code != 0 || nodes == null) {
                    finish(code == 0 ? ERROR_NETWORK : code, null);
                    return;
                }
                for (int i = 0; i < nodes.length(); i++) {
                    ResourceObject.save(nodes.getJSONObject(i));
                }
                finish(0, ResourceObject.find(mTreeCode));
            } finally {
                response.close();
            }
        } catch (Exception e) {
            WinLog.e(e);
            finish(ERROR_NETWORK, null);
        }
    }

    private void finish(final int errcode, final ResourceObject result) {
        mState = errcode == 0 ? STATE_LOADED : STATE_IDLE;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                IResourceDownloaderCallback callback = mCallback;
                if (callback != null) {
                    callback.onResourceDownloadFinish(errcode, result);
                }
            }
        });
    }
}
