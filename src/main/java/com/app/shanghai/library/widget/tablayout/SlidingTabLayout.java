/*
 * Keeps its own copy of the select listener. Each time notifyDataSetChanged rebuilds the tabs,
 * every tab's click handler is replaced with one that reads clickChange at tap time, so changing
 * the switch takes effect on the next tap without a rebuild. The listener is also passed to the
 * parent, so both paths report to the same object.
 */
package com.app.shanghai.library.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * The sliding tab strip of the served tab layout, with one switch more: while
 * {@link #setClickChange(boolean)} is off, a tap on a tab only tells the listener and leaves the
 * page where it is (for instance while the ride code shows an error); while it is on (the default)
 * the tap also turns the pager to that tab.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    private boolean clickChange = true;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickChange(boolean clickChange) {
        this.clickChange = clickChange;
    }

    @Override
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        // The listener is stored before the parent gets it, so the replaced click handlers can
        // call it.
        super.setOnTabSelectListener(listener);
    }

    @Override
    public void notifyDataSetChanged() {
        // The parent builds fresh tab views here, so the handlers can only be replaced after this
        // call; otherwise the rebuild would discard them.
        super.notifyDataSetChanged();
        // The first child is taken as the container with one view per tab. If there is none, or it
        // is not a ViewGroup, the parent's own click handlers stay.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on another tab turns the pager only while clickChange is on, but tells
                    // the listener either way. With the switch off the current tab does not move,
                    // so tapping that same tab again fires onTabSelect again, not onTabReselect.
                    if (getCurrentTab() != position) {
                        if (clickChange) {
                            setCurrentTab(position);
                        }
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
        }
    }
}
