/*
 * Connects the history activity to its layout by setting recyHistroy and mPullToRefresh from the
 * root view, and unbind sets both fields back to null.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

import butterknife.internal.Utils;

public class ElectronicInvoiceHistoryActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceHistoryActivity target;

  public ElectronicInvoiceHistoryActivity_ViewBinding(ElectronicInvoiceHistoryActivity target,
      View source) {
    this.target = target;

    target.recyHistroy = Utils.findRequiredViewAsType(source, R.id.recyHistroy, "field 'recyHistroy'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ElectronicInvoiceHistoryActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyHistroy = null;
    target.mPullToRefresh = null;
  }
}
