/*
 * initActivity attaches a global-layout listener to the given view. The instance needs no other
 * reference, because the view tree observer holds the listener. On each layout pass the view's
 * height is set to the bottom edge of the window's visible display frame, which keeps the content
 * above the navigation bar. hasNavigationBar works on its own and reads the system bool
 * config_showNavigationBar.
 */
package com.example.nzkjcdz.ui.home.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 有虚拟导航栏的手机上，让内容区高度保持在导航栏之上
 */
public class NavigationBarUtil {
    private final View mObserved;
    private int usableHeightPrevious;

    private NavigationBarUtil(View content) {
        mObserved = content;
        mObserved.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resetViewHeight();
            }
        });
    }

    public static void initActivity(View content) {
        if (content != null) {
            new NavigationBarUtil(content);
        }
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when no such resource exists, so the id > 0 check yields false
        // instead of throwing.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    private void resetViewHeight() {
        Rect r = new Rect();
        mObserved.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        ViewGroup.LayoutParams params = mObserved.getLayoutParams();
        // requestLayout starts another layout pass and another callback, so the height is written
        // only when it changed. Example: a first bottom of 1794 is applied, and the next pass also
        // reads 1794 and skips.
        if (usableHeight > 0 && usableHeight != usableHeightPrevious && params != null) {
            params.height = usableHeight;
            mObserved.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
