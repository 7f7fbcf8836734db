// Stand-in for UltraViewPager (com.tmall.ultraviewpager.UltraViewPager, Alibaba's UltraViewPager
// 1.0.7.x), whose served aar is built on the support ViewPager while this project uses androidx.
// Written from this project's call sites (home banners, arrival time pager): only the members
// they use.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager (an UltraViewPagerView filling this layout) with a gap between pages, a height that can
 * follow its tallest page, and automatic scrolling that can loop back to the first page.
 */
public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final UltraViewPagerView viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private boolean infiniteLoop;
    private int autoScrollInterval;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null || autoScrollInterval <= 0) {
                return;
            }
            int count = adapter.getCount();
            int next = viewPager.getCurrentItem() + 1;
            if (next >= count) {
                // Without the loop the scrolling stops at the last page.
                if (!infiniteLoop || count < 2) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new UltraViewPagerView(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only horizontal paging is done; the mode is kept as set.
     */
    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public ScrollMode getScrollMode() {
        return scrollMode;
    }

    /**
     * The gap in pixels between two pages.
     */
    public void setHGap(int pixels) {
        viewPager.setPageMargin(pixels);
    }

    /**
     * When set, the pager is as tall as its tallest page rather than as its layout says.
     */
    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        viewPager.setAutoMeasureHeight(autoMeasureHeight);
        requestLayout();
    }

    /**
     * The one listener told of page changes; a new one replaces the last.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * With the loop, automatic scrolling goes from the last page back to the first.
     */
    public void setInfiniteLoop(boolean infiniteLoop) {
        // Only automatic scrolling wraps here; swiping past the last page does not, unlike the
        // library's looping pager.
        this.infiniteLoop = infiniteLoop;
    }

    /**
     * Turns to the next page every intervalInMillis milliseconds (again from now on).
     */
    public void setAutoScroll(int intervalInMillis) {
        handler.removeCallbacks(autoScrollTask);
        autoScrollInterval = intervalInMillis;
        if (intervalInMillis > 0) {
            handler.postDelayed(autoScrollTask, intervalInMillis);
        }
    }

    public void disableAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
        autoScrollInterval = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }
}
