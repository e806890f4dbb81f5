/*
 * Places a caller-supplied view as a square overlay in the activity's android.R.id.content
 * FrameLayout and lets the user drag it by rewriting its left and top margins. Builder.build()
 * attaches the view and installs this object as its touch listener at once, so setActivity and
 * setView must be called before build(). onTouch keeps the down point and starting margins in
 * fields between events. A gesture becomes a drag only after it passes the system touch slop;
 * otherwise lifting the finger is turned into performClick. With needNearEdge set, a finished drag
 * snaps the view to the nearer left or right side.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮在 Activity 内容之上、可拖动的小球；没拖动时的点击交给 View 自己的点击监听
 */
public class SonnyJackDragView implements View.OnTouchListener {
    private Activity mActivity;
    private View mView;
    private int mDefaultLeft;
    private int mDefaultTop;
    private int mSize;
    private boolean mNeedNearEdge;

    /**
     * Raw screen coordinates at ACTION_DOWN; they stay fixed while the view moves under the
     * finger, so dx and dy are always measured from the original press.
     */
    private float mDownX, mDownY;
    private int mStartLeft, mStartTop;
    private boolean mDragging;
    /**
     * Pixels the finger must travel along either axis before the gesture counts as a drag; read
     * once from the activity's ViewConfiguration.
     */
    private int mTouchSlop;

    private SonnyJackDragView(Builder builder) {
        mActivity = builder.activity;
        mView = builder.view;
        mDefaultLeft = builder.defaultLeft;
        mDefaultTop = builder.defaultTop;
        mSize = builder.size;
        mNeedNearEdge = builder.needNearEdge;
        mTouchSlop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
        addToActivity();
    }

    public View getView() {
        return mView;
    }

    private void addToActivity() {
        FrameLayout content = (FrameLayout) mActivity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mSize, mSize);
        params.leftMargin = mDefaultLeft;
        params.topMargin = mDefaultTop;
        // A view that already has a parent cannot be added again, so it is detached first; this
        // lets the same view be handed to a new builder.
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        content.addView(mView, params);
        mView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast relies on the view still sitting in the FrameLayout that addToActivity put it
        // in.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
        View parent = (View) v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartLeft = params.leftMargin;
                mStartTop = params.topMargin;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Once the slop is crossed the flag stays set until UP or CANCEL, so a finger
                // drifting back near the start point still moves the view instead of turning into
                // a click.
                if (!mDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Example: start margin 100, dx 40.7 gives 140; with parent width 1080 and
                    // view width 150 the cap is 930, and a negative sum becomes 0.
                    params.leftMargin = clamp(mStartLeft + (int) dx, parent.getWidth() - v.getWidth());
                    params.topMargin = clamp(mStartTop + (int) dy, parent.getHeight() - v.getHeight());
                    v.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    v.performClick();
                } else if (mNeedNearEdge) {
                    int maxLeft = parent.getWidth() - v.getWidth();
                    // Compares the view's centre with the parent's centre: parent 1080, view 150,
                    // margin 400 gives centre 475 < 540, so left becomes 0; margin 500 gives 575,
                    // so left becomes 930. Math.max keeps the margin at 0 when the view is wider
                    // than the parent.
                    params.leftMargin = params.leftMargin + v.getWidth() / 2 < parent.getWidth() / 2 ? 0 : Math.max(0, maxLeft);
                    v.setLayoutParams(params);
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // Every event is consumed, so the view's own click listener runs only through the
        // performClick call on ACTION_UP.
        return true;
    }

    /**
     * The upper bound is applied before the lower one, so a negative max (view larger than its
     * parent) always yields 0.
     */
    private static int clamp(int value, int max) {
        if (value > max) {
            value = max;
        }
        return value < 0 ? 0 : value;
    }

    public static class Builder {
        private Activity activity;
        private View view;
        private int defaultLeft;
        private int defaultTop;
        /**
         * Default edge length in pixels, used for both the width and the height of the layout
         * params.
         */
        private int size = 150;
        private boolean needNearEdge;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setDefaultLeft(int defaultLeft) {
            this.defaultLeft = defaultLeft;
            return this;
        }

        public Builder setDefaultTop(int defaultTop) {
            this.defaultTop = defaultTop;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public SonnyJackDragView build() {
            return new SonnyJackDragView(this);
        }
    }
}
