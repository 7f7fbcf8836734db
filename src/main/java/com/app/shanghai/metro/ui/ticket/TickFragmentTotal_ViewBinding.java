/*
 * ButterKnife binding that sets the fragment's viewPager from the R.id.viewPager view in source,
 * and clears the field on unbind.
 */
package com.app.shanghai.metro.ui.ticket;

import butterknife.internal.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TickFragmentTotal_ViewBinding implements Unbinder {
  private TickFragmentTotal target;

  public TickFragmentTotal_ViewBinding(TickFragmentTotal target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or if it is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TickFragmentTotal target = this.target;
    // Since target is cleared below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
