/*
 * ButterKnife binding that fills the fragment's three @BindView fields from the inflated layout
 * and nulls them again on unbind.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class GuangZhouOpenFragment_ViewBinding implements Unbinder {
  private GuangZhouOpenFragment target;

  public GuangZhouOpenFragment_ViewBinding(GuangZhouOpenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so a layout
    // missing any of these fails at bind time.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  public void unbind() {
    GuangZhouOpenFragment target = this.target;
    // A second unbind throws. Clearing target first leaves the binding holding no fragment
    // reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
