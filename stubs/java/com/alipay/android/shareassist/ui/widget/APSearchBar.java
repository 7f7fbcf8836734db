// Stand-in for the mPaaS share widget com.alipay.android.shareassist.ui.widget.APSearchBar (not
// served): a search bar, an input box followed by a search button, laid out from code.
package com.alipay.android.shareassist.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class APSearchBar extends LinearLayout {
    private final EditText mSearchBarInputBox;
    private final Button mSearchBarButton;

    public APSearchBar(Context context) {
        this(context, null);
    }

    public APSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mSearchBarInputBox = new EditText(context);
        mSearchBarInputBox.setSingleLine(true);
        addView(mSearchBarInputBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSearchBarButton = new Button(context);
        mSearchBarButton.setText(android.R.string.search_go);
        addView(mSearchBarButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Button getmSearchBarButton() {
        return mSearchBarButton;
    }

    public EditText getmSearchBarInputBox() {
        return mSearchBarInputBox;
    }
}
