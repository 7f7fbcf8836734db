/*
 * Draws its wheel by hand. The adapter supplies item text, currentItem picks the item in the
 * middle band, and scrollOffset shifts every row during a drag. onTouchEvent turns finger movement
 * into scrollOffset, and each time the offset passes half a row it moves currentItem by one
 * through setCurrentItem, which notifies the listeners. onDraw paints from these two fields alone.
 * On release the offset snaps back to zero, with no fling or animation.
 */
package com.app.shanghai.library.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows a few items of its adapter around the current one (drawn
 * larger and darker between two lines); dragging it up or down changes the current item, one item
 * per row height. A cyclic wheel wraps from the last item to the first.
 */
public class MyWheelView extends View {

    /**
     * Also sets the measured height, as visibleItems rows of itemHeight.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelAdapter viewAdapter;
    /**
     * Kept in range 0 to count - 1 by setCurrentItem and setViewAdapter while the adapter has
     * items; starts at 0.
     */
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;
    /**
     * Called in the order added, and a listener added twice is called twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height, fixed at construction; drawing spacing and drag steps both use it.
     */
    private final int itemHeight;

    private float lastY;
    /**
     * Pixels by which all rows are shifted from rest during a drag; a positive value means the
     * finger moved down.
     */
    private float scrollOffset;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 2.0 a row is 80 px.
        itemHeight = (int) dp(40);
        itemPaint.setTextSize(sp(15));
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(sp(18));
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(dp(1));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    // ---- settings ----

    public void setViewAdapter(WheelAdapter viewAdapter) {
        // A new adapter with fewer items pulls currentItem back into range without notifying
        // listeners: an index of 10 with 5 items becomes 4, and an empty adapter gives 0.
        this.viewAdapter = viewAdapter;
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        invalidate();
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The row count changes the measured height, so a layout pass is needed, not only a
        // redraw.
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the item current (wrapped into range on a cyclic wheel, ignored outside it otherwise)
     * and tells the listeners when it changed.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // On a cyclic wheel with 12 items, -1 wraps to 11 and 13 to 1; count is added because
        // Java's % keeps the dividend's sign. A non-cyclic wheel ignores the call.
        if (index < 0 || index >= count) {
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        // Setting the current index again does nothing. Listeners run after currentItem is stored,
        // so getCurrentItem inside a listener returns the new value.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    // ---- layout and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 5 rows at 80 px the wheel asks for 400 px plus padding; resolveSize gives way to an
        // EXACTLY or smaller AT_MOST spec.
        int height = resolveSize(visibleItems * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize((int) dp(60), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines bound the middle row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // One row beyond the visible ones is drawn on each side, so rows sliding in during a drag
        // already have text; with 5 visible, i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                // On a non-cyclic wheel, rows past either end are left blank.
                if (!isCyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = viewAdapter.getItem(index);
            // The adapter returns null for an unusable index, and that row is skipped.
            if (text == null) {
                continue;
            }
            // Example: with itemHeight 80 and offset 30, the row below the centre is drawn at
            // centreY + 110.
            float y = centerY + i * itemHeight + scrollOffset;
            // Only the row at i == 0 uses the larger dark paint, even while a drag moves it away;
            // the style moves only when currentItem changes.
            Paint paint = i == 0 ? centerPaint : itemPaint;
            // ascent is negative and descent positive, so subtracting their half-sum centres the
            // glyphs vertically on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled or empty wheel lets the parent handle the gesture.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Asks the parent, such as a scroll view, not to take over the gesture, so
                    // vertical drags stay with the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Example: itemHeight 80 and offset 50 exceed 40, so the offset becomes -30 and
                // the previous item becomes current. The loops handle fast moves across several
                // rows. At the end of a non-cyclic wheel canMove stops them, and the offset keeps
                // growing until release.
                while (scrollOffset > itemHeight / 2f && canMove(-1)) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset < -itemHeight / 2f && canMove(1)) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps the rows back; currentItem keeps whatever the drag reached.
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                // Other actions are consumed too, so the rest of the gesture stays with this view.
                return true;
        }
    }

    private boolean canMove(int step) {
        // A cyclic wheel can always move; otherwise the next index must stay within the items.
        int next = currentItem + step;
        return isCyclic || (next >= 0 && next < itemsCount());
    }
}
