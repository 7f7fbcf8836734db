/*
 * Connects a BeiJingDanBianActivity to its list and pull-to-refresh views. The constructor finds
 * both by id in source and stores them in the activity's fields, and unbind sets them back to
 * null.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;
import butterknife.internal.Utils;

public class BeiJingDanBianActivity_ViewBinding implements Unbinder {
  private BeiJingDanBianActivity target;

  public BeiJingDanBianActivity_ViewBinding(BeiJingDanBianActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.recyclerViewMatching = Utils.findRequiredViewAsType(source, R.id.recyclerViewMatching, "field 'recyclerViewMatching'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BeiJingDanBianActivity target = this.target;
    // Unbinding twice throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMatching = null;
    target.mPullToRefresh = null;
  }
}
