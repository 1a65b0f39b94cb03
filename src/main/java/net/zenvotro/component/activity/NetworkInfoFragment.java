package net.zenvotro.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.R;
import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.winbase.property.WinProperty;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WinFragmentActivityManager;
import net.zenvotro.wingui.wintextview.WinTextView;

/**
 * Diagnostic screen. It shows the failed request's details, then pings fixed hosts plus the host
 * of the failed URL and prints ping's output line by line.
 */
public class NetworkInfoFragment extends WinResBaseFragment{


    private int mError;
    private String mErrorMsg;
    private String mStartTime;
    private String mEndTime;
    private String mUrl;

    private WinTextView mErrorMessage;

    /**
     * Puts the diagnostics in intent extras under the keys at the bottom of the class;
     * onCreateView reads them back with the same keys.
     */
    public static void showNetworkInfoFragment(Activity act, int errorId, String errorMsg, String url, String startTime, String endTime ) {
        Intent intent = new Intent(act, NetworkInfoFragment.class);
        intent.putExtra(ERRORID, errorId);
        intent.putExtra(ERRORMSG, errorMsg);
        intent.putExtra(URL, url);
        intent.putExtra(STARTTIME, startTime);
        intent.putExtra(ENDTIME, endTime);
        NaviEngine.doJumpForwardFinish(act, intent);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setContentView(R.layout.component_fragment_networkinfo);
        mErrorMessage = (WinTextView)findViewById(R.id.msgtv);
        mErrorMessage.setTextSize(12f);
        // Shows -1 when no error code was passed.
        mError = getIntent().getIntExtra(ERRORID, -1);
        mErrorMsg = getIntent().getStringExtra(ERRORMSG);
        mStartTime = getIntent().getStringExtra(STARTTIME);
        mEndTime = getIntent().getStringExtra(ENDTIME);
        mUrl = getIntent().getStringExtra(URL);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // Each ping blocks until its process ends, so the work runs off the UI thread and every
        // output line goes back through appendMsg.
        new Thread(getWRP(new Runnable() {
            @Override
            public void run() {
                try {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Exception e) {
                    WinLog.e( e);
                }
                removeStrongReference(this);
                handleError();
            }
        })).start();
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setTitle("网络状态诊断");
        // Back is hidden here and consumed in onActivityBackPressed. The right button is shown
        // only after all pings end and exits the app, so it is the only way out.
        mTitleBarView.setBackBtnVisiable(View.GONE);
        mTitleBarView.setRightBtnEnabled(true);
        mTitleBarView.setRightBtnTitle("确定");
        mTitleBarView.setRightBtnVisiable(View.GONE);
        mTitleBarView.setRightBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WinFragmentActivityManager.exitAPP();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onActivityBackPressed() {
        // Swallows back presses so the screen cannot be left mid-diagnosis.
        return true;
    }

    private void appendMsg(final String msg) {
        // Called from the worker thread. Posting keeps the TextView touched only on the UI thread,
        // and posts run in call order, so lines keep their sequence.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorMessage.append(msg + "\n");
            }
        });
    }

    private void handleError() {

        List<String> urllist = new ArrayList<String>();
        // The two fixed hosts can be pointed elsewhere by the settings (PING_HOST_1, PING_HOST_2).
        urllist.add(WinProperty.getInstance().getParameter("PING_HOST_1", "www.baidu.com"));
        urllist.add(WinProperty.getInstance().getParameter("PING_HOST_2", "203.0.113.65"));

        // A null or unparsable URL adds no third host and replaces the reported code with 15.
        try {
            URL url = new URL(mUrl);
            String host = url.getHost();
            urllist.add(host);
        } catch (MalformedURLException e) {
            WinLog.e(e);
            mError = 15;
        }

        appendMsg("错误码:" + mError);
        if (!TextUtils.isEmpty(mErrorMsg)) {
            appendMsg(mErrorMsg);
        }

        if (!TextUtils.isEmpty(mStartTime)) {
            appendMsg(mStartTime);
        }

        if (!TextUtils.isEmpty(mEndTime)) {
            appendMsg(mEndTime);
        }

        for (int i = 0; i < urllist.size(); i ++) {
            Process p;
            try {
                // pass the host as a single argument so it cannot add options to the command
                p = Runtime.getRuntime().exec(new String[] {"ping", "-c", "1", urllist.get(i)});
                InputStreamReader isr = new InputStreamReader(p.getInputStream());
                LineNumberReader returnData = new LineNumberReader(isr);
                String line = "";
                while ((line = returnData.readLine()) != null) {
                    System.out.println(line);
                    // Drops ping's statistics header, round-trip summary and blank lines; the
                    // reply and packet-loss lines remain.
                    if (line.contains("rtt min/avg/max/mdev") ||
                        line.contains("statistics") || TextUtils.isEmpty(line)) {
                        continue;
                    }
                    appendMsg(line);
                }
                // A blank line separates each host's output.
                appendMsg("");
            } catch (IOException e) {
                WinLog.e(e);
            }
        }

        // The exit button appears only after every host is tried, including hosts whose ping threw
        // IOException.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTitleBarView.setRightBtnVisiable(View.VISIBLE);
            }
        });

    }

    private static final String ERRORID = "errorid";
    private static final String ERRORMSG = "errormsg";
    private static final String URL = "url";
    private static final String STARTTIME = "starttime";
    private static final String ENDTIME = "endtime";
}
