/*
 * Only text is checked; a null textView throws NullPointerException.
 */
package com.app.shanghai.metro.utils;

import android.widget.TextView;

/**
 * Sets a label's text, showing null as empty.
 */
public class SetStringUtils {

    public static void setTextString(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
