package net.zenvotro.winbase.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Text with one part coloured or sized.
 */
public class UtilsStringSpannable {

    /** The text with characters start (inclusive) to end (exclusive) in the colour. */
    public static SpannableStringBuilder setStrCorlor(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The text with characters start (inclusive) to end (exclusive) at the size in dp. */
    public static SpannableStringBuilder setStrSize(String text, int sizeDip, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new AbsoluteSizeSpan(sizeDip, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
