/*
 * Looks up the wheel picker and the cancel and confirm buttons inside the given root view, stores
 * the picker on the dialog and routes both buttons' clicks to the dialog's onViewClicked through
 * debouncing listeners. unbind reverses this by nulling the picker and detaching both listeners,
 * and it may run only once.
 */
package com.app.shanghai.metro.ui.payset.other.beijing;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

public class PaySetBeiJingDiaolog_ViewBinding implements Unbinder {
  private PaySetBeiJingDiaolog target;

  /**
   * Kept only so unbind can remove the click listener from this button.
   */
  private View viewBtnCancel;

  private View viewBtnSure;

  public PaySetBeiJingDiaolog_ViewBinding(PaySetBeiJingDiaolog target, View source) {
    this.target = target;

    View view;
    target.weelPaySet = Utils.findRequiredViewAsType(source, R.id.weelPaySet, "field 'weelPaySet'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PaySetBeiJingDiaolog target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weelPaySet = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
