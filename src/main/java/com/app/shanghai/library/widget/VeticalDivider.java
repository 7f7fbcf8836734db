/*
 * Serves a RecyclerView whose items sit in a row. getItemOffsets reserves a strip to the right of
 * each item, and onDraw paints the drawable into those strips. Both methods must agree on which
 * items get a strip and how wide it is, so both use dividerWidth and the same last-position test.
 */
package com.app.shanghai.library.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical gap between the items of a horizontal list (none after the last item), drawn with the
 * given drawable at its own width.
 */
public class VeticalDivider extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public VeticalDivider(Drawable divider) {
        mDivider = divider;
    }

    /**
     * Falls back to 1 px when the drawable reports no intrinsic width (a ColorDrawable reports
     * -1), so the gap never vanishes.
     */
    private int dividerWidth() {
        int width = mDivider.getIntrinsicWidth();
        return width > 0 ? width : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and 4 gets none. A view with NO_POSITION,
        // such as one being removed, still keeps its gap.
        if (position == RecyclerView.NO_POSITION || position < state.getItemCount() - 1) {
            outRect.set(0, 0, dividerWidth(), 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The divider spans the parent's height inside its vertical padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // When drawing, views with NO_POSITION are skipped rather than given a divider.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts past the child's right margin, and adding translationX makes it
            // follow the item while the item animates.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + dividerWidth(), bottom);
            mDivider.draw(c);
        }
    }
}
