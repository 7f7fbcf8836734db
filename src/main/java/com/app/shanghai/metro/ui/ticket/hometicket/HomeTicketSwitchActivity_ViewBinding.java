/*
 * Binds the HomeTicketSwitchActivity's card list and tips text to its inflated layout, and clears
 * them again in unbind. Both lookups are required, so a layout missing either id throws during
 * construction.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class HomeTicketSwitchActivity_ViewBinding implements Unbinder {
  private HomeTicketSwitchActivity target;

  public HomeTicketSwitchActivity_ViewBinding(HomeTicketSwitchActivity target, View source) {
    this.target = target;

    target.recyList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyList, "field 'recyList'", RecyclerView.class);
    target.tvTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTicketSwitchActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyList = null;
    target.tvTips = null;
  }
}
