/*
 * Clips the image to a rounded rectangle with fixed 20-pixel corners. The view's size is cached in
 * onLayout and a new path is built on every onDraw. Below API 18 the view uses a software layer,
 * because Canvas.clipPath is not supported with hardware acceleration on those versions.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 圆角(20 px)的 ImageView，轮播图页面使用
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view 20 px or smaller in either dimension skips clipping and is drawn with square
        // corners.
        if (width > 20 && height > 20) {
            float arc = 20;
            Path clipPath = new Path();
            // The path runs clockwise from the top edge; each quadTo uses the real corner as its
            // control point, so the top-right curve goes from (width-20, 0) to (width, 20).
            clipPath.moveTo(arc, 0);
            clipPath.lineTo(width - arc, 0);
            clipPath.quadTo(width, 0, width, arc);
            clipPath.lineTo(width, height - arc);
            clipPath.quadTo(width, height, width - arc, height);
            clipPath.lineTo(arc, height);
            clipPath.quadTo(0, height, 0, height - arc);
            clipPath.lineTo(0, arc);
            clipPath.quadTo(0, 0, arc, 0);
            canvas.clipPath(clipPath);
        }
        // Drawing after the clip confines the image to the rounded region.
        super.onDraw(canvas);
    }
}
