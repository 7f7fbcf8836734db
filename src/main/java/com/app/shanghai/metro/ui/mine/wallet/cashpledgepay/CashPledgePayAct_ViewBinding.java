/*
 * Connects CashPledgePayAct to its inflated layout. Three text views are found by id, each lookup
 * failing if the id is absent or of another type, and clicks on the action view go to
 * onViewClicked. unbind clears the fields and the listener, and a second call throws because
 * target is already null.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of CashPledgePayAct by id and wires its click handlers; unbind clears them again.
 */
public class CashPledgePayAct_ViewBinding implements Unbinder {
  private CashPledgePayAct target;

  private View tvPledgeActionView;

  public CashPledgePayAct_ViewBinding(final CashPledgePayAct target, View source) {
    this.target = target;

    View view;
    target.tvPledgeAmount = Utils.findRequiredViewAsType(source, R.id.tvPledgeAmount, "field 'tvPledgeAmount'", TextView.class);
    target.tvPledgeState = Utils.findRequiredViewAsType(source, R.id.tvPledgeState, "field 'tvPledgeState'", TextView.class);
    target.tvPledgeAction = Utils.findRequiredViewAsType(source, R.id.tvPledgeAction, "field 'tvPledgeAction'", TextView.class);
    // The action id is looked up a second time as a plain View, kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvPledgeAction, "method 'onViewClicked'");
    tvPledgeActionView = view;
    // Debouncing ignores a quick second tap, so one double tap does not start two trades.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashPledgePayAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPledgeAmount = null;
    target.tvPledgeState = null;
    target.tvPledgeAction = null;
    tvPledgeActionView.setOnClickListener(null);
    tvPledgeActionView = null;
  }
}
