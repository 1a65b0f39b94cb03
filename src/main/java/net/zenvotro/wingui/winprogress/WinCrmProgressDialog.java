package net.zenvotro.wingui.winprogress;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's progress dialog: a spinner with a message, and a percentage once progress is set.
 */
public class WinCrmProgressDialog extends Dialog {
    private final TextView mMessage;
    private String mText = "";
    private int mProgress;

    public WinCrmProgressDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        mMessage = new TextView(activity);
        mMessage.setPadding(padding, 0, 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
    }

    public void setMessage(String message) {
        mText = message == null ? "" : message;
        refresh();
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getString(messageId));
    }

    public void setProgress(int progress) {
        mProgress = progress;
        refresh();
    }

    private void refresh() {
        mMessage.setText(mProgress > 0 ? mText + " " + mProgress + "%" : mText);
    }
}
