/*
 * Binds the fragment's recycler view and pull-to-refresh fields to views under the given root, and
 * nulls them on unbind so the fragment no longer holds them.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

import butterknife.internal.Utils;

public class RidingRecordFragment_ViewBinding implements Unbinder {
  private RidingRecordFragment target;

  public RidingRecordFragment_ViewBinding(RidingRecordFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing from the layout or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RidingRecordFragment target = this.target;
    // target is cleared before the fields, so a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;
  }
}
