package net.zenvotro.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView used both for pictures and as an image button: while pressed it dims, and when
 * disabled it is drawn faded.
 */
public class WinImageView extends ImageView {

    private static final float PRESSED_ALPHA = 0.6f;
    private static final float DISABLED_ALPHA = 0.4f;

    public WinImageView(Context context) {
        super(context);
    }

    public WinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WinImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        float alpha = 1f;
        if (!isEnabled()) {
            alpha = DISABLED_ALPHA;
        } else if (isPressed() && isClickable()) {
            alpha = PRESSED_ALPHA;
        }
        setAlpha(alpha);
    }
}
