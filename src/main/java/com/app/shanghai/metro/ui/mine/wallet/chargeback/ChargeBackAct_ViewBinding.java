/*
 * Butter Knife binding for ChargeBackAct that looks up its one RecyclerView when the activity is
 * bound and nulls that field again on unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of ChargeBackAct by id and wires its click handlers; unbind clears them again.
 */
public class ChargeBackAct_ViewBinding implements Unbinder {
  private ChargeBackAct target;

  public ChargeBackAct_ViewBinding(final ChargeBackAct target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView. The quoted
    // field name appears in that error.
    target.recyChargeBack = Utils.findRequiredViewAsType(source, R.id.recyChargeBack, "field 'recyChargeBack'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChargeBackAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyChargeBack = null;
  }
}
