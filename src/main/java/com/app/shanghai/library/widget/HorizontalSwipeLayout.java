/*
 * ViewDragHelper does the dragging. Touches reach it through onInterceptTouchEvent and
 * onTouchEvent. Its callback captures only the top child, keeps its left between minus the action
 * width and zero, and on release settles it fully open or closed, while computeScroll drives the
 * animation frame by frame. The open flag is set at release, before the settle ends, and onLayout
 * uses it to put the content back at the open position after every layout pass. Subclasses learn
 * of drag starts and ends through onDragStateChanged.
 */
package com.app.shanghai.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row whose content slides left to show an action behind it (such as delete). The first
 * child is the action, laid at the right end; the last child is the content over it. Dragged
 * left by more than half of the action's width the row stays open, else it closes again;
 * {@link #canDrag(boolean)} switches dragging off and on.
 */
public class HorizontalSwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private boolean canDrag = true;
    private boolean open;

    public HorizontalSwipeLayout(Context context) {
        this(context, null);
    }

    public HorizontalSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // With a single child there is no action to uncover, so nothing is captured.
                return canDrag && getChildCount() > 1 && child == content();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With an action 120 px wide, a left of -200 becomes -120 and a left of 30 becomes
                // 0, so the content can only slide left, and no further than the action.
                return Math.max(-actionWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets the helper take horizontal drags that start over children
                // which consume touches.
                return actionWidth();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                onDragStateChanged(state != ViewDragHelper.STATE_IDLE);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Only the position counts, not the velocity: with an action 120 px wide, a
                // release at -70 opens (70 > 60) and a release at -60 closes.
                open = -releasedChild.getLeft() > actionWidth() / 2;
                dragHelper.settleCapturedViewAt(open ? -actionWidth() : 0, releasedChild.getTop());
                // Starts the settle animation, which computeScroll carries on.
                ViewCompat.postInvalidateOnAnimation(HorizontalSwipeLayout.this);
            }
        });
    }

    /** Called when a drag starts (true) and when the row has settled again (false). */
    void onDragStateChanged(boolean dragging) {
    }

    public void canDrag(boolean canDrag) {
        this.canDrag = canDrag;
        if (!canDrag && open) {
            close();
        }
    }

    public boolean isOpen() {
        return open;
    }

    /** Slides the content back over the action. */
    public void close() {
        open = false;
        View content = content();
        if (content != null) {
            // Jumps back without animating: offsetting by minus the current left puts the left at
            // 0.
            content.offsetLeftAndRight(-content.getLeft());
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int actionWidth() {
        // Gives 0 before layout or with one child, which keeps the clamp at 0.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View action = getChildAt(0);
            int width = right - left;
            // Moves the action from FrameLayout's left placement to the right edge, keeping the
            // vertical place that super.onLayout gave it.
            action.layout(width - action.getMeasuredWidth(), action.getTop(), width, action.getBottom());
            if (open) {
                // super.onLayout has put the content back at left 0, so an open row is offset to
                // -actionWidth again, for example by -120.
                content().offsetLeftAndRight(-actionWidth() - content().getLeft());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consumes, so the rest of the gesture keeps coming here after the down event.
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns true while the view is still moving, so another frame is requested until it
        // rests.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
