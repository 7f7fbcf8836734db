/*
 * Wires RecommendDiaolog's wheel picker and its two buttons. The constructor finds each view in
 * source, stores the wheel in the dialog's field and routes both buttons' clicks to onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.app.shanghai.metro.ui.recommendroute;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

public class RecommendDiaolog_ViewBinding implements Unbinder {
  private RecommendDiaolog target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View viewBtnCancel;

  private View viewBtnSure;

  public RecommendDiaolog_ViewBinding(final RecommendDiaolog target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here; the description string names what needed it.
    target.weelPaySet = Utils.findRequiredViewAsType(source, R.id.weelPaySet, "field 'weelPaySet'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendDiaolog target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weelPaySet = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
