package net.zenvotro.component.widget.richtexteditor;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;

/**
 * Editor of text mixed with pictures: a column of text boxes and pictures. Text and pictures are
 * inserted at the cursor of the text box last focused; inserting a picture splits that box, the
 * text after the cursor moving into a new box below the picture. Each picture has a delete button,
 * which joins the text boxes around it again.
 */
public class RichTextEditor extends ScrollView {

    private final LinearLayout mAllLayout;
    private EditText mLastFocusEdit;
    private final OnFocusChangeListener mFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mLastFocusEdit = (EditText) v;
            }
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mAllLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLastFocusEdit = createEditText();
        mAllLayout.addView(mLastFocusEdit);
    }

    private EditText createEditText() {
        EditText edit = new EditText(getContext());
        edit.setBackgroundDrawable(null);
        edit.setGravity(Gravity.TOP | Gravity.LEFT);
        int pad = dp(8);
        edit.setPadding(pad, pad, pad, pad);
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        edit.setOnFocusChangeListener(mFocusListener);
        return edit;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Inserts text at the cursor of the text box last focused; the cursor ends after it.
     */
    public void inserText(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        Editable editable = mLastFocusEdit.getText();
        int cursor = Math.max(0, Math.min(mLastFocusEdit.getSelectionStart(), editable.length()));
        editable.insert(cursor, text);
        mLastFocusEdit.setSelection(cursor + text.length());
    }

    /**
     * Inserts a picture (URL or path) at the cursor of the text box last focused: the text after
     * the cursor moves into a new text box below the picture, which takes the focus.
     */
    public void insertImage(String imagePath) {
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        Editable editable = mLastFocusEdit.getText();
        int cursor = Math.max(0, Math.min(mLastFocusEdit.getSelectionStart(), editable.length()));
        String after = editable.subSequence(cursor, editable.length()).toString();
        editable.delete(cursor, editable.length());

        int index = mAllLayout.indexOfChild(mLastFocusEdit);
        mAllLayout.addView(createImageView(imagePath), index + 1);
        EditText next = createEditText();
        next.setText(after);
        mAllLayout.addView(next, index + 2);
        mLastFocusEdit = next;
        next.requestFocus();
        next.setSelection(0);
    }

    private View createImageView(final String imagePath) {
        final FrameLayout holder = new FrameLayout(getContext());
        holder.setTag(imagePath);
        holder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(getContext());
        delete.setText("\u00D7");
        delete.setTextSize(20);
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage(holder);
            }
        });
        holder.addView(delete, new FrameLayout.LayoutParams(dp(32), dp(32), Gravity.TOP | Gravity.RIGHT));
        ImageManager.getInstance().displayImage(imagePath, image);
        return holder;
    }

    /**
     * Removes a picture and joins the text boxes above and below it.
     */
    private void removeImage(View holder) {
        int index = mAllLayout.indexOfChild(holder);
        if (index < 0) {
            return;
        }
        View before = mAllLayout.getChildAt(index - 1);
        View after = mAllLayout.getChildAt(index + 1);
        mAllLayout.removeView(holder);
        if (before instanceof EditText && after instanceof EditText) {
            EditText prev = (EditText) before;
            int joint = prev.getText().length();
            prev.getText().append(((EditText) after).getText());
            mAllLayout.removeView(after);
            mLastFocusEdit = prev;
            prev.requestFocus();
            prev.setSelection(joint);
        }
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mLastFocusEdit != null) {
            imm.hideSoftInputFromWindow(mLastFocusEdit.getWindowToken(), 0);
        }
    }

    /**
     * The content from top to bottom: one entry per text box (its text) and per picture (its path).
     */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<EditData>();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.setInputStr(((EditText) child).getText().toString());
            } else {
                data.setImagePath((String) child.getTag());
            }
            list.add(data);
        }
        return list;
    }
}
