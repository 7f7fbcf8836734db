/*
 * Butter Knife binding for BillDetailAct. The constructor looks up the nine views by id inside
 * source and stores them in the activity's fields. unbind sets every one of them back to null and
 * drops its own reference to the activity.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of BillDetailAct by id and wires its click handlers; unbind clears them again.
 */
public class BillDetailAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private BillDetailAct target;

  public BillDetailAct_ViewBinding(final BillDetailAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class. The
    // quoted field name appears in that error.
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tvPayAmount, "field 'tvPayAmount'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tvPayChannel, "field 'tvPayChannel'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tvPayDate, "field 'tvPayDate'", TextView.class);
    target.layStations = Utils.findRequiredViewAsType(source, R.id.layStations, "field 'layStations'", LinearLayout.class);
    target.tvInStation = Utils.findRequiredViewAsType(source, R.id.tvInStation, "field 'tvInStation'", TextView.class);
    target.tvOutStation = Utils.findRequiredViewAsType(source, R.id.tvOutStation, "field 'tvOutStation'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local first, so the fields can still be cleared after the member
    // reference is dropped.
    this.target = null;

    target.tvOrderTitle = null;
    target.tvPayAmount = null;
    target.tvOrderStatus = null;
    target.tvOrderNo = null;
    target.tvPayChannel = null;
    target.tvPayDate = null;
    target.layStations = null;
    target.tvInStation = null;
    target.tvOutStation = null;
  }
}
