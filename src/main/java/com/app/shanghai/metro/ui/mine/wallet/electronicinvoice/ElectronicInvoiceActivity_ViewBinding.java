/*
 * Wires the entry screen's four tappable views to its onClick method and removes that wiring on
 * unbind. The constructor finds each view by id in source, keeps it in a field and attaches a
 * debouncing listener. That listener forwards the tapped view to target.onClick, which switches on
 * its id. unbind clears target first, then detaches each listener and drops each view reference.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ElectronicInvoiceActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceActivity target;

  private View qrCodeView;

  private View billHistoryView;

  private View billHelpView;

  private View threeQrCodeView;

  public ElectronicInvoiceActivity_ViewBinding(final ElectronicInvoiceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all four
    // views.
    view = Utils.findRequiredView(source, R.id.flQrCode, "method 'onClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBillHistroy, "method 'onClick'");
    billHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBillHelp, "method 'onClick'");
    billHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flThreeQrCode, "method 'onClick'");
    threeQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicInvoiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    billHistoryView.setOnClickListener(null);
    billHistoryView = null;
    billHelpView.setOnClickListener(null);
    billHelpView = null;
    threeQrCodeView.setOnClickListener(null);
    threeQrCodeView = null;
  }
}
