/*
 * Keeps the sheet's position as the view's own vertical scroll: a negative scroll y pushes the
 * children down, and each status maps to a fixed y given by openedY, closedY or exitY.
 * onInterceptTouchEvent takes a gesture once a vertical move passes the touch slop, unless the
 * sheet is opened and some child can still scroll that way. After that, onTouchEvent follows the
 * finger and settle picks a status on release. Every scroll change, whether dragged or set, runs
 * onScrollChanged, which feeds both listeners. Offsets set before the size is known take effect
 * through onSizeChanged; later changes need refreshOffset.
 */
package com.app.shanghai.library.scrolllayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A bottom sheet the user drags up and down. Opened, its top edge lies {@code minOffset} px below
 * its own top; closed, only its lowest {@code maxOffset} px show; dragged below the closed
 * position by more than half of what then shows, it exits. On release it settles in the nearest
 * of these positions and reports the status it settled in. While it moves, the listeners get the
 * scroll y (negative: the content is moved down by that much), the part still showing and the
 * progress from closed (0) to opened (1).
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float progress);

        void onScrollOffsetChanged(int currentBottomHeight);

        void onScrollFinished(Status status);
    }

    public interface OnScrollYListener {
        void onScrollY(int y);
    }

    private int minOffset;
    private int maxOffset;
    /**
     * Starts as CLOSED, so the first onSizeChanged places the sheet in its closed position.
     */
    private Status status = Status.CLOSED;
    private OnScrollChangedListener onScrollChangedListener;
    private OnScrollYListener onScrollYListener;
    private final int touchSlop;
    /**
     * Where the gesture began; the slop test measures from here, so a slow drag still adds up
     * until it passes the slop.
     */
    private float downY;
    /**
     * The finger y already turned into scrolling, so each move scrolls only by the distance since
     * the previous event.
     */
    private float lastY;
    /**
     * Set once the sheet owns the gesture; returning it from onInterceptTouchEvent sends the rest
     * of the gesture to onTouchEvent.
     */
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // callers fade the sheet's background, so it always has one
        if (getBackground() == null) {
            setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    /** Moves the sheet to the position of its current status, after the offsets changed. */
    public void refreshOffset() {
        scrollToStatus(status);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public void setOnScrollYListener(OnScrollYListener onScrollYListener) {
        this.onScrollYListener = onScrollYListener;
    }

    private int openedY() {
        // With minOffset 200, the scroll y is -200 and the content sits 200 px below the top.
        return -minOffset;
    }

    private int closedY() {
        // With height 1000 and maxOffset 300, this gives -700, which leaves the lowest 300 px
        // showing.
        return -(getHeight() - maxOffset);
    }

    private int exitY() {
        // The whole height is scrolled away, so nothing of the sheet shows.
        return -getHeight();
    }

    private void scrollToStatus(Status target) {
        // The status is stored even when scrollTo finds the sheet already there, in which case
        // View fires no onScrollChanged and the listeners hear nothing.
        status = target;
        int y = target == Status.OPENED ? openedY() : target == Status.CLOSED ? closedY() : exitY();
        scrollTo(0, y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // closedY and exitY depend on the height, so the sheet is moved again to keep its status
        // after a resize.
        scrollToStatus(status);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollYListener != null) {
            onScrollYListener.onScrollY(t);
        }
        if (onScrollChangedListener != null) {
            // With height 1000, minOffset 200 and maxOffset 300: closed -700, opened -200, range
            // 500. At t -450 the progress is (-450 + 700) / 500 = 0.5; below closed it goes
            // negative and is clamped to 0. A zero range gives 0 and avoids dividing by zero.
            int range = openedY() - closedY();
            float progress = range == 0 ? 0f : (float) (t - closedY()) / range;
            onScrollChangedListener.onScrollProgressChanged(Math.max(0f, Math.min(1f, progress)));
            // This is the height still showing: at t -700 with height 1000 it is 300, the closed
            // maxOffset.
            onScrollChangedListener.onScrollOffsetChanged(getHeight() + t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop
                        && !(status == Status.OPENED && canChildScroll(this, dy < 0 ? 1 : -1))) {
                    dragging = true;
                    // The scroll starts from this point, not from downY, so the sheet doesn't jump
                    // by the slop distance.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                // Claiming the down event keeps later moves coming here when no child consumes the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down makes lastY - y negative, so the scroll y falls and the
                // sheet moves down with it.
                int y = getScrollY() + (int) (lastY - event.getY());
                lastY = event.getY();
                // The sheet is kept from rising above the opened position but may be dragged down
                // until fully hidden.
                scrollTo(0, Math.max(exitY(), Math.min(openedY(), y)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canChildScroll(ViewGroup parent, int direction) {
        // Searches all descendants depth first; any one that can scroll in that direction counts,
        // wherever the finger is.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.canScrollVertically(direction)
                    || (child instanceof ViewGroup && canChildScroll((ViewGroup) child, direction))) {
                return true;
            }
        }
        return false;
    }

    /** Settles in the nearest position and reports it. */
    private void settle() {
        int y = getScrollY();
        Status target;
        // With closed at -700 and maxOffset 300, the limit is -850: a release with under 150 px
        // showing exits.
        if (y < closedY() - maxOffset / 2) {
            target = Status.EXIT;
        } else if (Math.abs(y - openedY()) < Math.abs(y - closedY())) {
            target = Status.OPENED;
        } else {
            target = Status.CLOSED;
        }
        scrollToStatus(target);
        // The listener is told on every release, even when the status is the same as before.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(target);
        }
    }
}
