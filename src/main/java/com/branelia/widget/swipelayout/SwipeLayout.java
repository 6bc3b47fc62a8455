package com.branelia.widget.swipelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row that slides its surface (the last child) to the left, uncovering the bottom view (the
 * first child, laid at the right edge) that holds the row's actions.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private boolean open = false;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private int getDragRange() {
        return getChildAt(0).getWidth();
    }

    /**
     * Covers the actions again, sliding when smooth, else at once.
     */
    public void close(boolean smooth) {
        open = false;
        View surface = getSurfaceView();
        if (smooth && dragHelper.smoothSlideViewTo(surface, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (!smooth) {
            dragHelper.abort();
            surface.offsetLeftAndRight(-surface.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // a new layout puts the surface back; an open row keeps its actions shown
        if (open && getChildCount() > 1) {
            getSurfaceView().offsetLeftAndRight(-getDragRange());
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return getChildCount() > 1 && child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-getDragRange(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // once the row slides, the list must not take the gesture for a scroll
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // opens past half the actions' width or on a fling to the left
            open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -getDragRange() / 2);
            dragHelper.settleCapturedViewAt(open ? -getDragRange() : 0, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
