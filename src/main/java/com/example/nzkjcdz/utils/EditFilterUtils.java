/*
 * Restricts what can be typed into an EditText. onFilter appends a character-dropping InputFilter
 * after the filters already present, so limits such as a max length still apply.
 * onFilterAddSubtract replaces the key listener so that only a fixed character set is accepted
 * from keys.
 */
package com.example.nzkjcdz.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

/**
 * 输入过滤
 */
public class EditFilterUtils {

    /** 过滤空白、表情和特殊符号，只留文字、字母、数字 */
    public static void onFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Chinese characters count as letters and are kept; spaces, punctuation and
                    // symbols are dropped, and so are emoji, because their surrogate chars are not
                    // letters or digits. Example: "a b!1" becomes "ab1".
                    if (Character.isLetterOrDigit(c)) {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                // Returning null tells the framework to accept the source unchanged, which avoids
                // replacing spans when nothing was removed.
                return changed ? sb.toString() : null;
            }
        };
        editText.setFilters(appendFilter(editText.getFilters(), filter));
    }

    /** 只允许键入 allowed 中的字符(按键过滤，代码 setText 不受限) */
    public static void onFilterAddSubtract(EditText editText, final char[] allowed) {
        editText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return allowed;
            }

            @Override
            public int getInputType() {
                // The numeric-decimal input type makes the soft keyboard show a number pad.
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            }
        });
    }

    private static InputFilter[] appendFilter(InputFilter[] filters, final InputFilter filter) {
        // Copies the existing filters and puts the new one last, wrapped in CharFilter.
        InputFilter[] result = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, result, 0, filters.length);
        result[filters.length] = new CharFilter(filter);
        return result;
    }

    private static class CharFilter implements InputFilter {
        private final InputFilter inner;

        CharFilter(InputFilter inner) {
            this.inner = inner;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Forwards every call unchanged to the wrapped filter.
            return inner.filter(source, start, end, dest, dstart, dend);
        }
    }
}
