/*
 * Looks up the pager and indicator inside a SlideImageView, assigns them to its fields, and clears
 * them again on unbind. The view itself is the search root, so both ids must be in the inflated
 * layout before binding.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import me.relex.circleindicator.CircleIndicator;

public class SlideImageView_ViewBinding implements Unbinder {
  private SlideImageView target;

  public SlideImageView_ViewBinding(SlideImageView target) {
    this(target, target);
  }

  public SlideImageView_ViewBinding(SlideImageView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    SlideImageView target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circleIndicator = null;
  }
}
