/*
 * Attaches a SinglePickerDialog to its layout. It assigns the wheel field and sends clicks on the
 * cancel and confirm buttons to the dialog's onViewClicked, which switches on the view id. The
 * dialog binds after setContentView in onCreate, so the views exist when these lookups run.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.R;

public class SinglePickerDialog_ViewBinding implements Unbinder {
  private SinglePickerDialog target;

  private View btnCancelView;

  private View btnSureView;

  public SinglePickerDialog_ViewBinding(SinglePickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SinglePickerDialog_ViewBinding(final SinglePickerDialog target, View source) {
    this.target = target;

    target.mWheelPick = Utils.findRequiredViewAsType(source, R.id.wheelPick, "field 'mWheelPick'", MyWheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    // Debounced listener, so a rapid second tap is dropped rather than dismissing or reporting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SinglePickerDialog target = this.target;
    // A second unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelPick = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
