/*
 * Looks up the list and the refresh layout by id for NanJingBillFragment, and unbind nulls both
 * fields. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class NanJingBillFragment_ViewBinding implements Unbinder {
  private NanJingBillFragment target;

  public NanJingBillFragment_ViewBinding(NanJingBillFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NanJingBillFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;
  }
}
