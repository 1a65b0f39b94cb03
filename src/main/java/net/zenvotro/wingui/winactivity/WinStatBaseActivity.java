/*
 * Base activity that records page-view statistics, keeps the current and parent page ids in static
 * fields shared by every instance, can wrap its content in a sliding layout, and can split the
 * screen with a log panel. Subclasses fill mEvent through the setPage* methods. onResume stamps
 * the start time and moves the previous page id into mParentPage; onPause stamps the end time and
 * submits the event only when a non-empty page id was set. refreshLogView runs on each resume and,
 * depending on a shared preference, either adds a log panel below the content or restores full
 * height and releases the panel and its executor.
 */
package net.zenvotro.wingui.winactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.testin.WinTestinHelper;
import net.zenvotro.winbase.libadapter.winnetwork.WinParserHelper;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONObject;

public class WinStatBaseActivity extends WinImmersionBarActivity implements IActivityProgressDialog {


    /**
     * Static, so the value is shared across all instances and holds the page id of the most
     * recently resumed one.
     */
    protected static String mCurrentPage;
    protected static String mParentPage;
    protected Activity mActivity;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected LayoutInflater mInflater;
    /**
     * True only when the last setPageId received a non-empty id; onPause submits the view event
     * only then.
     */
    private boolean mSetPageIdCalled = false;
    private WinSlidingLayout mParentViewGroup;
    private WinStatHelper.Event mEvent = new WinStatHelper.Event();
    /**
     * Returned by isDestroyed on platforms older than API 17.
     */
    private boolean mIsDestoryed = false;

    /**
     * Set on the first window focus change; if it is still false in onDestroy, the delayed-finish
     * steps run there instead.
     */
    private boolean mIsFinish = false;

    private ViewGroup mContainerContent = null;
    private ViewGroup mContainerParent = null;
    private Handler mHandler = null;
    private ScrollView mScrollView;
    private TextView mTextView;
    private ExecutorService mExecutorService;
    /**
     * Tag that marks the log ScrollView when it is the last child of the content's parent, so it
     * is not added twice.
     */
    private static final String WIN_LOG_VIEW_TAG = "win_log_view_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.mActivity = this;

        WinBase.initCurrentActivity(this);

        super.onCreate(savedInstanceState);

        if (WinTestinHelper.isTestin()) {
            WinTestinHelper.initBugout(this);
        }

        this.mScreenWidth = UtilsScreen.getScreenWidth(this);

        // Uses mActivity, so that field must be assigned first, as it is at the top of this
        // method.
        this.mScreenHeight = UtilsScreen.getScreenHeight(mActivity);

        this.mInflater = LayoutInflater.from(this);

