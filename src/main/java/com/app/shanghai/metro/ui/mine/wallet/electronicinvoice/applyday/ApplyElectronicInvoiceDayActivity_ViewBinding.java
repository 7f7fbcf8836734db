/*
 * Butter Knife binding that looks up the activity's views by id in the constructor and fails if
 * any required view is missing. It routes clicks on the commit button, the auth text and the
 * background layout to the activity's single onClick. unbind reverses this by clearing the view
 * fields and detaching the three click listeners, and it refuses to run a second time.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ApplyElectronicInvoiceDayActivity_ViewBinding implements Unbinder {
  private ApplyElectronicInvoiceDayActivity target;

  /**
   * The three click views are kept so unbind can detach their listeners.
   */
  private View viewBtnCommit;

  private View viewLayParent;

  private View viewTvAuth;

  public ApplyElectronicInvoiceDayActivity_ViewBinding(
      final ApplyElectronicInvoiceDayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.editInvoice = Utils.findRequiredViewAsType(source, R.id.editInvoice, "field 'editInvoice'", EditText.class);
    target.editTax = Utils.findRequiredViewAsType(source, R.id.editTax, "field 'editTax'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.layTex = Utils.findRequiredViewAsType(source, R.id.layTex, "field 'layTex'", LinearLayout.class);
    // The lookup and the cast are separate so the same view can both fill the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", TextView.class);
    viewBtnCommit = view;
    // The debouncing listener ignores a rapid second tap, so a quick double tap on commit reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuth, "field 'tvAuth' and method 'onClick'");
    target.tvAuth = Utils.castView(view, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    viewTvAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tvAuthStatus, "field 'tvAuthStatus'", TextView.class);
    target.layInvoice = Utils.findRequiredViewAsType(source, R.id.layInvoice, "field 'layInvoice'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    // layParent has no field, and it is looked up only to attach the click that closes the
    // suggestion list.
    view = Utils.findRequiredView(source, R.id.layParent, "method 'onClick'");
    viewLayParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyElectronicInvoiceDayActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalAmount = null;
    target.radioGroup = null;
    target.editInvoice = null;
    target.editTax = null;
    target.editEmail = null;
    target.editPhone = null;
    target.layTex = null;
    target.btnCommit = null;
    target.tvAuth = null;
    target.tvAuthStatus = null;
    target.layInvoice = null;
    target.recyclerView = null;

    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvAuth.setOnClickListener(null);
    viewTvAuth = null;
    viewLayParent.setOnClickListener(null);
    viewLayParent = null;
  }
}
