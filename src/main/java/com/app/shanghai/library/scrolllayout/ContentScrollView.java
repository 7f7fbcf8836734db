/*
 * Adds nothing to ScrollView; inside a ScrollLayout, its own ability to scroll is what
 * canChildScroll checks, which decides whether an opened sheet lets the content scroll first.
 */
package com.app.shanghai.library.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling content inside a {@link ScrollLayout} sheet.
 */
public class ContentScrollView extends ScrollView {

    public ContentScrollView(Context context) {
        super(context);
    }

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
