/*
 * Binds the activity's tab strip and pager fields to views in the source layout, and clears them
 * again in unbind.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.flyco.tablayout.SlidingTabLayout;

import butterknife.internal.Utils;

public class RidingRecordActivity_ViewBinding implements Unbinder {
  private RidingRecordActivity target;

  public RidingRecordActivity_ViewBinding(RidingRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has another type, so a layout mismatch fails at bind time.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RidingRecordActivity target = this.target;
    // target is nulled first, so a second call to unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
