/*
 * Binds an ImageDialog to its views. The constructor looks up the layout, message text, cancel
 * view, divider and sure view by id and stores them in the dialog's fields. It also gives cancel
 * and sure debounced listeners that call onViewClicked. unbind, allowed once, clears those fields
 * and removes both listeners.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ImageDialog_ViewBinding implements Unbinder {
  private ImageDialog target;

  private View cancelView;

  private View sureView;

  public ImageDialog_ViewBinding(ImageDialog target) {
    // With only the dialog given, lookups start from its window's decor view, so its content view
    // has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ImageDialog_ViewBinding(final ImageDialog target, View source) {
    this.target = target;

    View view;
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);
    target.mTvCaseReturnInfo = Utils.findRequiredViewAsType(source, R.id.tvCaseReturnInfo, "field 'mTvCaseReturnInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider gets no listener, so it is not kept for unbind.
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
  }

  @Override
  public void unbind() {
    ImageDialog target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mDialogLayout = null;
    target.mTvCaseReturnInfo = null;
    target.mTvCancel = null;
    target.mSpaceLine = null;
    target.mTvSure = null;

    // Listeners are removed so the views no longer call into the dialog after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
