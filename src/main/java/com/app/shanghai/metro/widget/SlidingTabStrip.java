/*
 * setViewPager rebuilds the tab row from scratch each time and then selects the given index.
 * select recolours every tab and scrolls the chosen one toward the middle. currentTab is shared
 * between select and the tab click handlers, which compare against it to ignore taps on the tab
 * that is already selected.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs that scrolls sideways, one tab per item, labelled with the item's text. The
 * selected tab is bold and dark, the others grey. A tap on another tab selects it and tells the
 * listener its index; setting the tabs does not.
 */
public class SlidingTabStrip extends HorizontalScrollView {

    public interface OnTabSelectListener {
        void onTabSelect(int index);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final LinearLayout tabsContainer;
    private OnTabSelectListener listener;
    private int currentTab;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the row to the full width when the tabs take less room than the
        // view.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one tab per item with the one at current selected. */
    public void setViewPager(int current, List<?> items, OnTabSelectListener listener) {
        this.listener = listener;
        // Removes the old tabs and their listeners, so a second call replaces the row instead of
        // appending to it.
        tabsContainer.removeAllViews();
        // 12dp converted to pixels for this screen, so a density of 2 gives 24 pixels on each side
        // of the label.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            // Each click handler captures its own copy of the index.
            final int index = i;
            TextView tab = new TextView(getContext());
            // String.valueOf accepts any item type, and a null item shows as "null".
            tab.setText(String.valueOf(items.get(i)));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the current tab do nothing. select runs before the listener, so
                    // currentTab is already updated when the listener is called.
                    if (index != currentTab) {
                        select(index);
                        if (SlidingTabStrip.this.listener != null) {
                            SlidingTabStrip.this.listener.onTabSelect(index);
                        }
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Selecting here never calls the listener.
        select(current);
    }


    private void select(int index) {
        currentTab = index;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == index;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // getChildAt returns null for an index outside the row, such as -1 or items.size(); then
        // no scrolling happens, but currentTab still takes that index.
        final View tab = tabsContainer.getChildAt(index);
        if (tab != null) {
            // Posted because tab positions and widths are still zero until layout has run after
            // the tabs were added.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab and clamps to 0 at the start. For example, with a strip
                    // width of 1080 and a tab at left 900 with width 200, it scrolls to 900 -
                    // (1080 - 200) / 2 = 460.
                    smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
                }
            });
        }
    }
}
