// Stand-in for the mPaaS input widget com.alipay.mobile.verifyidentity.ui.APInputBox (not served): a
// name label followed by an edit box, laid out from code.
package com.alipay.mobile.verifyidentity.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class APInputBox extends LinearLayout {
    private final TextView nameView;
    private final EditText etContent;

    public APInputBox(Context context) {
        this(context, null);
    }

    public APInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        nameView = new TextView(context);
        nameView.setVisibility(View.GONE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        etContent = new EditText(context);
        etContent.setSingleLine(true);
        addView(etContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getSafeEtContent() {
        return etContent;
    }

    public String getInputedText() {
        return etContent.getText().toString();
    }

    public void setText(String text) {
        etContent.setText(text);
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    public void setInputType(int type) {
        etContent.setInputType(type);
    }

    /** At most length characters can be typed. */
    public void setLength(int length) {
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /** The label before the box; empty hides it. */
    public void setInputName(String name) {
        nameView.setText(name);
        nameView.setVisibility(name == null || name.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        etContent.addTextChangedListener(watcher);
    }
}
