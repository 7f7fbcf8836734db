/*
 * Binds SuggestionImagePreviewAct's refresh layout and recycler view by id and type. unbind nulls
 * both fields and throws if called a second time.
 */
package com.app.shanghai.metro.ui.suggestions;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class SuggestionImagePreviewAct_ViewBinding implements Unbinder {
    private SuggestionImagePreviewAct target;

    public SuggestionImagePreviewAct_ViewBinding(SuggestionImagePreviewAct target, View source) {
        this.target = target;

        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SuggestionImagePreviewAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above.
        this.target = null;

        target.mPullToRefresh = null;
        target.mRecyclerView = null;
    }
}
