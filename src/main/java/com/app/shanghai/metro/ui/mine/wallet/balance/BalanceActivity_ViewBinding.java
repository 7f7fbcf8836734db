/*
 * Connects BalanceActivity to its inflated layout. The constructor finds the balance text and both
 * action views by id, failing if one is absent, and sends clicks from both to the one
 * onViewClicked, which tells them apart by id. The two clickable views are kept only so unbind can
 * remove their listeners.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of BalanceActivity by id and wires its click handlers; unbind clears them again.
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View tvRechargeView;
  private View tvRefundView;

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onViewClicked'");
    tvRechargeView = view;
    // The debouncing listener ignores a second tap that follows too quickly, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefund, "method 'onViewClicked'");
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // Target is cleared first, which makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
  }
}
