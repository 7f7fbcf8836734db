/*
 * ButterKnife binding that finds the pager and indicator in the source view and assigns them to
 * the activity. unbind clears them again.
 */
package com.app.shanghai.metro.ui.mine.intelligentbuilding;

import butterknife.internal.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import me.relex.circleindicator.CircleIndicator;

public class IntelligentBuildingActivity_ViewBinding implements Unbinder {
  private IntelligentBuildingActivity target;

  public IntelligentBuildingActivity_ViewBinding(IntelligentBuildingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either ID is missing or has another type, and names the
    // field in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    IntelligentBuildingActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circleIndicator = null;
  }
}
