/*
 * Builds a two-button confirm dialog from a WinDialogParam, with the constructor doing all setup
 * in order: pick a layout, size the window, apply title, cancel rules and window type, fill the
 * message area or load a URL, then wire the buttons and callbacks. Four param types (21 to 24)
 * each choose a different layout, size rule and way of filling the message; a layoutid other than
 * 0 overrides the chosen layout. Button clicks go to onClick, which prefers an IWinDialogOnClick
 * listener over a Runnable. Title visibility and message gravity are settled later in
 * onShowListener, once the dialog is shown.
 */
package net.zenvotro.wingui.windialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.wingui.R;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;

public class WinConfirmDialog extends WinDialog implements android.view.View.OnClickListener {

    /**
     * Container whose children setView replaces; it stays null if the layout lacks
     * win_dialog_main, and setView then does nothing.
     */
    private LinearLayout mMainLayout;
    private LinearLayout mBottomLayout;

    /**
     * Held as View so the set*Btn* methods can check for Button before casting.
     */
    private View mLeftBtn;
    private View mRightBtn;

    private LinearLayout mBtnView;
    private ImageView mTitleLeftIcon;
    private TextView mTitleView;

    /**
     * Run before dismiss only when no matching IWinDialogOnClick is set; see onClick.
     */
    private Runnable mOkRunnable;
    private Runnable    mCancelRunnable;

    /**
     * Kept so setMsg can read msgtxtsize and onShowListener can read mMsgViewGravity after
     * construction.
     */
    private WinDialogParam mWdp;

    private IWinDialogOnClick mOkOnClickListener;
    private IWinDialogOnClick mCancelOnClickListener;

