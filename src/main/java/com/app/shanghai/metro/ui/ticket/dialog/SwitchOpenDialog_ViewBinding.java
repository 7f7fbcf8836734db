/*
 * ButterKnife binding for SwitchOpenDialog: the constructor fills the three view fields and
 * attaches debounced click listeners to tvYes and tvNo that call onViewClicked; unbind clears the
 * view fields and detaches both listeners.
 */
package com.app.shanghai.metro.ui.ticket.dialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class SwitchOpenDialog_ViewBinding implements Unbinder {
  private SwitchOpenDialog target;

  /**
   * Kept so that unbind can remove the listeners from the same views.
   */
  private View yesView;

  private View noView;

  public SwitchOpenDialog_ViewBinding(SwitchOpenDialog target, View source) {
    this.target = target;

    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvYes, "method 'onViewClicked'");
    yesView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable has been posted on the
    // main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
        throw null;
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNo, "method 'onViewClicked'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    SwitchOpenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogLayout = null;
    target.tvTips1 = null;
    target.tvTips2 = null;

    // Removing the listeners drops their references to the target, so these views no longer keep
    // the dialog reachable.
    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
