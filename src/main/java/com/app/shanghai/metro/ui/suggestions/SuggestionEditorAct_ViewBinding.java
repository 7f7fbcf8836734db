/*
 * Binds SuggestionEditorAct's view fields from the inflated layout by id and type, and routes
 * clicks on submit and the clear label to target.onClick through debouncing listeners. unbind
 * nulls every field and detaches both listeners; it may be called only once.
 */
package com.app.shanghai.metro.ui.suggestions;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class SuggestionEditorAct_ViewBinding implements Unbinder {
    private SuggestionEditorAct target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View btnSubmitView;
    private View tvClearInfoView;

    public SuggestionEditorAct_ViewBinding(final SuggestionEditorAct target, View source) {
        this.target = target;

        View view;
        target.mEtProblemInfo = Utils.findRequiredViewAsType(source, R.id.etProblemInfo, "field 'mEtProblemInfo'", EditText.class);
        target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
        target.mEtContactNo = Utils.findRequiredViewAsType(source, R.id.etContactNo, "field 'mEtContactNo'", EditText.class);
        target.mTvSuggestionType = Utils.findRequiredViewAsType(source, R.id.tvSuggestionType, "field 'mTvSuggestionType'", TextView.class);
        // One lookup serves both the field and the click binding; the view is cast and stored
        // before its listener is set.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", TextView.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCountNo = Utils.findRequiredViewAsType(source, R.id.tvCountNo, "field 'mTvCountNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvClearInfo, "field 'mTvClearInfo' and method 'onClick'");
        target.mTvClearInfo = Utils.castView(view, R.id.tvClearInfo, "field 'mTvClearInfo'", TextView.class);
        tvClearInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLaySuggestionInfo = Utils.findRequiredViewAsType(source, R.id.laySuggestionInfo, "field 'mLaySuggestionInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SuggestionEditorAct target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtProblemInfo = null;
        target.mImageRecyclerView = null;
        target.mEtUserName = null;
        target.mEtContactNo = null;
        target.mTvSuggestionType = null;
        target.mBtnSubmit = null;
        target.mTvCountNo = null;
        target.mTvClearInfo = null;
        target.mLaySuggestionInfo = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        tvClearInfoView.setOnClickListener(null);
        tvClearInfoView = null;
    }
}
