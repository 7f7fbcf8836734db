/*
 * Shows a companion view while the watched text is non-empty and hides it once the text is
 * cleared. With the no-argument constructor it changes nothing.
 */
package com.app.shanghai.metro.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class EditTextWatcher implements TextWatcher {

    private View mView;

    public EditTextWatcher(final View view){
        this.mView = view;
    }

    public EditTextWatcher(){

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE keeps the view's layout space, so surrounding views do not shift as text is
        // added or cleared.
        if(s.length()==0){
            if(null!=mView){
                mView.setVisibility(View.INVISIBLE);
            }
        }else{
            if(null!=mView){
                mView.setVisibility(View.VISIBLE);
            }
        }
    }
}
