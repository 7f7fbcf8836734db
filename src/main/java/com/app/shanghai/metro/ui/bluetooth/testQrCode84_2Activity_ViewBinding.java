/*
 * ButterKnife binding for testQrCode84_2Activity. The constructor looks up seventeen EditText
 * fields, one Button and one log TextView in the given root view and assigns them to the activity.
 * It also routes clicks on the button to onViewClicked. unbind undoes all of this and may be
 * called only once per binding.
 */
package com.app.shanghai.metro.ui.bluetooth;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class testQrCode84_2Activity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which marks the binding
   * as already released.
   */
  private testQrCode84_2Activity target;

  /**
   * The button view is kept separately so unbind can detach its click listener even after the
   * activity field is nulled.
   */
  private View btn1View;

  public testQrCode84_2Activity_ViewBinding(final testQrCode84_2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is missing from the layout
    // or the view is not of the given class, so a layout change that drops any of these ids fails
    // here at bind time.
    target.edt1 = Utils.findRequiredViewAsType(source, R.id.edt_1, "field 'edt1'", EditText.class);
    target.edt2 = Utils.findRequiredViewAsType(source, R.id.edt_2, "field 'edt2'", EditText.class);
    target.edt3 = Utils.findRequiredViewAsType(source, R.id.edt_3, "field 'edt3'", EditText.class);
    target.edt4 = Utils.findRequiredViewAsType(source, R.id.edt_4, "field 'edt4'", EditText.class);
    target.edt5 = Utils.findRequiredViewAsType(source, R.id.edt_5, "field 'edt5'", EditText.class);
    target.edt6 = Utils.findRequiredViewAsType(source, R.id.edt_6, "field 'edt6'", EditText.class);
    target.edt7 = Utils.findRequiredViewAsType(source, R.id.edt_7, "field 'edt7'", EditText.class);
    target.edt8 = Utils.findRequiredViewAsType(source, R.id.edt_8, "field 'edt8'", EditText.class);
    target.edt9 = Utils.findRequiredViewAsType(source, R.id.edt_9, "field 'edt9'", EditText.class);
    target.edt10 = Utils.findRequiredViewAsType(source, R.id.edt_10, "field 'edt10'", EditText.class);
    target.edt11 = Utils.findRequiredViewAsType(source, R.id.edt_11, "field 'edt11'", EditText.class);
    target.edt12 = Utils.findRequiredViewAsType(source, R.id.edt_12, "field 'edt12'", EditText.class);
    target.edt13 = Utils.findRequiredViewAsType(source, R.id.edt_13, "field 'edt13'", EditText.class);
    target.edt14 = Utils.findRequiredViewAsType(source, R.id.edt_14, "field 'edt14'", EditText.class);
    target.edt15 = Utils.findRequiredViewAsType(source, R.id.edt_15, "field 'edt15'", EditText.class);
    target.edt16 = Utils.findRequiredViewAsType(source, R.id.edt_16, "field 'edt16'", EditText.class);
    target.edt17 = Utils.findRequiredViewAsType(source, R.id.edt_17, "field 'edt17'", EditText.class);
    // The button is looked up as a plain View first so the same reference can serve both the field
    // cast and the listener registration.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtLog = Utils.findRequiredViewAsType(source, R.id.txt_log, "field 'txtLog'", TextView.class);
  }

  @Override
  public void unbind() {
    testQrCode84_2Activity target = this.target;
    // A second unbind throws instead of silently passing, because target is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt1 = null;
    target.edt2 = null;
    target.edt3 = null;
    target.edt4 = null;
    target.edt5 = null;
    target.edt6 = null;
    target.edt7 = null;
    target.edt8 = null;
    target.edt9 = null;
    target.edt10 = null;
    target.edt11 = null;
    target.edt12 = null;
    target.edt13 = null;
    target.edt14 = null;
    target.edt15 = null;
    target.edt16 = null;
    target.edt17 = null;
    target.btn1 = null;
    target.txtLog = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer holds the activity after unbinding.
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
