/*
 * ButterKnife binding for the Tianjin trip detail activity. The constructor looks up eighteen
 * views by id from the root view, assigns them to the activity's fields, and connects
 * payWayValueTv's clicks to the activity's clickListener. unbind clears every field, removes that
 * click listener and drops the target. It can run only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

public class TianJinBillDetailActivity_ViewBinding implements Unbinder {
  private TianJinBillDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from payWayValueTv.
   */
  private View payClickListener;

  public TianJinBillDetailActivity_ViewBinding(final TianJinBillDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.tripStatusTv = Utils.findRequiredViewAsType(source, R.id.tripStatusTv, "field 'tripStatusTv'", BLTextView.class);
    target.tripPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.tripPayMoneyTv, "field 'tripPayMoneyTv'", TextView.class);
    target.tripTimeTv = Utils.findRequiredViewAsType(source, R.id.tripTimeTv, "field 'tripTimeTv'", TextView.class);
    target.tripInStationTv = Utils.findRequiredViewAsType(source, R.id.tripInStationTv, "field 'tripInStationTv'", TextView.class);
    target.tripInTimeTv = Utils.findRequiredViewAsType(source, R.id.tripInTimeTv, "field 'tripInTimeTv'", TextView.class);
    target.tripOutStationTv = Utils.findRequiredViewAsType(source, R.id.tripOutStationTv, "field 'tripOutStationTv'", TextView.class);
    target.tripOutTimeTv = Utils.findRequiredViewAsType(source, R.id.tripOutTimeTv, "field 'tripOutTimeTv'", TextView.class);
    target.tripTipTv = Utils.findRequiredViewAsType(source, R.id.tripTipTv, "field 'tripTipTv'", BLTextView.class);
    target.updateOrTravelPriceTv = Utils.findRequiredViewAsType(source, R.id.updateOrTravelPriceTv, "field 'updateOrTravelPriceTv'", TextView.class);
    target.updateOrTravelPriceValueTv = Utils.findRequiredViewAsType(source, R.id.updateOrTravelPriceValueTv, "field 'updateOrTravelPriceValueTv'", TextView.class);
    target.discountPriceValueTv = Utils.findRequiredViewAsType(source, R.id.discountPriceValueTv, "field 'discountPriceValueTv'", TextView.class);
    target.amountDueValueTv = Utils.findRequiredViewAsType(source, R.id.amountDueValueTv, "field 'amountDueValueTv'", TextView.class);
    target.orderNumberValueTv = Utils.findRequiredViewAsType(source, R.id.orderNumberValueTv, "field 'orderNumberValueTv'", TextView.class);
    // payWayValueTv is fetched as a plain View first because it both fills a field and receives
    // the click handler. The message for a missing view names both uses.
    View view = Utils.findRequiredView(source, R.id.payWayValueTv, "field 'payWayValueTv' and method 'clickListener'");
    // castView turns the same view into the TextView field and fails with a message if its type
    // differs.
    target.payWayValueTv = Utils.castView(view, R.id.payWayValueTv, "field 'payWayValueTv'", TextView.class);
    payClickListener = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick burst
    // of taps reaches clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.payTimeValueTv = Utils.findRequiredViewAsType(source, R.id.payTimeValueTv, "field 'payTimeValueTv'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.payBtn, "field 'payBtn'", BLButton.class);
    target.payWayArrowIv = Utils.findRequiredViewAsType(source, R.id.payWayArrowIv, "field 'payWayArrowIv'", ImageView.class);
    target.tripArrowIv = Utils.findRequiredViewAsType(source, R.id.tripArrowIv, "field 'tripArrowIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TianJinBillDetailActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The anonymous listener captured the activity, so clearing it drops that reference and stops
    // taps from reaching clickListener after unbinding.
    payClickListener.setOnClickListener(null);
    payClickListener = null;
  }
}
