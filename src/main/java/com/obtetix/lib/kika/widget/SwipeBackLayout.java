/*
 * Hands its touch events to a ViewDragHelper that may capture any child and keeps it vertically
 * between the layout's top and bottom, so it can only be pulled down. On release, the child either
 * finishes the hosting activity or settles back to 0,0. computeScroll steps that settle animation
 * frame by frame.
 */
package com.obtetix.lib.kika.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets the user drag its content down from the set edge (TOP). Released past a third of the
 * layout's height, it finishes its activity; otherwise the content springs back.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final float FINISH_FRACTION = 1 / 3f;

    public enum DragEdge {
        TOP
    }

    private DragEdge mDragEdge = DragEdge.TOP;
    private final ViewDragHelper mDragHelper;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child, under any pointer, may start a drag.
                return true;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Clamps to 0..height: on a 1200 px layout, a drag to -50 stays at 0 and one to
                // 1500 stops at 1200. The horizontal clamp is not overridden, so the helper's
                // default keeps x at 0.
                return mDragEdge == DragEdge.TOP ? Math.max(0, Math.min(top, getHeight())) : 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A non-zero range lets the helper start vertical drags and scale its settle
                // timing.
                return getHeight();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // On a 1200 px layout the limit is 400 px: release at top 401 finishes, and at 400
                // the child springs back. Velocity is ignored, and a context that is not an
                // Activity also springs back.
                if (child.getTop() > getHeight() * FINISH_FRACTION && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else if (mDragHelper.settleCapturedViewAt(0, 0)) {
                    // settleCapturedViewAt returns true while movement remains, and the redraw
                    // brings computeScroll in to keep stepping it.
                    ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
                }
            }
        });
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Letting the helper decide when a drag begins means children still get taps until then.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call advances the settle one step, and the invalidations stop once it returns
        // false.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
