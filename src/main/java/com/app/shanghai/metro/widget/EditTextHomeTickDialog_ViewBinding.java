/*
 * Binds an EditTextHomeTickDialog to its layout. The constructor finds the dialog layout, title,
 * text field, cancel view, divider and sure view by id and writes them into the dialog's fields.
 * It also attaches debounced click listeners that forward cancel, sure and clear clicks to
 * onViewClicked. unbind undoes this once, nulling the fields and detaching all three listeners
 * from the views it kept.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class EditTextHomeTickDialog_ViewBinding implements Unbinder {
  private EditTextHomeTickDialog target;

  private View cancelView;

  private View sureView;

  /**
   * The clear view has no field in the dialog, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View clearView;

  public EditTextHomeTickDialog_ViewBinding(EditTextHomeTickDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditTextHomeTickDialog_ViewBinding(final EditTextHomeTickDialog target, View source) {
    this.target = target;

    View view;
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mEtNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSpaceLine = Utils.findRequiredView(source, R.id.spaceLine, "field 'mSpaceLine'");
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing ivClear throws here, so any layout used with this dialog must contain it even
    // though only its click is bound.
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditTextHomeTickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is cleared before the fields, so a repeated call hits the check above and throws.
    this.target = null;

    target.mDialogLayout = null;
    target.mTvTitle = null;
    target.mEtNickName = null;
    target.mTvCancel = null;
    target.mSpaceLine = null;
    target.mTvSure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
