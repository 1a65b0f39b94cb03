/*
 * Fragment base that mirrors part of the Activity API on top of the hosting activity held in
 * mActivity. A subclass builds its view with a setContentView overload, and onCreateView returns
 * that view. findViewById, setText and setOnClickListener then search it. onCreate prepares the
 * inflater, the screen size and a handler that passes messages to onUnhandledMessage through a
 * weak reference. onDestroy drops that handler's pending messages. The key, touch and back hooks
 * return false until overridden.
 */
package net.zenvotro.wingui.winactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.windialog.WinDialogParam;

public class WinBaseFragment extends WinWRPBaseFragment {

    protected static final String TAG = WinBaseFragment.class.getSimpleName();

    /**
     * Same values as Activity.RESULT_OK and Activity.RESULT_CANCELED, for use with setResult.
     */
    protected static final int RESULT_OK = -1;
    protected static final int RESULT_CANCELED = 0;

    protected int mScreenWidth;
    protected int mScreenHeight;
    protected View mFragmentView;
    protected LayoutInflater mInflater;
    protected Handler mDefaultHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns whatever setContentView stored; if no overload was called it is null, and the
        // fragment has no view.
        return mFragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout-id setContentView overloads use this inflater, so they work only after
        // super.onCreate has run in the subclass.
        mInflater = LayoutInflater.from(mActivity);
        // MyHandler holds the fragment weakly, so queued messages do not keep a destroyed fragment
        // reachable.
        mDefaultHandler = new MyHandler(this);

        mScreenWidth = UtilsScreen.getScreenWidth(mActivity);
        mScreenHeight = UtilsScreen.getScreenHeight(mActivity);
        WinLog.t(mScreenWidth + "x" + mScreenHeight);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        WinLog.t();
    }

    protected void onUnhandledMessage(Message msg) {
    }

    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        WinLog.t();
    }

    @Override
    public void onDestroy() {

        if (mDefaultHandler != null) {
            // The null token removes every pending callback and message, so none is delivered
            // after destruction.
            mDefaultHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    protected void setContentView(View view){
        mFragmentView = view;
    }

    protected void setContentView(int layoutID) {
        // Inflated without a parent, so the layout_ attributes on the layout's root element are
        // not applied.
        mFragmentView = mInflater.inflate(layoutID, null);
    }

    protected void setContentView(int layoutID, ViewGroup viewGroup) {
        // With a non-null parent, inflate attaches the layout and returns the parent, so
        // mFragmentView becomes viewGroup itself.
        mFragmentView = mInflater.inflate(layoutID, viewGroup);
    }

    protected void setContentView(int resource, ViewGroup root,
                                  boolean attachToRoot) {
        mFragmentView = mInflater.inflate(resource, root, attachToRoot);
    }

    protected Context getApplicationContext() {
        return mActivity.getApplicationContext();
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {

        return false;
    }

    public Intent getIntent() {

        return mActivity.getIntent();
    }

    public final void runOnUiThread(Runnable action) {

        mActivity.runOnUiThread(action);
    }

    public final View findViewById(int id) {

        // Requires a content view; before any setContentView call, mFragmentView is null and this
        // throws NullPointerException.
        return (View) mFragmentView.findViewById(id);
    }

    @Override
    public Dialog createDialog(WinDialogParam wpm) {
        return mActivity.createDialog(wpm);
    }

    protected void finish() {
        mActivity.finish();
    }

    public void finishing() {

    }

    protected void setResult(int resultCode) {
        mActivity.setResult(resultCode);
    }

    protected  void  setResult(int resultCode, Intent data)
    {
        mActivity.setResult(resultCode, data);
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return  false;
    }

    protected void setText(int resid,String title){
        // The view must be a TextView; any other type fails the cast with ClassCastException.
        TextView tv = (TextView)findViewById(resid);
        tv.setText(title);
    }

    protected void setOnClickListener(int viewid,View.OnClickListener listener){
        findViewById(viewid).setOnClickListener(listener);
    }

    private static class MyHandler extends Handler {

        private final WeakReference<WinBaseFragment> mWac;

        public MyHandler(WinBaseFragment ac) {

            mWac = new WeakReference<WinBaseFragment>(ac);
        }

        @Override
        public void handleMessage(Message msg) {

            // If the fragment has been collected, the message is dropped.
            WinBaseFragment ac = mWac.get();
            if (ac != null) {
                ac.onUnhandledMessage(msg);
            }
        }
    }
}
