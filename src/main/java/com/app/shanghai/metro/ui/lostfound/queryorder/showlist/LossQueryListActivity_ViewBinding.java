/*
 * ButterKnife binding for LossQueryListActivity. The constructor looks up the recycler view, the
 * refresh layout, the header, the empty-state text and the image in the source view and assigns
 * them to the activity. It fails if any of them is missing or of the wrong type. unbind sets them
 * back to null.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class LossQueryListActivity_ViewBinding implements Unbinder {
    private LossQueryListActivity target;

    /**
     * No click handlers are bound here; item taps are wired through the activity's adapter
     * instead.
     */
    public LossQueryListActivity_ViewBinding(LossQueryListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
        target.llTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.tvLossListShow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLossListShow, "field 'tvLossListShow'", TextView.class);
        target.iv_lost_not_found = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_lost_not_found, "field 'iv_lost_not_found'", ImageView.class);
    }

    @Override
    public void unbind() {
        LossQueryListActivity target = this.target;
        // Throws on a second call, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPullToRefresh = null;
        target.llTop = null;
        target.tvLossListShow = null;
        target.iv_lost_not_found = null;
    }
}