        // Consulted only here, so a subclass must decide on sliding before onCreate runs.
        if (this.enableSliding()) {
            this.mParentViewGroup = new WinSlidingLayout(this);
            this.mParentViewGroup.bindActivity(this);
        }
    }

    /**
     * Checked in onCreate to decide whether the sliding layout is used.
     *
     * @return true to use the sliding layout
     */
    protected boolean enableSliding() {
        return false;
    }

    protected void replace(int containerId, Class<?> fragment, Bundle bundle) {
        try {
            Fragment f = (Fragment) fragment.newInstance();
            if (bundle != null) {
	            f.setArguments(bundle);
            }

	        // With containerId 0 the fragment is created but never added. A class that is not a
	        // Fragment throws ClassCastException, which the catches below do not cover.
	        if (containerId != 0) {
		        getSupportFragmentManager().beginTransaction().setCustomAnimations(
				        android.R.anim.fade_in, // enter
				        android.R.anim.fade_out, // exit
				        0,
				        0
		        ).replace(containerId, f).commitAllowingStateLoss();
	        }
        } catch (InstantiationException e) {
            WinLog.e(e);
        } catch (IllegalAccessException e) {
            WinLog.e(e);
        }
    }

    /**
     * if NOT use sliding, null returned
     */
    public ViewGroup getMineParentViewGroup() {
        // Returns the sliding layout's first child.
        return mParentViewGroup != null ? (ViewGroup) mParentViewGroup.getChildAt(0) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {

        super.onResume();

        mEvent.mEventStartTime = System.currentTimeMillis();

        // The previous page becomes the parent; e.g. resuming "home" then "detail" leaves
        // mParentPage "home" and mCurrentPage "detail". With no previous page, the group string is
        // used.
        mParentPage = mCurrentPage;

        if (TextUtils.isEmpty(mParentPage)) {
            mParentPage = WinBase.getGroupString();
        }

        // Null if setPageId was never called, which then becomes the next page's parent.
        mCurrentPage = mEvent.mObjId;

        WinLog.t(mCurrentPage + " " + mParentPage);

        refreshLogView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus change, gained or lost, and marks mIsFinish so onDestroy skips these
        // steps.
        finishDelayedActivity();
        finishDelayStart();

        mIsFinish = true;
    }

    private void refreshLogView() {
        if (UtilsSharedPreferencesCommonSetting.getLogViewEnable()) {
            // The content and parent views are looked up once and cached for later refreshes.
            if (mContainerContent == null) {
                mContainerContent = (ViewGroup) findViewById(android.R.id.content);
            }
            if (mContainerParent == null) {
                mContainerParent = (ViewGroup)mContainerContent.getParent();
            }
            if (mHandler == null) {
                mHandler = new Handler();
            }
            // The panel is added only when the last child is not already the tagged log view.
            if (mContainerParent != null && mContainerParent.getChildCount() > 0) {
                View tag = mContainerParent.getChildAt(mContainerParent.getChildCount() - 1);
                String item_tag = (String) tag.getTag();
                if (!TextUtils.equals(item_tag, WIN_LOG_VIEW_TAG)) {
                    int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                    // Content and panel each get half the display height, e.g. 960 pixels each on
                    // a 1920-pixel display.
                    int height = screenHeight / 2;
                    if (mContainerParent instanceof LinearLayout) {
                        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                        mContainerContent.setLayoutParams(para);
                    } else if (mContainerParent instanceof FrameLayout) {
                        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                        mContainerContent.setLayoutParams(para);
                    } else if (mContainerParent instanceof RelativeLayout) {
                        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                        mContainerContent.setLayoutParams(para);
                    } else if (mContainerParent instanceof TableLayout) {
                        TableLayout.LayoutParams para = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, height);
                        mContainerContent.setLayoutParams(para);
                    } else {
                        // For any other parent layout type the panel is not added and no log is
                        // loaded.
                        return;
                    }
                    if (mScrollView == null) {
                        mScrollView = new ScrollView(this);
                        mScrollView.setTag(WIN_LOG_VIEW_TAG);
                    }
                    mScrollView.setScrollContainer(true);
                    mScrollView.setFocusable(true);
                    mScrollView.setFillViewport(true);
                    mScrollView.setForegroundGravity(Gravity.CENTER);
                    mScrollView.setBackgroundColor(Color.WHITE);
                    if (mTextView == null) {
                        mTextView = new TextView(this);
                    }
                    mTextView.setTextIsSelectable(true);
                    mTextView.setTextSize(15);
                    mTextView.setTextColor(Color.BLACK);
                    mScrollView.addView(mTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mContainerParent.addView(mScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }
            }
            // The log is read on a single background thread and the text is posted back through
            // mHandler, which was created on the thread running onResume.
            if (mExecutorService == null) {
                mExecutorService = Executors.newSingleThreadExecutor();
            }
            // Captured locally so the runnable does not depend on mHandler, which
            // recycleLogViewResource sets to null.
            final Handler handler = mHandler;
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    final SpannableStringBuilder sSpannableStringBuilder = WinLog.getLog();
                    if (sSpannableStringBuilder != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The panel may have been released before this post runs.
                                if (mTextView != null) {
                                    mTextView.setText(sSpannableStringBuilder);
                                }
                            }
                        };
                        handler.post(runnable);
                    }
                }
            });
        } else {
            if (mContainerContent == null) {
                mContainerContent = (ViewGroup) findViewById(android.R.id.content);
            }
            if (mContainerParent == null) {
                mContainerParent = (ViewGroup)mContainerContent.getParent();
            }
            if (mContainerParent != null && mContainerParent.getChildCount() > 0) {
                View tag = mContainerParent.getChildAt(mContainerParent.getChildCount() - 1);
                String item_tag = (String) tag.getTag();
                // With logging off but a panel present, the content is restored to the full
                // display height and the panel is released.
                if (TextUtils.equals(item_tag, WIN_LOG_VIEW_TAG)) {
                    int height = getWindowManager().getDefaultDisplay().getHeight();
                    if (mContainerParent instanceof LinearLayout) {
                        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                        mContainerContent.setLayoutParams(para);
                    } else if (mContainerParent instanceof FrameLayout) {
                        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                        mContainerContent.setLayoutParams(para);
                    } else if (mContainerParent instanceof RelativeLayout) {
                        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                        mContainerContent.setLayoutParams(para);
                    } else if (mContainerParent instanceof TableLayout) {
                        TableLayout.LayoutParams para = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, height);
                        mContainerContent.setLayoutParams(para);
                    } else {
                        return;
                    }
                    recycleLogViewResource();
                }
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        mEvent.mEventEndTime = System.currentTimeMillis();

        // An event without a page id is timed but never submitted.
        if (mSetPageIdCalled) {
            WinStatHelper.getInstance().addViewEvent(this, mEvent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    private void recycleLogViewResource() {
        if (mHandler != null) {
            // Drops pending text updates so none reach a removed TextView.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mTextView != null) {
            if (mScrollView != null) {
                if (mContainerParent != null) {
                    mScrollView.removeView(mTextView);
                    mTextView = null;
                    mContainerParent.removeView(mScrollView);
                    mScrollView = null;
                    if (mExecutorService != null && !mExecutorService.isShutdown()) {
                        // Interrupts a log read still in progress.
                        mExecutorService.shutdownNow();
                    }
                }
            }
        }
        // Cleared in every case, so the next enabled refresh creates a new executor.
        mExecutorService = null;
    }

    public Activity getActivity() {

        Activity sAct = mActivity;

        // Same parent walk as for the progress dialog, but it also stops on a null activity.
        while (sAct != null && sAct.getParent() != null && !sAct.isFinishing()) {
            sAct = sAct.getParent();
        }

        return sAct;
    }

    public void setPageId(String objId) {
        this.mSetPageIdCalled = !TextUtils.isEmpty(objId);
        this.mEvent.mObjId = objId;
    }

    protected void setPageExtras(JSONObject maps) {
        // maps must be non-null; it is stored as its JSON string.
        this.mEvent.mExtras = maps.toString();
    }


    protected void setPageDesp(String desp) {
        this.mEvent.mDescription = desp;
    }

    protected void setPageTc(String tc) {
        this.mEvent.mTc = tc;
    }

    protected void setPagePtc(String ptc) {
        this.mEvent.mPtc = ptc;
    }

    protected void setPageInfo(String pageId, String tc, String ptc) {
        setPageId(pageId);
        setPageTc(tc);
        setPagePtc(ptc);
    }

    protected void setPageInfo(String pageId, String tc, String ptc, String desp) {
        setPageId(pageId);
        setPageTc(tc);
        setPagePtc(ptc);
        setPageDesp(desp);
    }

    protected void setOnClickListener(int viewid, View.OnClickListener l) {
        findViewById(viewid).setOnClickListener(l);
    }

    protected void setText(int textViewId, String text) {
        TextView tv = (TextView) findViewById(textViewId);
        tv.setText(text);
    }

    protected void setUserId(String userId) {
        this.mEvent.mUserId = userId;
    }

    /**
     * Statistical information for the click event
     *
     * @param context
     * @param objId   the id of the object which click
     * @param tc      the group id of this object
     * @param ptc     the group of the parent of this object, the parent page when empty
     * @param desc
     */
    public void addClickEvent(Context context, String objId, String tc, String ptc, String desc) {

        // An empty parent group falls back to the page seen before this one; e.g. a click on
        // "detail" with empty ptc is recorded with ptc "home".
        if (TextUtils.isEmpty(ptc)) {
            ptc = mParentPage;
            WinLog.t("objId=" + objId + " tc=" + tc + " ptc=" + ptc);
        }

        WinStatHelper.getInstance().addClickEvent(context, objId, tc, ptc, desc);
    }

    public void addClickEvent(Context context, String objId, String desc) {

        // Passes empty tc and ptc, so ptc always resolves to mParentPage.
        addClickEvent(context, objId, "", "", desc);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            // Launch failures are logged and not rethrown, so the caller gets no signal that
            // nothing started.
            super.startActivityForResult(intent, requestCode);
        }
        catch (Exception e) {
            WinLog.e(e);
        }
    }

    @Override
    public boolean isDestroyed() {
        // API 17 and later use the platform value; older versions use the flag set in onDestroy.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? super.isDestroyed() : mIsDestoryed;
    }

    @Override
    protected void onDestroy() {

        // The window never changed focus, so the delayed-finish steps from onWindowFocusChanged
        // have not run yet.
        if (!mIsFinish) {
            finishDelayedActivity();
            delayFinishActivities();
        }

        mIsDestoryed = true;

        // Releases the log panel's views, handler and executor before the activity goes.
        recycleLogViewResource();
        WinParserHelper.getWinParserHelper().cleanCall();
        WinBase.removeCurrentActivity(this);
        super.onDestroy();
    }
}
