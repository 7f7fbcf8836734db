/*
 * Connects the email activity to its layout: it sets etEmial and tvSub from the root view and
 * forwards tvSub clicks to onClick, then unbind clears those references and the click listener.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.email;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ElectronicInvoiceEmailActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceEmailActivity target;

  private View tvSubView;

  public ElectronicInvoiceEmailActivity_ViewBinding(final ElectronicInvoiceEmailActivity target,
      View source) {
    this.target = target;

    View view;
    target.etEmial = Utils.findRequiredViewAsType(source, R.id.etEmial, "field 'etEmial'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSub, "field 'tvSub' and method 'onClick'");
    target.tvSub = Utils.castView(view, R.id.tvSub, "field 'tvSub'", TextView.class);
    tvSubView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap sends a single email request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicInvoiceEmailActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmial = null;
    target.tvSub = null;

    // Removing the listener stops the button from holding a reference to the finished activity.
    tvSubView.setOnClickListener(null);
    tvSubView = null;
  }
}
