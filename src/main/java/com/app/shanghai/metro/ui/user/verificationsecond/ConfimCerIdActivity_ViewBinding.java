/*
 * Butter Knife binding for the certificate-check screen. The constructor finds the tip, input and
 * submit views under source and sets the activity's fields. The submit click reaches
 * onSubmitClicked without the view argument. unbind may run once: it nulls the fields and removes
 * the submit listener.
 */
package com.app.shanghai.metro.ui.user.verificationsecond;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Wires the activity's fields and click listeners to views in the layout; unbind undoes every one of them.
 */
public class ConfimCerIdActivity_ViewBinding implements Unbinder {
  private ConfimCerIdActivity target;

  /**
   * Kept separately because unbind nulls target.tvSubmit before it removes the listener.
   */
  private View viewTvSubmit;

  public ConfimCerIdActivity_ViewBinding(final ConfimCerIdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.etCerId = Utils.findRequiredViewAsType(source, R.id.etCerId, "field 'etCerId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // Debouncing stops a double tap from sending two verification requests back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfimCerIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.etCerId = null;
    target.tvSubmit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
