/*
 * Replaces ProgressBar's drawing with a horizontal line whose filled part ends at the percentage
 * text, followed by the unfilled part out to the right edge. onMeasure sizes the height from the
 * line and text heights, and onDraw reads the progress and max kept by the parent class.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 带百分比数字的水平进度条
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converted from 3dp and 8dp to pixels once in the constructor. textOffset is the total gap,
     * split evenly on both sides of the text.
     */
    private final int barHeight;
    private final int textOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = dp(3);
        textOffset = dp(8);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textHeight = (int) (paint.descent() - paint.ascent());
        // The height fits the taller of the line and one line of text, plus vertical padding; the
        // width takes whatever size the spec offers.
        int height = getPaddingTop() + getPaddingBottom() + Math.max(barHeight, textHeight);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // A max of zero or less falls back to 100 so the division below is safe.
        int max = getMax() <= 0 ? 100 : getMax();
        // Capped at 1, so progress above max still shows 100%.
        float ratio = Math.min(1f, getProgress() * 1f / max);
        // Truncated, not rounded: a ratio of 0.999 shows 99%.
        String text = (int) (ratio * 100) + "%";
        float textWidth = paint.measureText(text);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        float left = getPaddingLeft();
        // Only the width left after the text and its gaps is scaled, so the text still fits inside
        // the bar at 100%. Example: width 200, text 30 and offset 16 at 50% give reachedEnd = left
        // + 77.
        float reachedEnd = left + (width - textWidth - textOffset) * ratio;
        paint.setStrokeWidth(barHeight);
        paint.setColor(Color.parseColor("#1E88E5"));
        if (reachedEnd > left) {
            canvas.drawLine(left, cy, reachedEnd, cy, paint);
        }
        float textStart = reachedEnd + textOffset / 2f;
        canvas.drawText(text, textStart, cy - (paint.descent() + paint.ascent()) / 2, paint);
        float unreachedStart = textStart + textWidth + textOffset / 2f;
        // The grey remainder is drawn only if any room is left after the text.
        if (unreachedStart < left + width) {
            paint.setColor(Color.parseColor("#D0D0D0"));
            canvas.drawLine(unreachedStart, cy, left + width, cy, paint);
        }
    }
}
