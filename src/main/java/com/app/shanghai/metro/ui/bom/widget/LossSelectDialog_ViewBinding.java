/*
 * Connects LossSelectDialog to its layout. It finds the title, the two buttons and the two wheels
 * by id and stores them in the dialog's fields, failing if any view is missing or has the wrong
 * type. Both buttons forward clicks to onViewClicked, which tells them apart by view id. The
 * button views are also kept here so that unbind can detach their listeners.
 */
package com.app.shanghai.metro.ui.bom.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

public class LossSelectDialog_ViewBinding implements Unbinder {
  private LossSelectDialog target;

  private View cancelView;

  private View sureView;

  public LossSelectDialog_ViewBinding(final LossSelectDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogSelectTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogSelectTitle, "field 'tvDialogSelectTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    this.cancelView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", TextView.class);
    this.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wp1 = Utils.findRequiredViewAsType(source, R.id.wp1, "field 'wp1'", WheelPicker.class);
    target.wp2 = Utils.findRequiredViewAsType(source, R.id.wp2, "field 'wp2'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    LossSelectDialog target = this.target;
    // Because target was cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogSelectTitle = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.wp1 = null;
    target.wp2 = null;

    // Detaching the listeners stops the buttons from calling back into the dialog after unbinding.
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    this.sureView.setOnClickListener(null);
    this.sureView = null;
  }
}
