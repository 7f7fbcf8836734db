/*
 * Looks up the activity's two RecyclerViews and its pay button in the inflated view, and sends
 * clicks on the button to onViewClicked. unbind undoes this by clearing the three fields and the
 * click listener. It can run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class BalanceRechargeAct_ViewBinding implements Unbinder {
  private BalanceRechargeAct target;

  /**
   * Kept so that unbind can still detach the click listener after the target reference has been
   * dropped.
   */
  private View payButtonView;

  public BalanceRechargeAct_ViewBinding(final BalanceRechargeAct target, View source) {
    this.target = target;

    View view;
    target.mAmountsView = Utils.findRequiredViewAsType(source, R.id.amountsView, "field 'mAmountsView'", RecyclerView.class);
    target.mPayWaysView = Utils.findRequiredViewAsType(source, R.id.payWayView, "field 'mPayWaysView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvGoToPay, "field 'mTvGoToPay' and method 'onViewClicked'");
    target.mTvGoToPay = Utils.castView(view, R.id.tvGoToPay, "field 'mTvGoToPay'", Button.class);
    payButtonView = view;
    // The debouncing wrapper ignores taps that come while an earlier one is still being handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceRechargeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountsView = null;
    target.mPayWaysView = null;
    target.mTvGoToPay = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
