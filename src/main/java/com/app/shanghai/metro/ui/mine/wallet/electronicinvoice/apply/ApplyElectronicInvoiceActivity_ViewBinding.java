/*
 * Binds the apply-invoice screen's views into its fields and sends taps on the commit button, the
 * auth label and the parent layout to its onClick. The constructor finds every view by id in
 * source and fails if an id is missing or, for typed lookups, has the wrong class. The three
 * tappable views are kept here so unbind can detach their debouncing listeners. unbind clears
 * target, nulls every bound field on the activity and removes the listeners; calling it again
 * throws.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ApplyElectronicInvoiceActivity_ViewBinding implements Unbinder {
  private ApplyElectronicInvoiceActivity target;

  private View commitView;

  private View authView;

  private View parentView;

  public ApplyElectronicInvoiceActivity_ViewBinding(final ApplyElectronicInvoiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.editInvoice = Utils.findRequiredViewAsType(source, R.id.editInvoice, "field 'editInvoice'", EditText.class);
    target.editTax = Utils.findRequiredViewAsType(source, R.id.editTax, "field 'editTax'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.layTex = Utils.findRequiredViewAsType(source, R.id.layTex, "field 'layTex'", LinearLayout.class);
    // btnCommit and tvAuth are both a field and a click target, so one lookup serves both: the
    // view is cast to TextView for the field and kept as-is for the listener.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuth, "field 'tvAuth' and method 'onClick'");
    target.tvAuth = Utils.castView(view, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tvAuthStatus, "field 'tvAuthStatus'", TextView.class);
    target.layInvoice = Utils.findRequiredViewAsType(source, R.id.layInvoice, "field 'layInvoice'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
    // layParent has no field; it is bound only so its taps reach onClick, which hides an open
    // suggestion list.
    view = Utils.findRequiredView(source, R.id.layParent, "method 'onClick'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyElectronicInvoiceActivity target = this.target;
    // The local copy lets the activity's fields be nulled after this.target is cleared; a repeated
    // call fails this check and throws.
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

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    commitView.setOnClickListener(null);
    commitView = null;
    authView.setOnClickListener(null);
    authView = null;
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
