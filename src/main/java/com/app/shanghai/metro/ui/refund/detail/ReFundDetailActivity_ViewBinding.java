/*
 * Connects ReFundDetailActivity to its layout by finding recyRefund and tvEmpty by id, failing if
 * either is missing; there are no click handlers. unbind nulls both fields once and throws if
 * called again, after which the activity must not touch them.
 */
package com.app.shanghai.metro.ui.refund.detail;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of ReFundDetailActivity by id and wires its click handlers; unbind clears them again.
 */
public class ReFundDetailActivity_ViewBinding implements Unbinder {
  private ReFundDetailActivity target;

  public ReFundDetailActivity_ViewBinding(final ReFundDetailActivity target, View source) {
    this.target = target;

    target.recyRefund = Utils.findRequiredViewAsType(source, R.id.recyRefund, "field 'recyRefund'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ReFundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyRefund = null;
    target.tvEmpty = null;
  }
}
