package com.example.nzkjcdz.utils;

import android.text.InputFilter;
import android.text.Spanned;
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
                    if (Character.isLetterOrDigit(c)) {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                return changed ? sb.toString() : null;
            }
        };
        editText.setFilters(appendFilter(editText.getFilters(), filter));
    }

    /** 只允许输入 allowed 中的字符 */
    public static void onFilterAddSubtract(EditText editText, final char[] allowed) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (contains(allowed, c)) {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                return changed ? sb.toString() : null;
            }
        };
        InputFilter[] kept = removeCharFilters(editText.getFilters());
        editText.setFilters(appendFilter(kept, filter));
    }

    private static boolean contains(char[] chars, char c) {
        for (char x : chars) {
            if (x == c) {
                return true;
            }
        }
        return false;
    }

    /** 重复调用时替换上一次设置的字符过滤，保留长度等其它过滤 */
    private static InputFilter[] removeCharFilters(InputFilter[] filters) {
        int n = 0;
        for (InputFilter f : filters) {
            if (!(f instanceof CharFilter)) {
                n++;
            }
        }
        InputFilter[] result = new InputFilter[n];
        int i = 0;
        for (InputFilter f : filters) {
            if (!(f instanceof CharFilter)) {
                result[i++] = f;
            }
        }
        return result;
    }

    private static InputFilter[] appendFilter(InputFilter[] filters, final InputFilter filter) {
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
            return inner.filter(source, start, end, dest, dstart, dend);
        }
    }
}
