/*
 * Butter Knife binding for LossSinglePickerDialog. It assigns the wheel and title fields and
 * routes btnCancel and btnSure clicks to onViewClicked through Butter Knife's debouncing click
 * listener. unbind clears the fields and both listeners, and only once.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

public class LossSinglePickerDialog_ViewBinding implements Unbinder {
  private LossSinglePickerDialog target;

  private View viewBtnCancel;

  private View viewBtnSure;

  public LossSinglePickerDialog_ViewBinding(final LossSinglePickerDialog target, View source) {
    this.target = target;

    View view;
    target.mWheelPick = Utils.findRequiredViewAsType(source, R.id.wheelPick, "field 'mWheelPick'", WheelPicker.class);
    target.tvSinglePickTitle = Utils.findRequiredViewAsType(source, R.id.tvSinglePickTitle, "field 'tvSinglePickTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    // The button views are kept in fields so that unbind can later detach their listeners.
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LossSinglePickerDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelPick = null;
    target.tvSinglePickTitle = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
