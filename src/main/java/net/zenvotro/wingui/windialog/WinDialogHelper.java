/*
 * Static helpers for showing, hiding and building dialogs. showDialog and dismissDialog guard
 * against null arguments, a dialog already in the wanted state, and an Activity that is finishing
 * or destroyed, and they swallow exceptions. create maps WinDialogParam.type to a WinDialog
 * subclass. showSpecDlg builds an AlertDialog around a custom layout, and the public
 * showSpecialDlg overloads call it with fixed defaults; the last two methods build a list picker
 * and a date picker, show them and return them.
 */
package net.zenvotro.wingui.windialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.zenvotro.wingui.R;

/**
 * Manager Dialog
 */
public class WinDialogHelper {

    /**
     * A non-Activity context always passes the lifecycle check. isDestroyed is only checked from
     * API 17 (JELLY_BEAN_MR1), where it exists; older versions check isFinishing alone.
     */
    public static void showDialog(final Context context,
            final Dialog dialog) {

        if (context != null) {

            if (dialog != null && !dialog.isShowing()) {

                if (!(context instanceof Activity)
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        ? !((Activity) context).isFinishing()
                        && !((Activity) context).isDestroyed()
                        : !((Activity) context).isFinishing())) {
                    try {
                        dialog.show();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Mirrors showDialog: does nothing unless the dialog is showing and its Activity, if any, is
     * still alive.
     */
    public static void dismissDialog(final Context context,
            final Dialog dialog) {

        if (context != null) {

            if (dialog != null && dialog.isShowing()) {

                if (!(context instanceof Activity)
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        ? !((Activity) context).isFinishing()
                        && !((Activity) context).isDestroyed()
                        : !((Activity) context).isFinishing())) {
                    try {
                        dialog.dismiss();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Types 1 and 11 to 14 get their own classes; every other type, including 21 to 24 and 0,
     * becomes a WinConfirmDialog. wdp must not be null, since its type is read first.
     */
    public static WinDialog create(Context context, WinDialogParam wdp) {

        WinDialog dialog = null;

        switch (wdp.type) {
            case 1:
                dialog = new WinNoButtonDialogNormal(context, wdp.layoutResid, wdp);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                dialog = new WinMessageDialog(context, wdp.layoutResid, wdp);
                break;
            default:
                dialog = new WinConfirmDialog(context, wdp.layoutResid, wdp);
        }

        return dialog;
    }

    private static void showSpecDlg(Context context, String content, String btnText,
            int toppidding, int titleResId, boolean cancelable, float alpha,
            View.OnClickListener okClickListener) {

        // The share button runs the optional listener and then cancels; the close icon only
        // cancels.
        final Dialog sDialog = new AlertDialog.Builder(context).create();

        LayoutInflater inflaterDl = LayoutInflater.from(context);
        RelativeLayout layout1 = (RelativeLayout)
                inflaterDl.inflate(R.layout.gui_dlg_spec_layout, null);
        ImageView mIvClose = (ImageView) layout1.findViewById(R.id.dlg_close);
        TextView mTVTitle = (TextView) layout1.findViewById(R.id.dlg_title_tv);
        TextView mTvContent = (TextView) layout1.findViewById(R.id.dlg_content_tv);
        ImageView mIvTitle = (ImageView) layout1.findViewById(R.id.dlg_title_iv);
        Button mBtnShare = (Button) layout1.findViewById(R.id.dlg_share_btn);
        mTvContent.setText(content);
        mIvTitle.setImageResource(titleResId);
        mBtnShare.setText(btnText);

        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (okClickListener != null) {
                    okClickListener.onClick(v);
                }

                sDialog.cancel();
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDialog.cancel();
            }
        });

        if (toppidding != 0) {
            mTvContent.setPadding(0, toppidding, 0, 0);
        }

        // INVISIBLE rather than GONE, so the close icon still takes its space.
        if (!cancelable) {
            mIvClose.setVisibility(View.INVISIBLE);
        }

        // With no title image, the text title is shown and the content gets 20 px margins on every
        // side.
        if (titleResId == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 20, 20, 20);
            mTvContent.setLayoutParams(layoutParams);
            mTVTitle.setVisibility(View.VISIBLE);
        }

        sDialog.setCancelable(cancelable);
        Window window = sDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // alpha sets the whole window's opacity, while dimAmount 0.6 darkens what lies behind it
        // once FLAG_DIM_BEHIND is added.
        lp.alpha = alpha;
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        sDialog.show();
        // The content is set after show(), so the inflated layout replaces the content AlertDialog
        // builds when it first shows.
        window.setContentView(layout1);
    }

    public static void showSpecialDlg(Context context, String content, String btnText,
            int titleResId, View.OnClickListener okClickListener) {

        // The context must be an Activity or the cast throws. Defaults here: no top padding,
        // cancelable, fully opaque.
        Activity activity = (Activity) context;

        if (!activity.isFinishing()) {
            showSpecDlg(context, content, btnText, 0, titleResId, true, 1.0F, okClickListener);
        }
    }

    public static void showSpecialDlg(Context context, String content, String btnText,
            int titleResId, boolean cancelable, float alpha, View.OnClickListener okClickListener) {

        Activity activity = (Activity) context;

        if (!activity.isFinishing()) {

            showSpecDlg(context, content, btnText, 0, titleResId, cancelable, alpha,
                okClickListener);
        }
    }

    public static Dialog showSelectDialog(Context context, CharSequence[] items,
                                     DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty("")) {
            builder.setTitle("");
        }

        // The listener receives the index of the tapped item; the dialog is shown at once and
        // returned so the caller can dismiss it.
        builder.setItems(items, listener);

        Dialog dialog = builder.create();

        dialog.show();

        return dialog;
    }

    public static Dialog showDataDialog(Context context,
                                    DatePickerDialog.OnDateSetListener callBack, int year,
                                    int monthOfYear, int dayOfMonth, String title) {
        // As with DatePickerDialog, monthOfYear is zero-based, so 0 is January; the dialog is
        // shown and returned.
        Dialog datePickerDialog = new DatePickerDialog(context,callBack, year, monthOfYear,
           dayOfMonth);

        datePickerDialog.setTitle(title);

        datePickerDialog.show();

        return datePickerDialog;
    }
}