    public WinConfirmDialog(Context context, final int layoutid, final WinDialogParam wdp) {
        super(context, R.style.win_dialog_style);

        mWdp = wdp;

        // The default layout is kept for type 21 and for any type outside 21 to 24; those other
        // types also get no size change and no message text.
        int res = R.layout.gui_dlg_confirm_default_layout;

        switch (wdp.type) {
            case 21:
                break;
            case 22:
                res = R.layout.gui_dlg_confirm_leftbtnonrighttop_layout;
                break;
            case 23:
                res = R.layout.gui_dlg_confirm_msgscrollable_layout;
                break;
            case 24:
                res = R.layout.gui_dlg_webview;
                break;
        }

        if (layoutid != 0) {
            res = layoutid;
        }

        setContentView(res);

        // These lookups need the layout set just above; a custom layout without the two button ids
        // fails at setOnClickListener.
        this.mMainLayout = (LinearLayout) findViewById(R.id.win_dialog_main);
        this.mBottomLayout = (LinearLayout) findViewById(R.id.dlg_cmmn_bottom_layout);
        this.mLeftBtn = (Button) findViewById(R.id.win_dialog_left_btn);
        this.mLeftBtn.setOnClickListener(this);
        this.mRightBtn = (Button) findViewById(R.id.win_dialog_right_btn);
        this.mRightBtn.setOnClickListener(this);
        this.mBtnView = (LinearLayout) findViewById(R.id.win_dialog_view);
        this.mTitleLeftIcon = (ImageView) findViewById(R.id.dlg_cmmn_alert_title_left_icon);
        this.mTitleView = (TextView) findViewById(R.id.dlg_cmmn_alert_title);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        switch (wdp.type) {
            case 21:
                // A ratio of 0 means unset: width falls back to 0.75 of the screen, e.g. 1080 px
                // wide gives 810, and the height is left as the window's own.
                if (wdp.getWidthratio() != 0) {
                    lp.width = (int) (UtilsScreen.getScreenWidth(context) * wdp.getWidthratio());
                } else {
                    lp.width = (int) (UtilsScreen.getScreenWidth(context)
                            * 0.75);
                }

                if (wdp.getHeighratio() != 0) {
                    lp.height = (int) (UtilsScreen.getScreenHeight(context) * wdp.getHeighratio());
                }

                break;
            case 22:
                // A fixed 60 px inset from the screen width, e.g. 1080 gives 1020, whatever the
                // ratios say.
                lp.width = UtilsScreen.getScreenWidth(context) - 60;
                break;
            case 23:
                lp.width = (int) (UtilsScreen.getScreenWidth(context)
                    * 0.75);
                break;
            case 24:

                // Same as type 21 but with larger defaults: 0.8 of the width and 0.5 of the
                // height, e.g. 1080 x 1920 gives 864 x 960.
                if (wdp.getWidthratio() != 0) {
                    lp.width = (int) (UtilsScreen.getScreenWidth(context) * wdp.getWidthratio());
                } else {
                    lp.width = (int) (UtilsScreen.getScreenWidth(context)
                            * 0.8);
                }

                if (wdp.getHeighratio() != 0) {
                    lp.height = (int) (UtilsScreen.getScreenHeight(context) * wdp.getHeighratio());
                } else {
                    lp.height = (int) (UtilsScreen.getScreenHeight(context)
                            * 0.5);
                }
                break;
        }

        // Writes the changed sizes back; editing lp alone does not resize the window.
        getWindow().setAttributes(lp);

        if (!TextUtils.isEmpty(wdp.titleTxt)) {
            setTitle(wdp.titleTxt);
        }

        setCancelable(wdp.cancelableonback);
        setCanceledOnTouchOutside(wdp.cancelableonoutside);

        // A windowType other than 0, applied further down, replaces this TYPE_SYSTEM_ALERT
        // setting.
        if (wdp.mSysWindowType) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        if (wdp.mMainView != null) {
            setView(wdp.mMainView);
        }

        if (wdp.mBottomView != null) {
            setBottomView(wdp.mBottomView);
        }

        switch (wdp.type) {
            case 21:
                setMsg(wdp.msgTxt);
                break;
            case 22:

                // Any msgTxtType other than 0 renders the text as HTML through the Spanned
                // overload.
                if (wdp.msgTxtType != 0) {
                    setMsg(Html.fromHtml(wdp.msgTxt));
                } else {
                    setMsg(wdp.msgTxt);
                }

                break;
            case 23:
                setMsg(wdp.msgTxt);
                break;
            case 24:
                // Only type 24 loads a page; its message text is ignored.
                loadUrl(context, wdp.mUrl);
                break;
        }

        if (wdp.msgImageResid != 0)  {
            setMsgImage(wdp.msgImageResid);
        }

        if (wdp.windowType != 0) {
            getWindow().setType(wdp.windowType);
        }

        if (!TextUtils.isEmpty(wdp.cancelBtnTxt)) {
            setLeftBtnText(wdp.cancelBtnTxt);
        }

        if (!TextUtils.isEmpty(wdp.okBtnTxt)) {
            setRightBtnText(wdp.okBtnTxt);
        }

        if (wdp.titleLeftIcon != 0) {
            ImageView liv = getmTitleLeftIcon();
            liv.setImageResource(wdp.titleLeftIcon);
        }

        if (wdp.onCancel != null) {
            this.setmCancelRunnable(wdp.onCancel);
        }

        if (wdp.onOK != null) {
            this.setmOkRunnable(wdp.onOK);
        }

        if (wdp.onDismiss != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    wdp.onDismiss.run();
                }
            });
        }

        if (wdp.okOnClick != null) {
            setOkOnClickListener(wdp.okOnClick);
        }

        if (wdp.cancelOnClick != null) {
            setCancelOnClickListener(wdp.cancelOnClick);
        }


        if (wdp.mOkBtnTextColor != 0) {
            setRightBtnColor(wdp.mOkBtnTextColor);
        }

        // The left button's visibility always comes from the param, so it can be hidden with no
        // further call.
        this.mLeftBtn.setVisibility(wdp.getCloseBtnVis());

        this.setRightBtnVisibility(wdp.rightBtnVisibility);

        // Title and message tweaks wait for the show event; see onShowListener.
        this.setOnShowListener(new OnShowListenerImpl(this));

    }

    /**
     * Runs from OnShowListenerImpl when the dialog appears. The title is hidden when it holds no
     * text, so a dialog with no titleTxt takes no title space. A message gravity of 0 in the param
     * means unset and gives left, vertically centred text.
     */
    protected void onShowListener() {
        if (TextUtils.isEmpty(mTitleView.getText().toString())) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
        }

        TextView msgView = (TextView) findViewById(R.id.dlg_cmmn_alert_msg);

        if (msgView != null) {

            if (mWdp != null && mWdp.mMsgViewGravity != 0) {
                msgView.setGravity(mWdp.mMsgViewGravity);
            } else {
                msgView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            msgView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    protected void setOkOnClickListener(IWinDialogOnClick okOnClickListener) {
        mOkOnClickListener = okOnClickListener;
    }

    protected void setCancelOnClickListener(IWinDialogOnClick cancelOnClickListener) {
        mCancelOnClickListener = cancelOnClickListener;
    }

    /**
     * Null becomes an empty string, which onShowListener then treats as no title.
     */
    protected void setTitle(String title) {
        this.mTitleView.setText(title == null ? "" : title);
    }

    /**
     * Does nothing for a null or empty URL. The page clients call back into the context, which is
     * cast to IActivityProgressDialog, so for type 24 the context must implement that interface.
     * The progress dialog shows on page start and hides on page finish, which also reveals
     * mBtnView.
     */
    protected void loadUrl(Context context, String url) {

        if (!TextUtils.isEmpty(url)) {

            WebView web = (WebView) findViewById(R.id.webView);

            final Context context2 = context;

            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.removeJavascriptInterface("accessibility");
            web.removeJavascriptInterface("accessibilityTraversal");

            WebSettings settings = web.getSettings();

            settings.setJavaScriptEnabled(true);
            settings.setSavePassword(false);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAppCacheEnabled(false);

            web.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    ((IActivityProgressDialog) context2).hideProgressDialog();
                    mBtnView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Appends the numeric error code to the load_fail string for the toast.
                    WinToast.show(context2, context2.getString(R.string.load_fail) + errorCode);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling the handler stops the load; the toast shows the primary SslError
                    // code.
                    handler.cancel();
                    WinToast.show(context2, context2.getString(R.string.refresh_fail)
                            + error.getPrimaryError());
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    ((IActivityProgressDialog) context2).showProgressDialog();
                }
            });

            web.loadUrl(url);
        }
    }

    /**
     * A null or empty message leaves the layout's own text in place; a layout without
     * dlg_cmmn_alert_msg is skipped silently. A msgtxtsize of 0 keeps the layout's text size, any
     * other value is applied in sp.
     */
    protected void setMsg(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            TextView msgView = (TextView) findViewById(R.id.dlg_cmmn_alert_msg);

            if (msgView != null) {
                msgView.setText(msg == null ? "" : msg);
                msgView.setMovementMethod(ScrollingMovementMethod.getInstance());

                if (mWdp.msgtxtsize != 0) {
                    msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mWdp.msgtxtsize);
                }
            }
        }
    }

    /**
     * Unlike the String and Spanned versions, this one has no empty check and always sets the
     * text.
     */
    protected void setMsg(int resid) {
        TextView msgView = (TextView) findViewById(R.id.dlg_cmmn_alert_msg);

        if (msgView != null) {
            msgView.setText(resid);
            msgView.setMovementMethod(ScrollingMovementMethod.getInstance());

            if (mWdp.msgtxtsize != 0) {
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mWdp.msgtxtsize);
            }
        }
    }

    protected void setMsg(Spanned spanned) {

        if (!TextUtils.isEmpty(spanned)) {
            TextView msgView = (TextView) findViewById(R.id.dlg_cmmn_alert_msg);

            if (msgView != null) {
                msgView.setText(spanned);
                msgView.setMovementMethod(ScrollingMovementMethod.getInstance());

                if (mWdp.msgtxtsize != 0) {
                    msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mWdp.msgtxtsize);
                }
            }
        }
    }

    /**
     * Sets the resource as the background rather than the image source, then makes the view
     * visible.
     */
    protected void setMsgImage(int resid) {
        ImageView msgViewIV = (ImageView) findViewById(R.id.dlg_cmmn_alert_image);

        if (msgViewIV != null) {
            msgViewIV.setBackgroundResource(resid);
            msgViewIV.setVisibility(View.VISIBLE);
        }
    }

    protected void setView(View view) {

        if (this.mMainLayout != null) {
            this.mMainLayout.removeAllViews();
            // Index 0 puts the caller's view first; with all children removed just before, it ends
            // up the only child.
            this.mMainLayout.addView(view, 0);
        }
    }

    protected void setBottomView(View view) {

        if (this.mBottomLayout != null) {
            this.mBottomLayout.removeAllViews();
            // Made visible here as well, since the bottom container may start hidden in the
            // layout.
            this.mBottomLayout.setVisibility(View.VISIBLE);
            this.mBottomLayout.addView(view, 0);
        }
    }

    /**
     * These text and colour setters do nothing when the view is not a Button.
     */
    protected void setLeftBtnText(int resid) {
        if (this.mLeftBtn instanceof Button) {
           ((Button) this.mLeftBtn).setText(resid);
        }
    }

    protected void setLeftBtnText(String text) {
        if (this.mLeftBtn instanceof Button) {
            ((Button) this.mLeftBtn).setText(text);
        }
    }

    protected void setRightBtnText(String text) {
        if (this.mRightBtn instanceof Button) {
            ((Button) this.mRightBtn).setText(text);
        }
    }

    protected void setRightBtnText(int resid) {
        if (this.mRightBtn instanceof Button) {
            ((Button) this.mRightBtn).setText(resid);
        }
    }

    protected void setRightBtnVisibility(int visibility) {
        this.mRightBtn.setVisibility(visibility);
    }

    protected void setmCancelRunnable(Runnable cancelRunnable) {
        this.mCancelRunnable = cancelRunnable;
    }

    protected ImageView getmTitleLeftIcon() {
        return this.mTitleLeftIcon;
    }

    protected void setmOkRunnable(Runnable okRunnable) {
        this.mOkRunnable = okRunnable;
    }

    /**
     * colorId goes straight to setTextColor, so it must be a colour value, not a resource id.
     */
    protected void setRightBtnColor(int colorId) {

        if (this.mRightBtn instanceof Button) {
            ((Button) this.mRightBtn).setTextColor(colorId);
        }
    }

    /**
     * When an IWinDialogOnClick is set for a button, it alone handles the click and the dialog
     * stays open unless the listener closes it. Otherwise the Runnable, if any, runs first and the
     * dialog then dismisses, which also fires any onDismiss from the param.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.win_dialog_left_btn) {

            if (mCancelOnClickListener != null) {
                mCancelOnClickListener.onClick(this);
            } else {
                if (mCancelRunnable != null) {
                    this.mCancelRunnable.run();
                }

                this.dismiss();
            }
        } else if (id == R.id.win_dialog_right_btn) {

            if (mOkOnClickListener != null) {
                mOkOnClickListener.onClick(this);
            } else {
                if (mOkRunnable != null) {
                    this.mOkRunnable.run();
                }

                this.dismiss();
            }
        }
    }

    /**
     * Static so it holds no hidden reference to the dialog; the WeakReference means this listener
     * does not keep the dialog reachable, and onShow does nothing once it is collected.
     */
    private static class OnShowListenerImpl implements OnShowListener {

        private WeakReference<WinConfirmDialog> mRef;

        public OnShowListenerImpl(WinConfirmDialog dialog) {
            this.mRef = new WeakReference<>(dialog);
        }

        @Override
        public void onShow(DialogInterface dialog) {

            if (this.mRef != null) {
                WinConfirmDialog dialog1 = this.mRef.get();

                if (dialog1 != null) {
                    dialog1.onShowListener();
                }
            }
        }
    }
}
