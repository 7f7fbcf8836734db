/*
 * Looks up the five text views of OutActivity by id and stores them in its fields.
 * findRequiredViewAsType fails when a view is missing or has a different type.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class OutActivity_ViewBinding implements Unbinder {
  private OutActivity target;

  public OutActivity_ViewBinding(OutActivity target, View source) {
    this.target = target;

    target.tvInStation = Utils.findRequiredViewAsType(source, R.id.tvInStation, "field 'tvInStation'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tvInTime, "field 'tvInTime'", TextView.class);
    target.tvOutStation = Utils.findRequiredViewAsType(source, R.id.tvOutStation, "field 'tvOutStation'", TextView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tvOutTime, "field 'tvOutTime'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    OutActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here with
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInStation = null;
    target.tvInTime = null;
    target.tvOutStation = null;
    target.tvOutTime = null;
    target.tvCommit = null;
  }
}
