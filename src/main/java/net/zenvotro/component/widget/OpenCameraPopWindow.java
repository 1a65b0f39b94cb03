package net.zenvotro.component.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Bottom sheet offering "take photo", "choose from album" and "cancel". It shows itself over the
 * given parent view as soon as it is made; a choice (or a tap outside) closes it, and the two
 * photo choices call the callback.
 */
public class OpenCameraPopWindow extends PopupWindow implements View.OnClickListener {

    private final IClickCallBack mCallBack;

    public OpenCameraPopWindow(Activity activity, View parent, IClickCallBack callBack) {
        super(activity);
        mCallBack = callBack;
        View content = View.inflate(activity, R.layout.widget_pop_open_camera, null);
        content.findViewById(R.id.widget_pop_camera_take).setOnClickListener(this);
        content.findViewById(R.id.widget_pop_camera_album).setOnClickListener(this);
        content.findViewById(R.id.widget_pop_camera_cancel).setOnClickListener(this);
        content.findViewById(R.id.widget_pop_camera_mask).setOnClickListener(this);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        if (!activity.isFinishing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (mCallBack == null) {
            return;
        }
        if (id == R.id.widget_pop_camera_take) {
            mCallBack.clickOpenCreame();
        } else if (id == R.id.widget_pop_camera_album) {
            mCallBack.clickOpenAlbum();
        }
    }

    /**
     * The user's choice of picture source.
     */
    public interface IClickCallBack {
        void clickOpenCreame();

        void clickOpenAlbum();
    }
}
