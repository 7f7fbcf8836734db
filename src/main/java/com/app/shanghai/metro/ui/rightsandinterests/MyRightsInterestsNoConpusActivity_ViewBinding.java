/*
 * Binds the view pager and sliding tab fields of MyRightsInterestsNoConpusActivity through
 * ButterKnife, and sets both back to null on unbind.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyRightsInterestsNoConpusActivity_ViewBinding implements Unbinder {
  private MyRightsInterestsNoConpusActivity target;

  public MyRightsInterestsNoConpusActivity_ViewBinding(
      MyRightsInterestsNoConpusActivity target, View source) {
    this.target = target;

    // Required lookups: an id missing from the layout, or a view of another type, makes
    // construction throw.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTab'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    MyRightsInterestsNoConpusActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.slidingTab = null;
  }
}
