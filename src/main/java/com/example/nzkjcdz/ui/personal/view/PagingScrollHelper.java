/*
 * Makes a RecyclerView snap one page at a time through a PagerSnapHelper and reports the current
 * page index to a listener. setUpRecycleView attaches the snap helper and a scroll listener.
 * Whenever scrolling goes idle, notifyPage asks the snap helper which view it snaps to and reports
 * that view's position if it differs from currentIndex. scrollToPosition jumps directly and
 * reports in the same way, so the listener gets one call per change.
 */
package com.example.nzkjcdz.ui.personal.view;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 让横向 RecyclerView 按页滑动，并在停下时报告当前页
 */
public class PagingScrollHelper {
    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentIndex = 0;

    public void setUpRecycleView(RecyclerView recyclerView) {
        // Calling again with the same view does nothing, so the scroll listener is not added
        // twice.
        if (recyclerView == null || mRecyclerView == recyclerView) {
            return;
        }
        mRecyclerView = recyclerView;
        // PagerSnapHelper throws if the view already has an on-fling listener, so it is only
        // attached when none is set. Page reports still work in that case.
        if (recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyPage();
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** 更换 LayoutManager 后调用：回到第一页 */
    public void updateLayoutManger() {
        // Only resets the index and does not scroll; the next report is compared against page 0.
        currentIndex = 0;
    }

    public void scrollToPosition(int position) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.scrollToPosition(position);
        if (currentIndex != position) {
            currentIndex = position;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(position);
            }
        }
    }

    private void notifyPage() {
        // Runs only from the idle scroll callback, which is registered after mRecyclerView has
        // been set.
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(lm);
        if (snapView == null) {
            return;
        }
        int index = lm.getPosition(snapView);
        if (index != RecyclerView.NO_POSITION && index != currentIndex) {
            currentIndex = index;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(index);
            }
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
