/*
 * ButterKnife binding for the supplement activity. The constructor looks up five views in the
 * source view and stores them in the activity's fields, and unbind clears those fields and drops
 * the activity.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.noober.background.view.BLButton;

public class HuHeHaoTeSupplyActivity_ViewBinding implements Unbinder {
  private HuHeHaoTeSupplyActivity target;

  public HuHeHaoTeSupplyActivity_ViewBinding(HuHeHaoTeSupplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing from the layout or has a different
    // type, so a layout change fails as soon as the views are bound.
    target.supplyTypeTv = Utils.findRequiredViewAsType(source, R.id.supplyTypeTv, "field 'supplyTypeTv'", TextView.class);
    target.supplyTimeTv = Utils.findRequiredViewAsType(source, R.id.supplyTimeTv, "field 'supplyTimeTv'", TextView.class);
    target.supplyStationTv = Utils.findRequiredViewAsType(source, R.id.supplyStationTv, "field 'supplyStationTv'", TextView.class);
    target.supplyStationValueTv = Utils.findRequiredViewAsType(source, R.id.supplyStationValueTv, "field 'supplyStationValueTv'", TextView.class);
    target.confirmSupplyBtn = Utils.findRequiredViewAsType(source, R.id.confirmSupplyBtn, "field 'confirmSupplyBtn'", BLButton.class);
  }

  @Override
  public void unbind() {
    HuHeHaoTeSupplyActivity target = this.target;
    // A second unbind call throws IllegalStateException, because the first call set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplyTypeTv = null;
    target.supplyTimeTv = null;
    target.supplyStationTv = null;
    target.supplyStationValueTv = null;
    target.confirmSupplyBtn = null;
  }
}
