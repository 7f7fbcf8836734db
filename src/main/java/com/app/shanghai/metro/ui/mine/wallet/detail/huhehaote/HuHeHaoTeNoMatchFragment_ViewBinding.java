/*
 * Ties HuHeHaoTeNoMatchFragment's refresh layout, list and empty view fields to views in its
 * inflated layout. Each lookup fails on a missing or mistyped view. unbind sets the fields to
 * null.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class HuHeHaoTeNoMatchFragment_ViewBinding implements Unbinder {
    private HuHeHaoTeNoMatchFragment target;

    public HuHeHaoTeNoMatchFragment_ViewBinding(HuHeHaoTeNoMatchFragment target, View source) {
        this.target = target;

        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HuHeHaoTeNoMatchFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefresh = null;
        target.recyclerView = null;
        target.layEmpty = null;

    }
}
