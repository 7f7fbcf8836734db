/*
 * Binds the confirmation dialog's summary views and wires its close and confirm buttons to onClick
 * through debouncing listeners. tvClose is both a field and a click target; btnCommit is looked up
 * only for its click and has no field on the dialog. Each lookup fails if the id is absent from
 * source. unbind nulls the fields, detaches both listeners and throws if called a second time.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ApplySureDialog_ViewBinding implements Unbinder {
  private ApplySureDialog target;

  private View closeView;

  private View commitView;

  public ApplySureDialog_ViewBinding(final ApplySureDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layTex = Utils.findRequiredViewAsType(source, R.id.layTex, "field 'layTex'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The dialog layout must contain btnCommit, since this required lookup fails without it.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplySureDialog target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvHead = null;
    target.tvTax = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.layTex = null;
    target.tvContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
