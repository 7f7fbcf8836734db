/*
 * ButterKnife binding that fills the fragment's three view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class HuHeHaoTeOpenFragment_ViewBinding implements Unbinder {
  private HuHeHaoTeOpenFragment target;

  public HuHeHaoTeOpenFragment_ViewBinding(HuHeHaoTeOpenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is absent or its view has another type, so the layout
    // must contain all three views with these types.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  public void unbind() {
    HuHeHaoTeOpenFragment target = this.target;
    // A second unbind throws here because the first one nulled target. Nulling target before the
    // fields makes this check catch every repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
