/*
 * Draws a centred row of dots under a RecyclerView, one per adapter item, with the dot for the
 * first visible item in the active colour. getItemOffsets reserves a strip at the bottom of each
 * item, and onDrawOver paints the dots over the children on every draw. Sizes are dp values
 * converted with the system display density.
 */
package com.example.nzkjcdz.ui.personal.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向分页列表下方的页码圆点
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Height of the reserved strip; the dots sit on its vertical centre line.
     */
    private final int indicatorHeight = (int) (density * 16);
    private final float radius = density * 3;
    private final float spacing = density * 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Nothing is drawn for no adapter, zero items or a single item.
        if (adapter == null || adapter.getItemCount() <= 1) {
            return;
        }
        int count = adapter.getItemCount();
        // Dots are spaced centre to centre, so the row spans count - 1 gaps. With 5 items at
        // density 2 that is 4 × 20 = 80 px, starting 40 px left of the parent's centre.
        float totalWidth = spacing * (count - 1);
        float startX = (parent.getWidth() - totalWidth) / 2f;
        float y = parent.getHeight() - indicatorHeight / 2f;
        int active = 0;
        // Prefers the first fully visible item. Mid-swipe none may be fully visible, so it falls
        // back to the first partly visible one. Other layout managers always keep dot 0 active.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION) {
                first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            }
            if (first != RecyclerView.NO_POSITION) {
                active = first;
            }
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? Color.parseColor("#4A90E2") : Color.parseColor("#CCCCCC"));
            c.drawCircle(startX + i * spacing, y, radius, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = indicatorHeight;
    }
}
