/*
 * A ToggleButton that serves as a tag, with empty text and the select_tag_bg background, where
 * setCheckEnable(false) clears the check and stops it from being checked again.
 */
package com.app.shanghai.library.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.app.shanghai.library.R;

public class TagView extends ToggleButton {

    private boolean mCheckEnable = true;

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        init();
    }

    private void init() {
        // Null on and off texts stop ToggleButton from replacing the text when the checked state
        // changes.
        setTextOn(null);
        setTextOff(null);
        setText("");
        setBackgroundResource(R.drawable.select_tag_bg);
    }


    public void setCheckEnable(boolean enable) {
        mCheckEnable = enable;
        if (!enable) {
            // Goes to super directly, because the overridden setChecked would ignore the call once
            // checking is disabled.
            super.setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // toggle() also goes through setChecked, so clicks do nothing while checking is disabled.
        if (mCheckEnable) {
            super.setChecked(checked);
        }
    }
}
