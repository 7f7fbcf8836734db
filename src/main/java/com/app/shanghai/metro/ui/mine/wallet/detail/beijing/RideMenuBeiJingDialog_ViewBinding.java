/*
 * Wires a RideMenuBeiJingDialog to its layout. The constructor fills six view fields and attaches
 * click listeners to the two menu entries, and both forward to the same onViewClicked. The entry
 * views are kept so that unbind can detach their listeners and clear every field.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RideMenuBeiJingDialog_ViewBinding implements Unbinder {
  private RideMenuBeiJingDialog target;

  private View faPiaoView;

  private View faPiaoHistoryView;

  public RideMenuBeiJingDialog_ViewBinding(final RideMenuBeiJingDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source. The typed lookups also check
    // the view's class.
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", FrameLayout.class);
    target.mTvPauseUse = Utils.findRequiredViewAsType(source, R.id.tvPauseUse, "field 'mTvPauseUse'", TextView.class);
    target.mTvRefreshCode = Utils.findRequiredViewAsType(source, R.id.tvRefreshCode, "field 'mTvRefreshCode'", TextView.class);
    target.mTvUseHelp = Utils.findRequiredViewAsType(source, R.id.tvUseHelp, "field 'mTvUseHelp'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tvFaPiao, "method 'onViewClicked'");
    faPiaoView = view;
    // The debouncing listener ignores a rapid second tap, so the dialog's callback does not run
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaPiaoHistory, "method 'onViewClicked'");
    faPiaoHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RideMenuBeiJingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mDialogLayout = null;
    target.mTvPauseUse = null;
    target.mTvRefreshCode = null;
    target.mTvUseHelp = null;
    target.line = null;
    target.viewLine = null;

    // Listeners are removed so the entry views no longer refer to target after unbind.
    faPiaoView.setOnClickListener(null);
    faPiaoView = null;
    faPiaoHistoryView.setOnClickListener(null);
    faPiaoHistoryView = null;
  }
}
