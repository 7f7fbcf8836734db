package com.app.shanghai.library.widget.tablayout.listener;

/**
 * Tab taps of the library's {@link com.app.shanghai.library.widget.tablayout.SlidingTabLayout}:
 * onTabSelect for another tab, onTabReselect for the current one.
 */
public interface OnTabSelectListener extends com.flyco.tablayout.listener.OnTabSelectListener {
}
