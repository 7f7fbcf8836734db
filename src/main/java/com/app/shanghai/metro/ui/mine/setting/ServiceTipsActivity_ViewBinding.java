/*
 * Connects the two menu rows of ServiceTipsActivity to its onClick through debouncing listeners.
 * It holds the row views so that unbind can clear their listeners and drop them. A missing row ID
 * in the layout makes findRequiredView throw during construction.
 */
package com.app.shanghai.metro.ui.mine.setting;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ServiceTipsActivity_ViewBinding implements Unbinder {
  private ServiceTipsActivity target;

  private View laynsubscribeView;

  private View layChangethephonenumberView;

  /**
   * No fields of the activity are set here. The rows are kept only in this binding, because the
   * activity only needs their click events.
   */
  public ServiceTipsActivity_ViewBinding(final ServiceTipsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.laynsubscribe, "method 'onClick'");
    laynsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layChangethephonenumber, "method 'onClick'");
    layChangethephonenumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final ServiceTipsActivity target = this.target;
    // Guards against a second unbind. After the first call target is null, so a repeat call throws
    // instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    laynsubscribeView.setOnClickListener(null);
    laynsubscribeView = null;
    layChangethephonenumberView.setOnClickListener(null);
    layChangethephonenumberView = null;
  }
}
