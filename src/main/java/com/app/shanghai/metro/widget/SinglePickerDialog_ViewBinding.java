package com.app.shanghai.metro.widget;

import abc.binding.ClickCallback;
import abc.binding.ViewFinder;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.R;

/**
 * Binds the picker's wheel and wires Cancel and Sure to onViewClicked; the button views are kept
 * so unbind can detach them.
 */
public class SinglePickerDialog_ViewBinding implements Unbinder {
  private SinglePickerDialog target;

  private View btnCancelView;

  private View btnSureView;

  public SinglePickerDialog_ViewBinding(SinglePickerDialog target) {
    // Lookups search the dialog window's decor view, so setContentView must run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public SinglePickerDialog_ViewBinding(final SinglePickerDialog target, View source) {
    this.target = target;

    target.mWheelPick = ViewFinder.findRequiredViewAsType(source, R.id.wheelPick, "field 'mWheelPick'", MyWheelView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SinglePickerDialog target = this.target;
    // Unbinding twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelPick = null;

    // Removing the listeners releases the callbacks holding the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
