/*
 * Shows a dialog with no button of its own, built from a WinDialogParam. The constructor inflates
 * the blank layout unless a layout id is given and sizes the window from the screen. It then
 * applies the background, title, custom views, message, cancel rules and a dismiss callback. With
 * no OK handling and an empty onClick, it closes through Back, an outside touch, or code that
 * dismisses it, as the settings allow.
 */
package net.zenvotro.wingui.windialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.wingui.R;

public class WinNoButtonDialogNormal extends WinDialog implements View.OnClickListener {
    private ViewGroup mMainLayout;

    private LinearLayout mBottomLayout;

    private TextView mMsgView;

    private WinDialogParam mWdp;

    private TextView mTitleView;
    private ImageView mTitleLeftIcon;
    private ImageView mMsgViewIV;

    public WinNoButtonDialogNormal(Context context, int layoutid, final WinDialogParam wdp) {
        super(context, R.style.win_dialog_style);
        mWdp = wdp;
        // Falls back to the blank default layout whenever layoutid is 0.
        final int defaultLayoutId = wdp.type == WinDialogParam.BLANK_NORMAL ?
                R.layout.gui_dlg_blank_default_layout
                : R.layout.gui_dlg_blank_default_layout;
        setContentView(layoutid != 0 ? layoutid : defaultLayoutId);
        mMainLayout = (ViewGroup) findViewById(R.id.win_dialog_main);
        mBottomLayout = (LinearLayout) findViewById(R.id.dlg_cmmn_bottom_layout);
        mTitleLeftIcon = (ImageView) findViewById(R.id.dlg_cmmn_alert_title_left_icon);
        mTitleView = (TextView) findViewById(R.id.dlg_cmmn_alert_title);
        // Width is the ratio times the screen width, or 75 percent when the ratio is 0. Height
        // changes only for a nonzero ratio. Unlike WinMessageDialog, no dim flag is added here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (wdp.getWidthratio() != 0) {
            lp.width = (int) (UtilsScreen.getScreenWidth(context) * wdp.getWidthratio());
        } else {
            lp.width = (int) (UtilsScreen.getScreenWidth(context) * 0.75);
        }
        if (wdp.getHeighratio() != 0) {
            lp.height = (int) (UtilsScreen.getScreenHeight(context) * wdp.getHeighratio());
        }
        getWindow().setAttributes(lp);


        // setTitle writes to mTitleView without a null check, so a layout used with titleTxt needs
        // dlg_cmmn_alert_title.
        if (!TextUtils.isEmpty(wdp.titleTxt)) {
            setTitle(wdp.titleTxt);
        }

        if (wdp.bgresid != 0) {
            setBackground(wdp.bgresid);
        }

        if (wdp.titleLeftIcon != 0) {
            ImageView liv = getmTitleLeftIcon();
            liv.setImageResource(wdp.titleLeftIcon);
        }

        if (wdp.mMainView != null) {
            setView(wdp.mMainView);
        }

        if ( wdp.mBottomView != null) {
            setBottomView(wdp.mBottomView);
        }

        // The message view is looked up after the custom views are installed, so a message view
        // they supply is found. If there is none, setMsg does nothing.
        mMsgView = (TextView) findViewById(R.id.dlg_cmmn_alert_msg);
        if (null != mMsgView) {
            mMsgView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        mMsgViewIV = (ImageView) findViewById(R.id.dlg_cmmn_alert_image);

        if (!TextUtils.isEmpty(wdp.msgTxt)) {
            setMsg(wdp.msgTxt);
        }


        // Both values default to false. Since the dialog has no button, it then closes only when
        // code dismisses it.
        setCancelable(wdp.cancelableonback);
        setCanceledOnTouchOutside(wdp.cancelableonoutside);
        if (wdp.windowType != 0) {
            getWindow().setType(wdp.windowType);
        }

        // The dismiss callback runs on every dismissal, including one caused by Back or an outside
        // touch, because cancelling a dialog dismisses it.
        if (wdp.onDismiss != null) {
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    wdp.onDismiss.run();
                }
            });
        }
    }

    private void setTitle(String title) {
        mTitleView.setText(title == null ? "" : title);
    }


    private void setMsg(String msg) {
        if (mMsgView != null) {
            mMsgView.setText(msg == null ? "" : msg);
            if (mWdp.msgtxtsize != 0) {
                mMsgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mWdp.msgtxtsize);
            }
        }
    }

    private void setMsg(int resid) {
        if (mMsgView != null) {
            mMsgView.setText(resid);
            if (mWdp.msgtxtsize != 0) {
                mMsgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mWdp.msgtxtsize);
            }
        }
    }

    private void setBackground(int resid) {
        // Child 0 of the content frame is the root of the layout inflated by setContentView, so
        // the whole dialog body gets the background. setContentView must therefore run before this
        // method.
        ViewGroup rl = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        rl.getChildAt(0).setBackgroundResource(resid);
    }

    private ImageView getMsgImageView() {
        return mMsgViewIV;
    }

    private ImageView getmTitleLeftIcon() {
        return mTitleLeftIcon;
    }

    /**
     * Removes every child of the main container and adds the given view as its only child.
     */
    protected void setView(View view) {
        if (mMainLayout != null) {
            mMainLayout.removeAllViews();
            mMainLayout.addView(view, 0);
        }
    }

    /**
     * Replaces the bottom container's children and makes the container visible.
     */
    protected void setBottomView(View view) {
        if (mBottomLayout != null) {
            mBottomLayout.removeAllViews();
            mBottomLayout.setVisibility(View.VISIBLE);
            mBottomLayout.addView(view, 0);
        }
    }

    /**
     * Does nothing, so clicks routed here have no effect.
     */
    @Override
    public void onClick(View v) {

    }

    private void removeView() {
        mMainLayout.removeAllViews();
    }
}
