package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import abc.binding.ClickCallback;
import abc.binding.ViewFinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds the dialog's views; btnCommit is click-only here, while tvClose is both a field and a
 * click target.
 */
public class ApplySureDialog_ViewBinding implements Unbinder {
  private ApplySureDialog target;

  private View closeView;

  private View commitView;

  public ApplySureDialog_ViewBinding(final ApplySureDialog target, View source) {
    this.target = target;

    View view;
    // A missing tvClose in dialog_apply_ele throws during bind, naming this field and its method.
    view = ViewFinder.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
    target.tvClose = ViewFinder.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHead = ViewFinder.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.tvTax = ViewFinder.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvAmount = ViewFinder.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layTex = ViewFinder.findRequiredViewAsType(source, R.id.layTex, "field 'layTex'", LinearLayout.class);
    target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btnCommit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears fields and detaches both listeners; a second call throws.
   */
  @Override
  public void unbind() {
    ApplySureDialog target = this.target;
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
