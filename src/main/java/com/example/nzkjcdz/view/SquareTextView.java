/*
 * A TextView that ignores the height constraint from its parent and measures its height under the
 * width's constraint instead.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 高度等于宽度的 TextView
 */
public class SquareTextView extends TextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so with an exact width the height gets
        // that same size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
