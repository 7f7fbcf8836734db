/*
 * Writes the activity's tab layout and pager into its fields from the inflated view and nulls them
 * on unbind; a second unbind throws because the target is cleared first.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class HuHeHaoTWrongTradeActivity_ViewBinding implements Unbinder {
  private HuHeHaoTWrongTradeActivity target;

  public HuHeHaoTWrongTradeActivity_ViewBinding(HuHeHaoTWrongTradeActivity target, View source) {
    this.target = target;

    // Fails at once if either id is missing or the view found has a different type.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
  }

  @Override
  public void unbind() {
    HuHeHaoTWrongTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
