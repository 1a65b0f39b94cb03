/*
 * Holds the settings for one dialog as a chainable builder. The constructor fixes a type code, and
 * each setter stores one value and returns this. The package-private fields are read directly by
 * the dialog classes in this package, such as WinMessageDialog and WinNoButtonDialogNormal, which
 * pick a layout from the type and then apply each setting. For most numeric and reference fields
 * those dialogs treat 0 or null as "not set" and keep what the layout already defines, so only the
 * fields a caller sets change the dialog.
 */
package net.zenvotro.wingui.windialog;

import android.graphics.Bitmap;
import android.support.annotation.Keep;
import android.view.View;

/**
 * Keep tells code shrinking tools to keep this class and its members under their own names.
 */
@Keep
public class WinDialogParam {
    /**
     * BLANK_NORMAL is the type code read by WinNoButtonDialogNormal.
     */
    public static final int BLANK_NORMAL = 1;
    public static final int CONFIRM_NORMAL = 21;

    public static final int CONFIRM_CANCEL_BTN_PLACED_ON_RIGHTTOP = 22;

    public static final int CONFIRM_SCROLLABLE_MSG = 23;

    public static final int CONFIRM_SCROLLABLE_WEBVIEW = 24;

    /**
     * WinMessageDialog gives 12 and 13 scrollable-message layouts and 14 its simple layout. Code
     * 11, and any code it does not match, gets the default message layout.
     */
    public static final int MESSAGE_NORMAL = 11;
    public static final int MESSAGE_SCROLLABLE_MSG = 12;
    public static final int MESSAGE_SCROLLABLE_MSG_CANCEL_BTN_PLACED_ON_RIGHTTOP = 13;
    public static final int MESSAGE_NORMAL_HXD_SIMPLE = 14;
    /**
     * A new param starts at PRIORITY_1 until setPriority changes it.
     */
    public static final int PRIORITY_0 = 0;
    public static final int PRIORITY_1 = 1;
    int bgresid;
    String cancelBtnTxt;
    WinDialog.IWinDialogOnClick cancelOnClick;
    /**
     * Both cancel flags default to false, so unless they are set the dialogs ignore the Back key
     * and touches outside the window.
     */
    boolean cancelableonback;
    boolean cancelableonoutside;
    /**
     * This is a fraction of screen height, and 0 leaves the window height alone. A value of 0.5 on
     * a 1920 px tall screen gives a window height of (int)(1920 * 0.5) = 960 px.
     */
    float heighratio;
    int height;
    int layoutResid;
    View mBottomView;
    View mMainView;
    int mMsgViewGravity;
    /**
     * Text colors of 0 are treated as unset, so a fully transparent color (0x00000000) cannot be
     * applied through these fields.
     */
    int mOkBtnTextColor;
    String mUrl;
    int mainViewBgResId;
    int msgImageResid;
    Bitmap msgImageViewBmp;
    String msgTxt;
    int msgTxtType;
    int msgViewTextColor;
    String okBtnTxt;
    WinDialog.IWinDialogOnClick okOnClick;
    Runnable onCancel;
    Runnable onDismiss;
    Runnable onOK;
    int titleLeftIcon;
    String titleTxt;
    /**
     * This is a fraction of screen width, and 0 means 75 percent. On a 1080 px wide screen, 0
     * gives (int)(1080 * 0.75) = 810 px and 0.9 gives 972 px.
     */
    float widthratio;
    /**
     * A nonzero value is passed to Window.setType. It is applied after the mSysWindowType switch,
     * so it replaces TYPE_SYSTEM_ALERT when both are set.
     */
    int windowType;
    int type;
    /**
     * Starts at 0, which is the value of View.VISIBLE.
     */
    int rightBtnVisibility = 0;
    boolean mSysWindowType = false;
    boolean showTitleLayout = true;
    /**
     * While this is false, WinMessageDialog recomputes the message gravity each time it is shown,
     * which overrides mMsgViewGravity. Set it to true to keep the chosen gravity.
     */
    boolean disablemsgviewgravity;
    /**
     * Message text size in sp. The default of 0 keeps the layout's own size.
     */
    int msgtxtsize = 0;

    int priority = PRIORITY_1;

    public int getCloseBtnVis() {
        return mCloseBtnVis;
    }

    public WinDialogParam setCloseBtnVis(int closeBtnVis) {
        mCloseBtnVis = closeBtnVis;
        return this;
    }

    /**
     * Starts at 0, which is the value of View.VISIBLE.
     */
    int mCloseBtnVis = 0;

