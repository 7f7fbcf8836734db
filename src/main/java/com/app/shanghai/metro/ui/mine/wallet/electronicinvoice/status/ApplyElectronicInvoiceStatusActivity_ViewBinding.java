/*
 * ButterKnife binding that fills the two status TextViews and attaches debounced click listeners
 * to tvHistory and tvFinish, both forwarding to onViewClicked. The clickable views are kept in
 * fields so unbind can remove their listeners. unbind may run only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.status;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of ApplyElectronicInvoiceStatusActivity by id and wires its click handlers; unbind clears them again.
 */
public class ApplyElectronicInvoiceStatusActivity_ViewBinding implements Unbinder {
  private ApplyElectronicInvoiceStatusActivity target;

  /**
   * Held only so unbind can detach the listener set in the constructor.
   */
  private View tvHistoryView;
  private View tvFinishView;

  public ApplyElectronicInvoiceStatusActivity_ViewBinding(final ApplyElectronicInvoiceStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tvApplyStatus, "field 'tvApplyStatus'", TextView.class);
    target.tvApplyMessage = Utils.findRequiredViewAsType(source, R.id.tvApplyMessage, "field 'tvApplyMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHistory, "method 'onViewClicked'");
    tvHistoryView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the history twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyElectronicInvoiceStatusActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyStatus = null;
    target.tvApplyMessage = null;
    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
