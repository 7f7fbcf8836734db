/*
 * ButterKnife binding that looks up each view the activity declares with @BindView, assigns it to
 * the matching field, and wires clicks on the send-email view to the activity's onClick. unbind
 * reverses this: it nulls every bound field and removes the click listener. It can run only once
 * per binding.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ElectronicInvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where null marks the binding as already released.
   */
  private ElectronicInvoiceDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been nulled.
   */
  private View sendEmailView;

  public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of another type throws instead of leaving
    // a null field.
    target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvHead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.tvTax = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvEmial = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEmial, "field 'tvEmial'", TextView.class);
    target.tvAuth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.tvCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.recyList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyList, "field 'recyList'", RecyclerView.class);
    target.layTex = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layTex, "field 'layTex'", LinearLayout.class);
    // The send-email view is found once and serves both as the field value and as the click
    // source.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSendEmail, "field 'tvSendEmail' and method 'onClick'");
    target.tvSendEmail = butterknife.internal.Utils.castView(view, R.id.tvSendEmail, "field 'tvSendEmail'", TextView.class);
    sendEmailView = view;
    // DebouncingOnClickListener lets only one of several rapid clicks through, so fast taps do not
    // open the email screen repeatedly.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicInvoiceDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvHead = null;
    target.tvTax = null;
    target.tvContent = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvEmial = null;
    target.tvAuth = null;
    target.tvCount = null;
    target.tvTips = null;
    target.tvPhone = null;
    target.recyList = null;
    target.layTex = null;
    target.tvSendEmail = null;

    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
  }
}
