// Stand-in for CSSTextView (not served): only the members this app calls.
package com.sflin.csstextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that colours or resizes every occurrence of a given part of its text. */
public class CSSTextView extends TextView {
    public CSSTextView(Context context) {
        super(context);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours each occurrence of part in the current text. */
    public CSSTextView setTextArrColor(String part, int color) {
        SpannableString text = spannable();
        for (int start : occurrences(text.toString(), part)) {
            text.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        return this;
    }

    /** Sets each occurrence of part in the current text to size sp. */
    public CSSTextView setTextArrSize(String part, int size) {
        SpannableString text = spannable();
        for (int start : occurrences(text.toString(), part)) {
            text.setSpan(new AbsoluteSizeSpan(size, true), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        return this;
    }

    private SpannableString spannable() {
        CharSequence current = getText();
        return current instanceof SpannableString ? (SpannableString) current : new SpannableString(current);
    }

    private static java.util.List<Integer> occurrences(String text, String part) {
        java.util.List<Integer> starts = new java.util.ArrayList<>();
        if (part == null || part.isEmpty()) {
            return starts;
        }
        int from = text.indexOf(part);
        while (from >= 0) {
            starts.add(from);
            from = text.indexOf(part, from + part.length());
        }
        return starts;
    }
}
