/*
 * An ExpandableListView that draws an extra header view across its top and keeps it bound to the
 * group of the first visible row. The caller supplies and fills that view through
 * OnHeaderUpdateListener. The list measures and lays the header out itself, draws it after its
 * rows, and repositions and rebinds it on every scroll, pushing it upward as the next group's row
 * arrives. Touches on the header are handled here: a tap on a clickable child clicks that child,
 * and any other tap toggles the group. The list registers itself as its own scroll listener and
 * forwards events to whatever listener the caller sets.
 */
package com.example.nzkjcdz.view.groupview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题吸顶的 ExpandableListView：顶部始终显示当前分组的标题，标题内可点击的子控件照常响应点击
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * getPinnedHeader is called once per setOnHeaderUpdateListener. updatePinnedHeader runs at
     * registration and after every scroll refresh, so it should rebind quickly.
     */
    public interface OnHeaderUpdateListener {
        /** 返回吸顶的标题 View，要求其 LayoutParams 非空 */
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    /**
     * Never added as a child: it is measured, laid out and drawn by hand, so getChildAt never
     * returns it.
     */
    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    /**
     * The clickable child hit on ACTION_DOWN; a click fires only if ACTION_UP lands on the same
     * view.
     */
    private View mTouchTarget;
    private OnScrollListener mScrollListener;
    private OnHeaderUpdateListener mHeaderUpdateListener;
    /**
     * Set by a down in the header and cleared by an up, so a group toggle needs the whole tap to
     * happen in the header.
     */
    private boolean mActionDownHappened = false;
    /**
     * True by default; outside a subclass it changes only through the two-argument
     * setOnGroupClickListener.
     */
    protected boolean mIsHeaderGroupClickable = true;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Removes the fading edges, which View draws after dispatchDraw and would therefore shade
        // the header.
        setFadingEdgeLength(0);
        // The list must be its own scroll listener so onScroll can refresh the header.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Passing this list clears the forwarded listener. Either way the registered listener
        // stays this list, so the header keeps updating.
        if (l != this) {
            mScrollListener = l;
        } else {
            mScrollListener = null;
        }
        super.setOnScrollListener(this);
    }

    /**
     * @param isHeaderGroupClickable 点击吸顶标题时是否展开/收起该组
     */
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener, boolean isHeaderGroupClickable) {
        mIsHeaderGroupClickable = isHeaderGroupClickable;
        super.setOnGroupClickListener(onGroupClickListener);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        if (listener == null) {
            mHeaderView = null;
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        mHeaderView = listener.getPinnedHeader();
        // measureChild reads the child's LayoutParams, so a header without any is given
        // MATCH_PARENT width and WRAP_CONTENT height.
        if (mHeaderView != null && mHeaderView.getLayoutParams() == null) {
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int firstVisiblePos = getFirstVisiblePosition();
        // Maps the flat position of the first visible row to its group, so the header starts out
        // bound to the right group.
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        listener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        // A new layout pass lets onMeasure and onLayout size and place the new header.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView == null) {
            return;
        }
        // Measured with the list's own specs, so a match_parent header takes the list's width.
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView == null) {
            return;
        }
        // Keeps the header's current top, which refreshHeader may have made negative while pushing
        // it up, so a relayout does not undo the push.
        int delta = mHeaderView.getTop();
        mHeaderView.layout(0, delta, mHeaderWidth, mHeaderHeight + delta);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers them, and skipped when the list is empty.
        if (mHeaderView != null && getCount() > 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // The flat row under the touch. Because the header covers the top rows, this is the row
        // behind it, which decides the group to toggle.
        int pos = pointToPosition(x, y);
        // Any touch in the header's vertical band is consumed here and never reaches the rows
        // beneath.
        if (mHeaderView != null && getCount() > 0 && y >= mHeaderView.getTop() && y <= mHeaderView.getBottom()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mTouchTarget = getTouchTarget(mHeaderView, x - mHeaderView.getLeft(), y - mHeaderView.getTop());
                mActionDownHappened = true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                View touchTarget = getTouchTarget(mHeaderView, x - mHeaderView.getLeft(), y - mHeaderView.getTop());
                // A click fires only when down and up hit the same clickable child, as with a
                // normal click. The header's area is then redrawn to show any state change.
                if (touchTarget != null && touchTarget == mTouchTarget) {
                    mTouchTarget.performClick();
                    invalidate(new Rect(0, 0, mHeaderWidth, mHeaderHeight));
                } else if (mIsHeaderGroupClickable && mActionDownHappened) {
                    int groupPosition = getPackedPositionGroup(getExpandableListPosition(pos));
                    if (groupPosition != INVALID_POSITION) {
                        if (isGroupExpanded(groupPosition)) {
                            collapseGroup(groupPosition);
                        } else {
                            expandGroup(groupPosition);
                        }
                    }
                }
                mActionDownHappened = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 标题内 (x, y) 处最深的可点击控件，没有则为 null；x、y 相对于 view */
    private View getTouchTarget(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    View target = getTouchTarget(child, x - child.getLeft(), y - child.getTop());
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    protected void refreshHeader() {
        if (mHeaderView == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        int pos = firstVisiblePos + 1;
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        int group = getPackedPositionGroup(getExpandableListPosition(pos));
        // When the second visible row starts the next group, the header is pushed up by the amount
        // that row overlaps it. Example: with a header height of 60 and the next group's row top
        // at 40, delta is 20 and the header spans -20 to 40.
        if (group == firstVisibleGroupPos + 1) {
            View view = getChildAt(1);
            if (view == null) {
                return;
            }
            if (view.getTop() <= mHeaderHeight) {
                int delta = mHeaderHeight - view.getTop();
                mHeaderView.layout(0, -delta, mHeaderWidth, mHeaderHeight - delta);
            } else {
                mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            }
        } else {
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
        }
        if (mHeaderUpdateListener != null) {
            // Runs on every scroll event, even when the group has not changed.
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // No refresh when there is no data, matching dispatchDraw, which hides the header then.
        if (totalItemCount > 0) {
            refreshHeader();
        }
        // The caller's listener gets every event after the header has been refreshed.
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
