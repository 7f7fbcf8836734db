/*
 * Connects each view field of HuHeHaoTeBillDetailActivity to a view in the given layout root, and
 * later releases those fields. The constructor looks up every id in source and casts it to the
 * field's declared type. If a view is missing or has a different type,
 * Utils.findRequiredViewAsType fails with the quoted field description. unbind clears every bound
 * field and the stored target, so the activity stops holding views, and a second call to unbind
 * throws.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

public class HuHeHaoTeBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private HuHeHaoTeBillDetailActivity target;

  public HuHeHaoTeBillDetailActivity_ViewBinding(HuHeHaoTeBillDetailActivity target, View source) {
    this.target = target;

    // The quoted field string is used only in the error message when the id is missing or has the
    // wrong type.
    target.tripStatusTv = Utils.findRequiredViewAsType(source, R.id.tripStatusTv, "field 'tripStatusTv'", BLTextView.class);
    target.tripPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.tripPayMoneyTv, "field 'tripPayMoneyTv'", TextView.class);
    target.tripTimeTv = Utils.findRequiredViewAsType(source, R.id.tripTimeTv, "field 'tripTimeTv'", TextView.class);
    target.tripInStationTv = Utils.findRequiredViewAsType(source, R.id.tripInStationTv, "field 'tripInStationTv'", TextView.class);
    target.tripInTimeTv = Utils.findRequiredViewAsType(source, R.id.tripInTimeTv, "field 'tripInTimeTv'", TextView.class);
    target.tripOutStationTv = Utils.findRequiredViewAsType(source, R.id.tripOutStationTv, "field 'tripOutStationTv'", TextView.class);
    target.tripOutTimeTv = Utils.findRequiredViewAsType(source, R.id.tripOutTimeTv, "field 'tripOutTimeTv'", TextView.class);
    // The layout must declare this id as a BLTextView; a plain TextView would fail the typed
    // lookup.
    target.tripTipTv = Utils.findRequiredViewAsType(source, R.id.tripTipTv, "field 'tripTipTv'", BLTextView.class);
    target.updateOrTravelPriceTv = Utils.findRequiredViewAsType(source, R.id.updateOrTravelPriceTv, "field 'updateOrTravelPriceTv'", TextView.class);
    target.updateOrTravelPriceValueTv = Utils.findRequiredViewAsType(source, R.id.updateOrTravelPriceValueTv, "field 'updateOrTravelPriceValueTv'", TextView.class);
    target.discountPriceValueTv = Utils.findRequiredViewAsType(source, R.id.discountPriceValueTv, "field 'discountPriceValueTv'", TextView.class);
    target.amountDueValueTv = Utils.findRequiredViewAsType(source, R.id.amountDueValueTv, "field 'amountDueValueTv'", TextView.class);
    target.orderNumberValueTv = Utils.findRequiredViewAsType(source, R.id.orderNumberValueTv, "field 'orderNumberValueTv'", TextView.class);
    target.payWayValueTv = Utils.findRequiredViewAsType(source, R.id.payWayValueTv, "field 'payWayValueTv'", TextView.class);
    target.payTimeValueTv = Utils.findRequiredViewAsType(source, R.id.payTimeValueTv, "field 'payTimeValueTv'", TextView.class);
    // Requires the payBtn id to be a BLButton in the layout, for the same typed-lookup reason.
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.payBtn, "field 'payBtn'", BLButton.class);
    target.payWayArrowIv = Utils.findRequiredViewAsType(source, R.id.payWayArrowIv, "field 'payWayArrowIv'", ImageView.class);
    target.tripArrowIv = Utils.findRequiredViewAsType(source, R.id.tripArrowIv, "field 'tripArrowIv'", ImageView.class);
    target.orderTravelStatusValueTv = Utils.findRequiredViewAsType(source, R.id.orderTravelStatusValueTv, "field 'orderTravelStatusValueTv'", TextView.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.refundTimeTv, "field 'refundTimeTv'", TextView.class);
    target.refundTimeValueTv = Utils.findRequiredViewAsType(source, R.id.refundTimeValueTv, "field 'refundTimeValueTv'", TextView.class);
    target.overTimePriceTv = Utils.findRequiredViewAsType(source, R.id.overTimePriceTv, "field 'overTimePriceTv'", TextView.class);
    target.overTimePriceValueTv = Utils.findRequiredViewAsType(source, R.id.overTimePriceValueTv, "field 'overTimePriceValueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HuHeHaoTeBillDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise clear the fields of a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later call hits the guard above.
    this.target = null;

    // Nulling each field releases the activity's references to the inflated views, letting them be
    // collected once the screen is gone.
    target.tripStatusTv = null;
    target.tripPayMoneyTv = null;
    target.tripTimeTv = null;
    target.tripInStationTv = null;
    target.tripInTimeTv = null;
    target.tripOutStationTv = null;
    target.tripOutTimeTv = null;
    target.tripTipTv = null;
    target.updateOrTravelPriceTv = null;
    target.updateOrTravelPriceValueTv = null;
    target.discountPriceValueTv = null;
    target.amountDueValueTv = null;
    target.orderNumberValueTv = null;
    target.payWayValueTv = null;
    target.payTimeValueTv = null;
    target.payBtn = null;
    target.payWayArrowIv = null;
    target.tripArrowIv = null;
    target.orderTravelStatusValueTv = null;
    target.refundTimeTv = null;
    target.refundTimeValueTv = null;
    target.overTimePriceTv = null;
    target.overTimePriceValueTv = null;
  }
}
