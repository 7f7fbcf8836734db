/*
 * Connects ReFundActivity to its layout: the constructor finds the two text views and the confirm
 * button by id, failing if any is missing, and routes button clicks to onViewClicked. unbind
 * reverses this once and throws if called a second time.
 */
package com.app.shanghai.metro.ui.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of ReFundActivity by id and wires its click handlers; unbind clears them again.
 */
public class ReFundActivity_ViewBinding implements Unbinder {
  private ReFundActivity target;

  private View tvSureView;

  public ReFundActivity_ViewBinding(final ReFundActivity target, View source) {
    this.target = target;

    View view;
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tvRefundType, "field 'tvRefundType'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClicked'");
    tvSureView = view;
    // The debouncing listener drops clicks that come in rapid succession, so a double tap does not
    // open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReFundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundType = null;
    target.tvRefundAmount = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
