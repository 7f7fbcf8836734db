/*
 * Adapts ViewPager's three-callback listener to one: scroll offsets and scroll-state changes are
 * dropped, and each selected index is forwarded unchanged to the wrapped callback.
 */
package com.app.shanghai.metro.utils;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager listener that passes on only the page selections.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    /** Told the index of the page selected. */
    public interface onPageSelectListener {
        void onPageSelectListener(int position);
    }

    private final onPageSelectListener listener;

    public PageChangeListener(onPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The constructor accepts null, which turns every selection into a no-op instead of a
        // crash.
        if (listener != null) {
            listener.onPageSelectListener(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
