/*
 * Draws a ring made of a full background circle, an arc over it sized by progress starting at the
 * top, and centred text. Each setter stores its value and calls invalidate. onDraw recomputes all
 * geometry from the current size on every pass, so no layout state needs to be kept in sync.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：外圈按进度着色，中间显示状态文字
 */
public class CustomCircleProgressBar extends View {
    /**
     * One Paint serves both ring and text; onDraw resets its style and color before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always 0-100 once set through setProgress.
     */
    private int progress;
    private int outsideColor = Color.parseColor("#1E88E5");
    private int insideColor = Color.parseColor("#E0E0E0");
    private String tagText = "";
    private int tagTextColor = Color.parseColor("#333333");
    /**
     * In pixels, and capped at the ring radius when drawn.
     */
    private int tagTextSize = 30;

    public CustomCircleProgressBar(Context context) {
        super(context);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setOutsideColor(int color) {
        this.outsideColor = color;
        invalidate();
    }

    public void setTagText(String text) {
        this.tagText = text == null ? "" : text;
        invalidate();
    }

    public void setTagTextColor(int color) {
        this.tagTextColor = color;
        invalidate();
    }

    /** 文字大小(px) */
    public void setTagTextSize(int size) {
        this.tagTextSize = size;
        invalidate();
    }

    /** 续航文字大小(px)，与状态文字共用 */
    public void setXuhangTextSize(int size) {
        setTagTextSize(size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The stroke is one twelfth of the smaller side, and the radius is pulled in by a full
        // stroke so the ring stays inside the view. Example: a 120x120 view gives a stroke of 10
        // and a radius of 50.
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(insideColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(outsideColor);
        // -90 degrees starts at twelve o'clock and the sweep runs clockwise, so progress 25 covers
        // 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tagTextColor);
        paint.setTextSize(Math.min(tagTextSize, r));
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent centres the glyphs vertically on cy instead of
        // putting the baseline there.
        canvas.drawText(tagText, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
