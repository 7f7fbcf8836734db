/*
 * Butter Knife binding for InActivity: the constructor finds the three TextViews by id and stores
 * them in the activity's fields, and unbind clears them again.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class InActivity_ViewBinding implements Unbinder {
  private InActivity target;

  public InActivity_ViewBinding(InActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not a
    // TextView.
    target.tvInStation = Utils.findRequiredViewAsType(source, R.id.tvInStation, "field 'tvInStation'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tvInTime, "field 'tvInTime'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    InActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInStation = null;
    target.tvInTime = null;
    target.tvCommit = null;
  }
}
