/*
 * Shows a one-button message dialog built from a WinDialogParam. The constructor picks a layout
 * from the type code unless a layout id is given, sizes the window from the screen, looks up the
 * title, message and image views, and then applies each setting that is set. Views are looked up
 * once and kept in fields, and most helper setters skip their work when a view is absent. A show
 * listener hides an empty title and adjusts message gravity. onClick sends the button tap either
 * to an IWinDialogOnClick or to a Runnable followed by dismissal.
 */
package net.zenvotro.wingui.windialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.wingui.R;

public class WinMessageDialog extends WinDialog implements View.OnClickListener {

    private LinearLayout mMainLayout;

    private LinearLayout mBottomLayout;
    private View mMessageBtn;
    private IWinDialogOnClick mOkOnClickListener;
    private Runnable mOkRunnable;
    private WinDialogParam mWdp;

    private TextView mMsgView;

    private TextView mTitleView;
    private ImageView mTitleLeftIcon;
    private LinearLayout mTitleLayout;
    private ImageView mMsgViewIV;

    public WinMessageDialog(Context context, int layoutid, final WinDialogParam wdp) {
        super(context, R.style.win_dialog_style);
        mWdp = wdp;
        final int defaultLayoutId;
        // Codes 12, 13 and 14 have their own layouts; 11 and every other value use the default
        // message layout.
        switch (wdp.type) {
            case WinDialogParam.MESSAGE_SCROLLABLE_MSG:
                defaultLayoutId = R.layout.gui_dlg_message_msgscrollable_layout;
                break;
            case WinDialogParam.MESSAGE_SCROLLABLE_MSG_CANCEL_BTN_PLACED_ON_RIGHTTOP:
                defaultLayoutId = R.layout.gui_dlg_message_msgscrollable_leftbtnonrighttop_layout;
                break;
            case WinDialogParam.MESSAGE_NORMAL_HXD_SIMPLE:
                defaultLayoutId = R.layout.gui_dlg_message_hxd_simple;
                break;
            default:
                defaultLayoutId = R.layout.gui_dlg_message_default_layout;
        }
        setContentView(layoutid != 0 ? layoutid : defaultLayoutId);
        mMainLayout = (LinearLayout) findViewById(R.id.win_dialog_main);
        mBottomLayout = (LinearLayout) findViewById(R.id.dlg_cmmn_bottom_layout);
        // The click listener is attached without a null check, so any layout used here, including
        // a custom layoutid, must contain win_dialog_one_btn.
        mMessageBtn = findViewById(R.id.win_dialog_one_btn);
        mMessageBtn.setOnClickListener(this);
        // Width defaults to 75 percent of the screen: on a 1080 px wide screen a ratio of 0 gives
        // 810 px and 0.9 gives 972 px. Height changes only when a nonzero ratio is set.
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
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mTitleView = (TextView) findViewById(R.id.dlg_cmmn_alert_title);
        mTitleLeftIcon = (ImageView) findViewById(R.id.dlg_cmmn_alert_title_left_icon);
        mTitleLayout = (LinearLayout) findViewById(R.id.dlg_cmmn_title_layout);
        if (!TextUtils.isEmpty(wdp.titleTxt)) {
            setTitle(wdp.titleTxt);
        }

        // This runs before the windowType check below, so a nonzero windowType replaces
        // TYPE_SYSTEM_ALERT.
        if (wdp.mSysWindowType) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        if (wdp.titleLeftIcon != 0) {
            // The icon view is used without a null check, so a nonzero titleLeftIcon needs a
            // layout that contains dlg_cmmn_alert_title_left_icon.
            ImageView liv = getmTitleLeftIcon();
            liv.setImageResource(wdp.titleLeftIcon);
        }

        if (wdp.mMainView != null) {
            setView(wdp.mMainView);
        }

        if (wdp.mBottomView != null) {
            setBottomView(wdp.mBottomView);
        }

        // The message view is looked up after the custom main and bottom views are installed, so a
        // message view inside them is found. If no message view exists, mMsgView stays null and
        // the message text, size, color and gravity setters do nothing. The scrolling movement
        // method lets long text scroll inside the TextView.
        mMsgView = (TextView) findViewById(R.id.dlg_cmmn_alert_msg);
        if (null != mMsgView) {
            mMsgView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        mMsgViewIV = (ImageView) findViewById(R.id.dlg_cmmn_alert_image);
        if (!TextUtils.isEmpty(wdp.msgTxt)) {
            setMsg(wdp.msgTxt);
        }

        if (wdp.windowType != 0) {
            getWindow().setType(wdp.windowType);
        }

        if (!TextUtils.isEmpty(wdp.okBtnTxt)) {
            setOneBtnText(wdp.okBtnTxt);
        }
        // The Runnable is only stored here. onClick runs it only while no okOnClick listener is
        // set, because that listener takes priority.
        if (wdp.onOK != null) {
            setBtnOnClickListener(wdp.onOK);
        }
        if (wdp.onDismiss != null) {
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    wdp.onDismiss.run();
                }
            });
        }

        // Both values default to false in WinDialogParam, so Back and outside touches do not close
        // the dialog unless enabled.
        setCancelable(wdp.cancelableonback);
        setCanceledOnTouchOutside(wdp.cancelableonoutside);

        if (!wdp.showTitleLayout) {
            // mTitleLayout has no null check, so hiding the title needs a layout with
            // dlg_cmmn_title_layout.
            setTitleLayoutVisibility(View.GONE);
        }

        if (wdp.mainViewBgResId != 0) {
            setMainViewBackground(wdp.mainViewBgResId);
        }

        if (wdp.msgViewTextColor != 0) {
            setMsgViewTextColor(wdp.msgViewTextColor);
        }

        if (wdp.mOkBtnTextColor != 0) {
            setOkButtonTextColor(wdp.mOkBtnTextColor);
        }

        if (wdp.mMsgViewGravity != 0) {
            setMsgViewGravity(wdp.mMsgViewGravity);
        }

        // The show listener runs each time the dialog is shown, after all text has been applied,
        // so it sees the final title and the final line count.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // An empty title view is hidden and a non-empty one is shown, so leaving titleTxt
                // unset on a layout with no built-in title removes the title line.
                if (mTitleView != null && TextUtils.isEmpty(mTitleView.getText().toString())) {
                    mTitleView.setVisibility(View.GONE);
                } else if (mTitleView != null) {
                    mTitleView.setVisibility(View.VISIBLE);
                }
                // Unless disabled, the gravity is recomputed. A message of several lines whose
                // gravity is not exactly CENTER becomes LEFT|CENTER_VERTICAL, and anything else
                // becomes CENTER. For example, a gravity of RIGHT ends as CENTER for a one-line
                // message and as LEFT|CENTER_VERTICAL for three lines.
                if (!wdp.isDisablemsgviewgravity() && mMsgView != null) {
                    if ((mMsgView.getLineCount() != 1 && mMsgView.getGravity() != Gravity.CENTER)) {
                        mMsgView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    } else {
                        mMsgView.setGravity(Gravity.CENTER);
                    }
                }
            }
        });

        // Applied last. Any non-null okOnClick replaces the default tap handling in onClick.
        if (wdp.okOnClick != null) {
            setOkOnClickListener(wdp.okOnClick);
        }
    }


    protected void setOkOnClickListener(IWinDialogOnClick okOnClickListener) {
        mOkOnClickListener = okOnClickListener;
    }

    private void setTitle(String title) {
        mTitleView.setText(title == null ? "" : title);
    }

    private ImageView getmTitleLeftIcon() {
        return mTitleLeftIcon;
    }

    /**
     * A null message becomes empty text, and a nonzero msgtxtsize is then applied in sp.
     */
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

    private void setTitleLayoutVisibility(int visibility) {
        mTitleLayout.setVisibility(visibility);
    }

    /**
     * The image is set as the view's background rather than its source, and the view is made
     * visible.
     */
    private void setMsgImage(int resid) {
        if (mMsgViewIV != null) {
            mMsgViewIV.setBackgroundResource(resid);
            mMsgViewIV.setVisibility(View.VISIBLE);
        }
    }

    private void setMsgViewTextColor(int color) {
        if (mMsgView != null) {
            mMsgView.setTextColor(color);
        }
    }

    private void setMsgViewGravity(int gravity) {
        if (mMsgView != null) {
            mMsgView.setGravity(gravity);
        }
    }

    private void setOkButtonTextColor(int color) {
        // The text color is applied only when the button view is a Button; other view types are
        // left unchanged.
        if (mMessageBtn instanceof Button) {
            ((Button) mMessageBtn).setTextColor(color);
        }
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
     * Replaces the bottom container's children and also makes the container visible, in case the
     * layout starts it hidden.
     */
    protected void setBottomView(View view) {
        if (mBottomLayout != null) {
            mBottomLayout.removeAllViews();
            mBottomLayout.setVisibility(View.VISIBLE);
            mBottomLayout.addView(view, 0);
        }
    }

    private void setMainViewBackground(int resId) {
        mMainLayout.setBackgroundResource(resId);
    }

    private View getOneBtn() {
        return mMessageBtn;
    }

    private void setOneBtnText(int resid) {
        if (mMessageBtn instanceof Button) {
            ((Button) mMessageBtn).setText(resid);
        }
    }

    public void setOneBtnText(String text) {
        if (mMessageBtn instanceof Button) {
            ((Button) mMessageBtn).setText(text);
        }
    }

    private void setBtnOnClickListener(Runnable l) {
        mOkRunnable = l;
    }


    /**
     * With an IWinDialogOnClick set, the dialog passes itself to that listener and neither runs
     * onOK nor dismisses. Otherwise it runs onOK, if present, and then dismisses itself.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.win_dialog_one_btn) {
            if (mOkOnClickListener != null) {
                mOkOnClickListener.onClick(this);
            } else {
                if (mOkRunnable != null) {
                    mOkRunnable.run();
                }
                dismiss();
            }
        }
    }
}
