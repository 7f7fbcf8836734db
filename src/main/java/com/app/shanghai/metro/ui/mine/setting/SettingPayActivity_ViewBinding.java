/*
 * Binds the pay row of SettingPayActivity as a field and wires the two payment entries to
 * onViewClicked through debouncing listeners. Only the click views are kept here, so unbind can
 * detach them. A missing ID in activity_setting_pay makes the constructor throw.
 */
package com.app.shanghai.metro.ui.mine.setting;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class SettingPayActivity_ViewBinding implements Unbinder {
  private SettingPayActivity target;

  private View tvPaySetView;

  private View tvOtherPaySetView;

  public SettingPayActivity_ViewBinding(final SettingPayActivity target, View source) {
    this.target = target;

    View view;
    // Field-only binding: the pay row itself gets no click listener.
    target.layPaySet = Utils.findRequiredViewAsType(source, R.id.layPaySet, "field 'layPaySet'", LinearLayout.class);
    // Click-only view, kept only in this binding so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvPaySet, "method 'onViewClicked'");
    tvPaySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOtherPaySet, "method 'onViewClicked'");
    tvOtherPaySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final SettingPayActivity target = this.target;
    // unbind works only once. A repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layPaySet = null;

    // Listeners are removed before the references are dropped, so no click can reach the activity
    // after unbinding.
    tvPaySetView.setOnClickListener(null);
    tvPaySetView = null;
    tvOtherPaySetView.setOnClickListener(null);
    tvOtherPaySetView = null;
  }
}
