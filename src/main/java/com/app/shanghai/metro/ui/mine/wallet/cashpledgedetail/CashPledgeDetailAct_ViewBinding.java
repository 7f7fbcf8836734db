/*
 * Looks up the pledge list and the empty label by id in the inflated layout. No click listeners
 * are set here, so unbind only clears the two fields, and a second unbind throws because target is
 * already null.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of CashPledgeDetailAct by id and wires its click handlers; unbind clears them again.
 */
public class CashPledgeDetailAct_ViewBinding implements Unbinder {
  private CashPledgeDetailAct target;

  public CashPledgeDetailAct_ViewBinding(final CashPledgeDetailAct target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, at bind time.
    target.recyPledge = Utils.findRequiredViewAsType(source, R.id.recyPledge, "field 'recyPledge'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    CashPledgeDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyPledge = null;
    target.tvEmpty = null;
  }
}
