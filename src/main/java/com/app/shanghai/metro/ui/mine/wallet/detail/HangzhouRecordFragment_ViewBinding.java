/*
 * Binds the RecyclerView and pull-to-refresh views of the ride-record fragment from its inflated
 * layout, and clears those fields again on unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class HangzhouRecordFragment_ViewBinding implements Unbinder {
    private HangzhouRecordFragment target;

    public HangzhouRecordFragment_ViewBinding(HangzhouRecordFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
        // type, so a layout change fails here instead of later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HangzhouRecordFragment target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPullToRefresh = null;
    }
}
