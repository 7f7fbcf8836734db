/*
 * Looks up each annotated view of WuHanBillDetailActivity in the given root view and assigns it to
 * the matching field, then clears those fields again on unbind. The constructor does all the
 * lookups at once, and unbind may run only once per binding object. Every field assigned in the
 * constructor is nulled in unbind, so a new bound view has to be added in both places.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

public class WuHanBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private WuHanBillDetailActivity target;

  /**
   * source must be the root that contains every id used here. The lookups run in field order and
   * stop at the first failure.
   */
  public WuHanBillDetailActivity_ViewBinding(WuHanBillDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent or the view is not
    // of the given class, and the message names the field.
    target.tripStatusTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tripStatusTv, "field 'tripStatusTv'", BLTextView.class);
    target.tripPayMoneyTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tripPayMoneyTv, "field 'tripPayMoneyTv'", TextView.class);
    target.tripTimeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tripTimeTv, "field 'tripTimeTv'", TextView.class);
    target.tripInStationTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tripInStationTv, "field 'tripInStationTv'", TextView.class);
    target.tripInTimeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tripInTimeTv, "field 'tripInTimeTv'", TextView.class);
    target.tripOutStationTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tripOutStationTv, "field 'tripOutStationTv'", TextView.class);
    target.tripOutTimeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tripOutTimeTv, "field 'tripOutTimeTv'", TextView.class);
    target.tripTipTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tripTipTv, "field 'tripTipTv'", BLTextView.class);
    target.updateOrTravelPriceTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.updateOrTravelPriceTv, "field 'updateOrTravelPriceTv'", TextView.class);
    target.updateOrTravelPriceValueTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.updateOrTravelPriceValueTv, "field 'updateOrTravelPriceValueTv'", TextView.class);
    target.discountPriceValueTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.discountPriceValueTv, "field 'discountPriceValueTv'", TextView.class);
    target.amountDueValueTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.amountDueValueTv, "field 'amountDueValueTv'", TextView.class);
    target.orderNumberValueTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.orderNumberValueTv, "field 'orderNumberValueTv'", TextView.class);
    target.payWayValueTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.payWayValueTv, "field 'payWayValueTv'", TextView.class);
    target.payTimeValueTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.payTimeValueTv, "field 'payTimeValueTv'", TextView.class);
    // The view must be a BLButton here, just as the status and tip labels must be BLTextView, to
    // match the field types in the activity.
    target.payBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.payBtn, "field 'payBtn'", BLButton.class);
    target.payWayArrowIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.payWayArrowIv, "field 'payWayArrowIv'", ImageView.class);
    target.tripArrowIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tripArrowIv, "field 'tripArrowIv'", ImageView.class);
    target.payTimeTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.payTimeTv, "field 'payTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WuHanBillDetailActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view references, so the activity no longer holds the old
    // layout once unbound.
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
    target.payTimeTv = null;
  }
}
