/*
 * Overrides the base row's drag-state hook and forwards each change, inverted, to an optional
 * listener set with setOnDragListener.
 */
package com.app.shanghai.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe row of {@link HorizontalSwipeLayout} that also reports its drags: the listener gets
 * false when a drag starts and true when the row has settled again, so a pager around the list
 * can stop swiping while a row is dragged.
 */
public class HorizontalSwipeLayoutNew extends HorizontalSwipeLayout {

    public interface onDragListener {
        void onDragListener(boolean draggableStatus);
    }

    private onDragListener onDragListener;

    public HorizontalSwipeLayoutNew(Context context) {
        super(context);
    }

    public HorizontalSwipeLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(onDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    @Override
    void onDragStateChanged(boolean dragging) {
        if (onDragListener != null) {
            // Inverted, so true means no drag is in progress and the receiver can use the value
            // directly as permission to swipe. With no listener set, the hook does nothing.
            onDragListener.onDragListener(!dragging);
        }
    }
}
