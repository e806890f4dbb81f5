// Stand-in for EasyGuide (not served): only the members this app calls.
package com.github.easyguide.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.easyguide.client.ILayerController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dimmed layer with holes over its highlighted views (drawn by the draw listener) and extra
 * views placed beside them; a tap reports the index of the highlight it hit (or 0).
 */
public class CommonGuideLayer extends AbsGuideLayer {
    public interface OnLayerClickListener {
        void onClick(int highlightIndex, @NonNull ILayerController controller);
    }

    public interface OnHighLightDrawListener {
        void onDraw(int highlightIndex, @NonNull Rect highLightRect, @NonNull Canvas canvas, @NonNull Paint paint);
    }

    private final Context context;
    private final List<View> targets = new ArrayList<>();
    private final List<View> extraViews = new ArrayList<>();
    private final List<int[]> offsets = new ArrayList<>();
    private final List<List<Location>> locations = new ArrayList<>();
    private OnLayerClickListener clickListener;
    private OnHighLightDrawListener drawListener;

    public CommonGuideLayer(Context context) {
        this.context = context;
    }

    public CommonGuideLayer addHighlightTarget(View target) {
        targets.add(target);
        extraViews.add(null);
        offsets.add(new int[2]);
        locations.add(new ArrayList<Location>());
        return this;
    }

    /** Puts a view beside the last highlight added, moved by offsetX/offsetY px. */
    public CommonGuideLayer withExtraView(View view, int offsetX, int offsetY, Location... where) {
        int last = targets.size() - 1;
        if (last >= 0) {
            extraViews.set(last, view);
            offsets.set(last, new int[]{offsetX, offsetY});
            locations.set(last, Arrays.asList(where));
        }
        return this;
    }

    public void setOnLayerClickListener(OnLayerClickListener listener) {
        clickListener = listener;
    }

    public void setOnHighLightDrawListener(OnHighLightDrawListener listener) {
        drawListener = listener;
    }

    @Override
    public View makeView(ViewGroup parent, final ILayerController controller) {
        final int[] origin = new int[2];
        parent.getLocationInWindow(origin);
        final List<Rect> rects = new ArrayList<>();
        for (View target : targets) {
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            rects.add(new Rect(loc[0] - origin[0], loc[1] - origin[1],
                    loc[0] - origin[0] + target.getWidth(), loc[1] - origin[1] + target.getHeight()));
        }
        final FrameLayout layer = new FrameLayout(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void dispatchDraw(Canvas canvas) {
                int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
                canvas.drawColor(0xb2000000);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                for (int i = 0; i < rects.size(); i++) {
                    if (drawListener != null) {
                        drawListener.onDraw(i, rects.get(i), canvas, paint);
                    } else {
                        canvas.drawRect(rects.get(i), paint);
                    }
                }
                paint.setXfermode(null);
                canvas.restoreToCount(save);
                super.dispatchDraw(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int hit = 0;
                    for (int i = 0; i < rects.size(); i++) {
                        if (rects.get(i).contains((int) event.getX(), (int) event.getY())) {
                            hit = i;
                            break;
                        }
                    }
                    if (clickListener != null) {
                        clickListener.onClick(hit, controller);
                    } else {
                        controller.goNext();
                    }
                }
                return true;
            }
        };
        layer.setWillNotDraw(false);
        for (int i = 0; i < targets.size(); i++) {
            View extra = extraViews.get(i);
            if (extra == null) {
                continue;
            }
            Rect r = rects.get(i);
            extra.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int x = r.left;
            int y = r.bottom;
            for (Location l : locations.get(i)) {
                switch (l) {
                    case TO_TOP: y = r.top - extra.getMeasuredHeight(); break;
                    case TO_BOTTOM: y = r.bottom; break;
                    case TO_LEFT: x = r.left - extra.getMeasuredWidth(); break;
                    case TO_RIGHT: x = r.right; break;
                    case ALIGN_TOP: y = r.top; break;
                    case ALIGN_BOTTOM: y = r.bottom - extra.getMeasuredHeight(); break;
                    case ALIGN_LEFT: x = r.left; break;
                    case ALIGN_RIGHT: x = r.right - extra.getMeasuredWidth(); break;
                    default: break;
                }
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Math.max(0, x + offsets.get(i)[0]);
            lp.topMargin = Math.max(0, y + offsets.get(i)[1]);
            layer.addView(extra, lp);
        }
        return layer;
    }
}