    /**
     * The type is the only value the constructor takes; every other field keeps its default until
     * a setter runs.
     */
    public WinDialogParam(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public WinDialogParam setPriority(int priority) {
        this.priority = priority;
        return this;
    }


    public boolean isDisablemsgviewgravity() {
        return disablemsgviewgravity;
    }

    public WinDialogParam setDisablemsgviewgravity(boolean disablemsgviewgravity) {
        this.disablemsgviewgravity = disablemsgviewgravity;
        return this;
    }

    public float getWidthratio() {
        return widthratio;
    }

    public WinDialogParam setWidthratio(float widthratio) {
        this.widthratio = widthratio;
        return this;
    }

    public float getHeighratio() {
        return heighratio;
    }

    public WinDialogParam setHeighratio(float heighratio) {
        this.heighratio = heighratio;
        return this;
    }

    public WinDialogParam setType(int type) {
        this.type = type;
        return this;
    }

    public WinDialogParam setMsgImageResid(int msgImageResid) {
        this.msgImageResid = msgImageResid;
        return this;
    }

    public WinDialogParam setCancelBtnTxt(String cancelBtnTxt) {
        this.cancelBtnTxt = cancelBtnTxt;
        return this;
    }

    public WinDialogParam setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public WinDialogParam setMsgTxtType(int msgTxtType) {
        this.msgTxtType = msgTxtType;
        return this;
    }

    public WinDialogParam setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public WinDialogParam setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * When this listener is set, a tap on the message button passes the dialog to it instead of
     * running onOK. The dialog then stays open unless the listener dismisses it.
     */
    public WinDialogParam setOkOnClick(WinDialog.IWinDialogOnClick okOnClick) {
        this.okOnClick = okOnClick;
        return this;
    }

    public WinDialogParam setCancelOnClick(WinDialog.IWinDialogOnClick cancelOnClick) {
        this.cancelOnClick = cancelOnClick;
        return this;
    }

    public WinDialogParam setRightBtnVisibility(int rightBtnVisibility) {
        this.rightBtnVisibility = rightBtnVisibility;
        return this;
    }

    public WinDialogParam setLayoutResid(int layoutResid) {
        this.layoutResid = layoutResid;
        return this;
    }

    /**
     * When true, the window type becomes TYPE_SYSTEM_ALERT, unless a nonzero windowType is also
     * set.
     */
    public WinDialogParam setmSysWindowType(boolean sysWindowType) {
        this.mSysWindowType = sysWindowType;
        return this;
    }

    public WinDialogParam setOkBtnTxt(String okBtnTxt) {
        this.okBtnTxt = okBtnTxt;
        return this;
    }

    /**
     * This Runnable runs on a button tap just before the dialog dismisses itself, and only while
     * no okOnClick is set.
     */
    public WinDialogParam setOnOK(Runnable onOK) {
        this.onOK = onOK;
        return this;
    }

    public WinDialogParam setMainViewBgResId(int mainViewBgResId) {
        this.mainViewBgResId = mainViewBgResId;
        return this;
    }

    public WinDialogParam setMsgViewTextColor(int msgViewTextColor) {
        this.msgViewTextColor = msgViewTextColor;
        return this;
    }

    public WinDialogParam setmOkBtnTextColor(int okBtnTextColor) {
        this.mOkBtnTextColor = okBtnTextColor;
        return this;
    }

    public WinDialogParam setmMsgViewGravity(int msgViewGravity) {
        this.mMsgViewGravity = msgViewGravity;
        return this;
    }

    public WinDialogParam setShowTitleLayout(boolean showTitleLayout) {
        this.showTitleLayout = showTitleLayout;
        return this;
    }

    public WinDialogParam setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
        return this;
    }

    public WinDialogParam setTitleLeftIcon(int titleLeftIcon) {
        this.titleLeftIcon = titleLeftIcon;
        return this;
    }

    public WinDialogParam setMsgTxt(String msgTxt) {
        this.msgTxt = msgTxt;
        return this;
    }

    public WinDialogParam setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
        return this;
    }

    public WinDialogParam setCancelableOnBack(boolean cancelable) {
        this.cancelableonback = cancelable;
        return this;
    }

    public WinDialogParam setCancelableonoutside(boolean cancelableonoutside) {
        this.cancelableonoutside = cancelableonoutside;
        return this;
    }

    public WinDialogParam setWindowType(int windowType) {
        this.windowType = windowType;
        return this;
    }

    public WinDialogParam setMsgImageViewBmp(Bitmap msgImageViewBmp) {
        this.msgImageViewBmp = msgImageViewBmp;
        return this;
    }

    public WinDialogParam setmMainView(View mainView) {
        this.mMainView = mainView;
        return this;
    }

    public WinDialogParam setBottomView(View bottomView) {
        this.mBottomView = bottomView;
        return this;
    }

    public WinDialogParam setBgresid(int bgresid) {
        this.bgresid = bgresid;
        return this;
    }

    public WinDialogParam setMsgTextSize(int textsize) {
        this.msgtxtsize = textsize;
        return this;
    }
}
