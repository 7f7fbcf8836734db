/*
 * Butter Knife binding that assigns QingDaoBillFragment's recycler view and pull-to-refresh layout
 * from the inflated layout, and clears them on unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class QingDaoBillFragment_ViewBinding implements Unbinder {
  private QingDaoBillFragment target;

  public QingDaoBillFragment_ViewBinding(QingDaoBillFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or belongs to a view of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QingDaoBillFragment target = this.target;
    // Only one unbind is allowed; a repeat throws IllegalStateException because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;
  }
}
