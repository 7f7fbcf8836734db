/*
 * Wires DatePickMSDialog's views and click handlers for ButterKnife, which finds this class by
 * name when the dialog calls ButterKnife.bind(this). The constructor looks up each required view
 * and assigns it straight into the dialog's package-private fields, then routes both buttons to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.R;

public class DatePickMSDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private DatePickMSDialog target;

  /**
   * The cancel and confirm buttons are kept so unbind can detach their click listeners.
   */
  private View viewBtnCancel;

  private View viewBtnSure;

  public DatePickMSDialog_ViewBinding(DatePickMSDialog target) {
    // A dialog is bound against its window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DatePickMSDialog_ViewBinding(final DatePickMSDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another view type; the quoted description
    // names the field or method in that error.
    target.mWheelYear = Utils.findRequiredViewAsType(source, R.id.wheelYear, "field 'mWheelYear'", MyWheelView.class);
    target.mWheelMonth = Utils.findRequiredViewAsType(source, R.id.wheelMonth, "field 'mWheelMonth'", MyWheelView.class);
    target.mWheelDay = Utils.findRequiredViewAsType(source, R.id.wheelDay, "field 'mWheelDay'", MyWheelView.class);
    target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheelHour, "field 'mWheelHour'", MyWheelView.class);
    target.mWheelMinute = Utils.findRequiredViewAsType(source, R.id.wheelMinute, "field 'mWheelMinute'", MyWheelView.class);
    target.mRbStartTime = Utils.findRequiredViewAsType(source, R.id.rbStartTime, "field 'mRbStartTime'", RadioButton.class);
    target.mRbArriveTime = Utils.findRequiredViewAsType(source, R.id.rbArriveTime, "field 'mRbArriveTime'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    // Debouncing listener, so a rapid double tap does not call onViewClicked twice.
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
    DatePickMSDialog target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelYear = null;
    target.mWheelMonth = null;
    target.mWheelDay = null;
    target.mWheelHour = null;
    target.mWheelMinute = null;
    target.mRbStartTime = null;
    target.mRbArriveTime = null;

    // Removing the listeners drops the buttons' hold on the anonymous classes that reference the
    // dialog.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
