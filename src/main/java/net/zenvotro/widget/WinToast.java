/*
 * Shows toasts with a custom layout holding an optional icon and a message. Every public entry
 * point posts to the main thread, creates a fresh WinToast and sets mIconRes and mMsg. It then
 * calls the private show(position, offset), which posts again to showToast. showToast builds the
 * Toast through getToast and shows it only when the message is non-empty. showToastCusTime instead
 * re-shows a long toast every second until a second timer cancels it after the given number of
 * milliseconds.
 */
package net.zenvotro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import net.zenvotro.winbase.R;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsThread;

public class WinToast {

    /**
     * Both the view inflation and the Toast use this application context; the context passed to
     * the constructor is never used.
     */
    private Context mContext = WinBase.getApplicationContext();
    private ImageView mIconView;
    private TextView mMsgView;
    private View mView;

    private int mIconRes;
    private CharSequence mMsg;

    private WinToast(Context context) {
        // The view is inflated with no parent because it is handed to Toast.setView as a
        // standalone view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.winsdk_win_toast_layout, null);
        mIconView = (ImageView) mView.findViewById(R.id.winsdk_toast_iv);
        mMsgView = (TextView) mView.findViewById(R.id.winsdk_toast_tv);
    }

    /**
     * 在屏幕中央显示带图标的toast
     */
    public static void show(final Context context, final int iconRes, final CharSequence message) {
        UtilsThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WinToast toast = new WinToast(context);
                toast.mIconRes = iconRes;
                toast.mMsg = message;
                toast.show(Gravity.CENTER, 0);
            }
        });
    }

    public static void show(final int resId) {
        UtilsThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String str = WinBase.getApplication().getString(resId);
                // An empty string resource shows nothing, and in that case no WinToast is created.
                if(!TextUtils.isEmpty(str)) {
                    WinToast toast = new WinToast(WinBase.getApplicationContext());
                    // -1 means no icon, because getToast hides the icon for any resource id of
                    // zero or less.
                    toast.mIconRes = -1;
                    toast.mMsg = str;
                    toast.show(Gravity.CENTER,0);
                }
            }
        });
    }

    public static void show(final Context context, final CharSequence message) {
        UtilsThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                WinToast toast = new WinToast(context);
                toast.mIconRes = -1;
                toast.mMsg = message;
                toast.show(Gravity.CENTER, 0);
            }
        });
    }

    public static void show(final Context context, final int iconRes, final int message) {
        UtilsThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WinToast toast = new WinToast(context);
                toast.mIconRes = iconRes;
                toast.mMsg = context.getString(message);
                toast.show(Gravity.CENTER, 0);
            }
        });
    }

    public static void show(final Context context, final int message) {
        UtilsThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WinToast toast = new WinToast(context);
                toast.mIconRes = -1;
                // The message is resolved through the application, not the context that was passed
                // in.
                toast.mMsg = WinBase.getApplication().getString(message);
                toast.show(Gravity.CENTER, 0);
            }
        });
    }

    public static void show(final Context context, final String message, final boolean isMsgCenter) {
        UtilsThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WinToast toast = new WinToast(context);
                if (isMsgCenter) {
                    // This centers only the text inside the message view; the toast itself is
                    // always centered on screen.
                    toast.setMsgTextGravity(Gravity.CENTER);
                }
                toast.mIconRes = -1;
                toast.mMsg = message;
                toast.show(Gravity.CENTER, 0);
            }
        });
    }

    private void show(final int position, final int offset) {
        UtilsThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showToast(position, offset);

            }
        });
    }

    public static void showNormal(final Context context, final CharSequence message) {
        UtilsThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WinToast toast = new WinToast(context);
                toast.mIconRes = -1;
                toast.mMsg = message;
                // The toast sits at the bottom, shifted up 100 pixels, unlike the other entry
                // points, which center it with no offset.
                toast.show(Gravity.BOTTOM, 100);
            }
        });
    }

    private void setMsgTextGravity(int gravity) {
        mMsgView.setGravity(gravity);
    }

    private void showToast(int position, int offset) {
        Toast toast = getToast(Toast.LENGTH_SHORT, position, offset);
        // A null or empty message shows nothing, although the Toast object has already been built.
        if (!TextUtils.isEmpty(mMsg)) {
            toast.show();
        }
    }

    private Toast getToast(int showTime, int position, int offset) {

        Toast toast = new Toast(mContext);
        toast.setView(mView);
        toast.setDuration(showTime);
        // The horizontal offset is always 0, so the offset parameter moves the toast only
        // vertically.
        toast.setGravity(position, 0, offset);

        // Any icon id of zero or less hides the icon entirely rather than leaving an empty gap.
        if (mIconRes <= 0) {
            mIconView.setVisibility(View.GONE);
        } else {
            mIconView.setVisibility(View.VISIBLE);
            mIconView.setImageResource(mIconRes);
        }

        // The text is set only when it is non-empty; otherwise the layout's default text remains,
        // but showToast then does not display the toast.
        if (!TextUtils.isEmpty(mMsg)) {
            mMsgView.setText(mMsg);
        }

        return toast;
    }

    public static void showToastCusTime(final Context context, final CharSequence message, final int offtime){
        UtilsThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // mIconRes keeps its default of 0 here, so getToast hides the icon.
                WinToast mtoast = new WinToast(context);
                mtoast.mMsg = message;
                final Toast sToast = mtoast.getToast(Toast.LENGTH_LONG, Gravity.CENTER, 100);
                final Timer sTimer = new Timer();
                // Calling show every 1000 ms keeps the LENGTH_LONG toast on screen for as long as
                // offtime allows. For example, an offtime of 5000 triggers shows at roughly 0,
                // 1000, 2000, 3000 and 4000 ms.
                sTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sToast.show();
                    }
                }, 0, 1000);
                final Timer timer = new Timer();
                // After offtime milliseconds this one-shot task hides the toast, stops the
                // repeating timer and then stops its own timer. Both timer tasks run on their
                // timers' own threads, not on the main thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sToast.cancel();
                        sTimer.cancel();
                        timer.cancel();
                    }
                },  offtime);
            }
        });
    }
}
